/*
 * Builds the hexagon outline as a path only when the bounds change, then fills that cached path
 * with one anti-aliased paint on each draw. Alpha and colour filter changes go to the same paint
 * and only request a redraw.
 */
package com.bridabex.personal.ui.trainability

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * A hexagon filled with one colour, pointed at the top and bottom, touching all four edges of its
 * bounds.
 */
class HexagonDrawable(@ColorInt color: Int) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    private val path = Path()

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val centerX = bounds.exactCenterX()
        // The slanted edges meet the sides a quarter of the height from top and bottom: bounds
        // 0,0,100,200 give the top point at 50,0 and side corners at y 50 and 150.
        val quarterHeight = bounds.height() / 4f
        // Reset first, or each resize would add another hexagon to the path.
        path.reset()
        path.moveTo(centerX, bounds.top.toFloat())
        path.lineTo(bounds.right.toFloat(), bounds.top + quarterHeight)
        path.lineTo(bounds.right.toFloat(), bounds.bottom - quarterHeight)
        path.lineTo(centerX, bounds.bottom.toFloat())
        path.lineTo(bounds.left.toFloat(), bounds.bottom - quarterHeight)
        path.lineTo(bounds.left.toFloat(), bounds.top + quarterHeight)
        path.close()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("This method is no longer used in graphics optimizations", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
