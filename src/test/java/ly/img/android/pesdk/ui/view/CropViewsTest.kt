/*
 * Draws crop views into 100 by 100 bitmaps with Robolectric's native graphics and samples pixels
 * to check which areas are filled and in which state colour. It also checks how
 * MultiRect.generateCenteredRect fits an aspect into wide and tall areas.
 */
package ly.img.android.pesdk.ui.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.view.View
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.ui.transform.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropViewsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The views take their stroke and fill colours from these attributes. The default colour of
     * the fill list is the fill the tests expect.
     */
    private val attributes = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.strokeColor, "@color/imgly_crop_stroke_color")
            .addAttribute(R.attr.fillColor, "@color/imgly_crop_fill_color").build()
    private val fills = context.getColorStateList(R.color.imgly_crop_fill_color)
    private val fill = fills.defaultColor

    /**
     * A padding of 10 leaves an 80 by 80 content area from 10 to 90. layout gives the view its
     * size before it draws.
     */
    private fun draw(view: View): Bitmap {
        view.setPadding(10, 10, 10, 10)
        view.layout(0, 0, 100, 100)
        return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    @Test
    fun cropAspectViewFillsTheCentredRectInStateColours() {
        val view = CropAspectView(context, attributes)
        // Aspect 2 in the 80 by 80 area expects a rect 80 wide and 40 high, from y 30 to 70. (15,
        // 35) falls inside it; (50, 25) and (50, 75) fall outside.
        view.aspect = 2f
        assertEquals(listOf(fill, fill, Color.TRANSPARENT, Color.TRANSPARENT),
                draw(view).run { listOf(getPixel(50, 50), getPixel(15, 35), getPixel(50, 25), getPixel(50, 75)) })

        // Being selected should switch the fill to the list's state_selected colour.
        view.isSelected = true
        assertEquals(fills.getColorForState(intArrayOf(android.R.attr.state_selected), 0), draw(view).getPixel(50, 50))
    }

    @Test
    fun cropMaskViewFillsTheCircleInsideThePadding() {
        // radius (50 - 10) * 0.65 = 26
        assertEquals(listOf(fill, fill, Color.TRANSPARENT, Color.TRANSPARENT),
                draw(CropMaskView(context, attributes)).run {
                    // (50, 27) lies 23 from the centre, inside the circle, while (50, 22) at 28
                    // and (30, 30) at about 28.3 lie outside.
                    listOf(getPixel(50, 50), getPixel(50, 27), getPixel(50, 22), getPixel(30, 30)) })
    }

    @Test
    fun generateCenteredRectFitsTheAspectIntoWideAndTallAreas() {
        // Aspect 1 in 100 by 50: height is min(50, 100) = 50 and width 50, centred from x 25 to
        // 75. The copy into a plain RectF lets equals compare coordinates, since RectF.equals
        // requires the same class.
        assertEquals(RectF(25f, 0f, 75f, 50f), RectF(MultiRect.generateCenteredRect(1.0, 1.0, 100.0, 50.0)))
        // Aspect 2 in 100 by 100: height is min(100, 50) = 50 and width 100, centred from y 25 to
        // 75.
        assertEquals(RectF(0f, 25f, 100f, 75f), RectF(MultiRect.generateCenteredRect(2.0, 1.0, 100.0, 100.0)))
    }
}
