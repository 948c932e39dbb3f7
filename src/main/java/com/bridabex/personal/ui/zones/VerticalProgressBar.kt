/*
 * Draws a vertical bar centred horizontally in the padded content area: a round-capped background
 * line over the full height, and over it a line in the bar color rising from the bottom to a
 * height in proportion to progress over progressMax. All geometry is recomputed on each draw from
 * the current size and padding, so the view needs no measure override. The color and progress
 * setters repaint through invalidate.
 */
package com.bridabex.personal.ui.zones

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.bridabex.personal.R

/**
 * Vertical progress bar that fills from the bottom up.
 */
class VerticalProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var barBackgroundColor: Int = Color.LTGRAY
        set(value) {
            field = value
            barBackgroundPaint.color = value
            invalidate()
        }

    var barColor: Int = Color.RED
        set(value) {
            field = value
            barPaint.color = value
            invalidate()
        }

    private var barWidth: Float = 0F
    private var barheight: Float = 0F

    var progress: Float = 0F
        set(value) {
            field = value
            invalidate()
        }

    var progressMax: Float = 0F
        set(value) {
            field = value
            invalidate()
        }

    private val barBackgroundPaint: Paint = Paint()
    private val barPaint: Paint = Paint()
    private var viewPaddingBottom: Int = 0
    private var viewPaddingLeft: Int = 0
    private var viewPaddingRight: Int = 0
    private var viewPaddingTop: Int = 0
    private var contentHeight: Int = 0
    private var contentWidth: Int = 0

    init {
        // Load attributes
        context.obtainStyledAttributes(attrs, R.styleable.VerticalProgressBar, defStyleAttr, 0).apply {
            // Setters run here, so paint colors are already set before the setup below;
            // progressMax falls back to 100 when the attribute is absent.
            barBackgroundColor = getColor(R.styleable.VerticalProgressBar_ver_bar_background_color, Color.LTGRAY)
            barColor = getColor(R.styleable.VerticalProgressBar_ver_bar_color, Color.RED)
            progress = getFloat(R.styleable.VerticalProgressBar_ver_progress, 0.0F)
            progressMax = getFloat(R.styleable.VerticalProgressBar_ver_progress_max, 100.0F)
        }.recycle()

        barBackgroundPaint.isAntiAlias = true
        barBackgroundPaint.color = barBackgroundColor
        // With round caps, each line drawn becomes a rounded bar as thick as the stroke width.
        barBackgroundPaint.style = Paint.Style.FILL_AND_STROKE
        barBackgroundPaint.strokeCap = Paint.Cap.ROUND

        barPaint.isAntiAlias = true
        barPaint.color = barColor
        barPaint.style = Paint.Style.FILL_AND_STROKE
        barPaint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Set up the paint with the target size.
        viewPaddingLeft = paddingLeft
        viewPaddingTop = paddingTop
        viewPaddingRight = paddingRight
        viewPaddingBottom = paddingBottom

        contentWidth = width - viewPaddingLeft - viewPaddingRight
        contentHeight = height - viewPaddingTop - viewPaddingBottom

        // The bar is a third of the content width thick.
        barWidth = contentWidth / 3.0F
        barheight = contentHeight.toFloat()

        barBackgroundPaint.strokeWidth = barWidth
        barPaint.strokeWidth = barWidth

        // Truncated to a whole-pixel x coordinate.
        val middleX: Float = (viewPaddingLeft + contentWidth / 2.0F).toInt().toFloat()

        // With height 100, no padding and progress 25 of 100, barTopY is 100 - 25 = 75, the y
        // where the filled part should start.
        val barTopY: Int = contentHeight - (contentHeight * (progress / progressMax)).toInt() + viewPaddingTop

        // Endpoints are inset by half the stroke, so the round caps end flush with the top and
        // bottom of the content area.
        canvas.drawLine(
            middleX,
            viewPaddingTop + barWidth / 2,
            middleX,
            viewPaddingTop + contentHeight - barWidth / 2,
            barBackgroundPaint
        )

        // Zero or negative progress draws no fill; otherwise the caps would still paint a short
        // segment at the bottom.
        if (progress <= 0.0F) return

        // Starting half a stroke below barTopY puts the top cap exactly at barTopY; with width 30,
        // barWidth 10 and barTopY 75 the line runs from 80 to 95 and paints 75 to 100.
        canvas.drawLine(
            middleX,
            barTopY + barWidth / 2,
            middleX,
            viewPaddingTop + contentHeight - barWidth / 2,
            barPaint
        )
    }
}
