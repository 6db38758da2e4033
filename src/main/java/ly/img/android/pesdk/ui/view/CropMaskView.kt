/*
 * Draws a round mask preview as a filled circle centered in the view, with a thin outline circle
 * around it. Colors come from the same styleable attributes as the aspect preview. They are
 * re-resolved on each drawable state change, and the previous color is kept when a state has no
 * entry.
 */
package ly.img.android.pesdk.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import ly.img.android.pesdk.ui.transform.R
import kotlin.math.max

class CropMaskView: View {
    private val uiDensity = resources.displayMetrics.density

    private var currentStrokeColor = 0
    private var currentFillColor = 0

    internal var strokeColorStateList: ColorStateList? = null
    internal var fillColorStateList: ColorStateList? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)

    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int)
            : super(context, attributes, defStyleAttr) {

        // Needed for onDraw to run on a plain View.
        setWillNotDraw(false)

        val typedArray = context.theme.obtainStyledAttributes(
                attributes, R.styleable.CropAspectView, defStyleAttr, 0)

        val typedValue = TypedValue()
        if (typedArray.getValue(R.styleable.CropAspectView_strokeColor, typedValue))
            strokeColorStateList = ResourcesCompat.getColorStateList(
                    resources, typedValue.resourceId, context.theme)
        if (typedArray.getValue(R.styleable.CropAspectView_fillColor, typedValue))
            fillColorStateList = ResourcesCompat.getColorStateList(
                    resources, typedValue.resourceId, context.theme)

        typedArray.recycle()

        // Sets the initial colors from the loaded state lists.
        drawableStateChanged()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        val drawableState = drawableState

        strokeColorStateList?.also {
            currentStrokeColor = it.getColorForState(drawableState, currentStrokeColor)
        }
        fillColorStateList?.also {
            currentFillColor = it.getColorForState(drawableState, currentFillColor)
        }
    }

    /**
     * Reused for the fill and the outline, so each pass resets color, style and stroke width.
     */
    val paint by lazy { Paint().apply { isAntiAlias = true; isFilterBitmap = true } }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        paint.color = currentFillColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f

        val strokeWidth = uiDensity * STROKE_WIDTH_IN_DP

        val cx = width/2f
        val cy = height/2f
        val radiusScale = 0.65f
        // Takes half the width minus the largest of the left, top and bottom padding, scaled by
        // 0.65; width 100 with padding 10 gives (50 - 10) * 0.65 = 26.
        val radius = ((cx - (max(paddingLeft, max(paddingTop, paddingBottom)))) * radiusScale)


        // The fill radius is one stroke width smaller, and the outline is then drawn at the full
        // radius around it.
        canvas?.drawCircle(cx, cy, radius - strokeWidth, paint)

        paint.color = currentStrokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth

        canvas?.drawCircle(cx, cy, radius, paint)
    }

    companion object {
        private const val STROKE_WIDTH_IN_DP = 0.5f
    }

}
