/*
 * Draws a rectangle preview of a crop aspect ratio inside the view's padding, first as a filled
 * rectangle and then as a thin outline over it. Fill and stroke colors come from optional color
 * state list attributes. They are re-resolved whenever the drawable state changes, so states such
 * as pressed or selected recolor the preview. Setting aspect redraws the view.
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
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.ui.transform.R
import kotlin.math.floor

class CropAspectView: View {
    private val uiDensity = resources.displayMetrics.density

    /**
     * The resolved colors used by onDraw; they start at 0 and change only when a matching color
     * state list is set.
     */
    private var currentStrokeColor = 0
    private var currentFillColor = 0

    internal var strokeColorStateList: ColorStateList? = null
    internal var fillColorStateList: ColorStateList? = null

    var aspect:Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)

    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int)
            : super(context, attributes, defStyleAttr) {

        // Plain Views skip onDraw by default; this turns drawing on.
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

        // Resolves the initial colors once the state lists are loaded.
        drawableStateChanged()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        val drawableState = drawableState

        strokeColorStateList?.also {
            // The previous color is the fallback when the list has no entry for this state.
            currentStrokeColor = it.getColorForState(drawableState, currentStrokeColor)
        }
        fillColorStateList?.also {
            currentFillColor = it.getColorForState(drawableState, currentFillColor)
        }
    }

    /**
     * Shared by both drawing passes, so each pass sets its own color, style and stroke width.
     */
    val paint by lazy { Paint().apply { isAntiAlias = true; isFilterBitmap = true } }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        paint.color = currentFillColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f

        // 0.5 dp in pixels; for example, a density of 2 gives 1 px.
        val strokeWidth = uiDensity * STROKE_WIDTH_IN_DP
        // The fill area is one stroke width smaller, so the fill sits inside the outline.
        val fillCropRect = MultiRect.generateCenteredRect(
                aspect.toDouble(), 1.0,
                width.toDouble() - paddingLeft - paddingRight - strokeWidth,
                height.toDouble() - paddingTop - paddingBottom - strokeWidth)
        // Shifts by the padding plus half a stroke, floored; padding 4 with a 1 px stroke gives
        // floor(4.5) = 4.
        fillCropRect.offset(
                floor(paddingLeft + strokeWidth / 2.0).toFloat(),
                floor(paddingTop + strokeWidth / 2.0).toFloat()
        )

        canvas?.drawRect(fillCropRect, paint)
        fillCropRect.recycle()

        paint.color = currentStrokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        val strokeCropRect = MultiRect.generateCenteredRect(
                aspect.toDouble(), 1.0,
                width.toDouble() - paddingLeft - paddingRight,
                height.toDouble() - paddingTop - paddingBottom)
        strokeCropRect.offset(paddingLeft.toFloat(), paddingTop.toFloat())

        canvas?.drawRect(strokeCropRect, paint)
        strokeCropRect.recycle()
    }

    companion object {
        private const val STROKE_WIDTH_IN_DP = 0.5f
    }
}
