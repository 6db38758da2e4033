package ly.img.android.pesdk.backend.model.chunk

import android.graphics.RectF

/**
 * A RectF from a small pool; recycle() puts it back, after which it must not be used.
 */
class MultiRect private constructor(): RectF() {

    fun recycle() {
        // At most ten rects are kept; a rect recycled into a full pool is simply dropped.
        if (pool.size < POOL_SIZE) pool.add(this)
    }

    companion object {
        private const val POOL_SIZE = 10
        private val pool = ArrayList<MultiRect>(POOL_SIZE)

        /**
         * The largest rect of the aspect that fits the area, centred in it; the area's top-left
         * is at 0,0.
         */
        fun generateCenteredRect(aspectWidth: Double, aspectHeight: Double,
                                 areaWidth: Double, areaHeight: Double): MultiRect {
            val aspect = aspectWidth / aspectHeight
            // Height is capped by the area height or by the width over the aspect. E.g. aspect 1
            // in 100 by 50 gives 50 by 50 at 25,0 to 75,50.
            val height = minOf(areaHeight, areaWidth / aspect)
            val width = height * aspect
            // A pooled rect is reused when one is there.
            return (pool.removeLastOrNull() ?: MultiRect()).apply {
                set(((areaWidth - width) / 2).toFloat(), ((areaHeight - height) / 2).toFloat(),
                        ((areaWidth + width) / 2).toFloat(), ((areaHeight + height) / 2).toFloat())
            }
        }
    }
}
