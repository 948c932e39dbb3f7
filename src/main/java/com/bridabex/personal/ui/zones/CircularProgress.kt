/*
 * Draws a circular progress indicator: a full stroked ring in the background color, with an arc in
 * the bar color sweeping clockwise from the top in proportion to progress over progressMax. Ring
 * geometry is worked out from padding and screen density during measurement, or on every draw in
 * edit mode, and kept in fields that onDraw reads. Setting indeterminate starts a loop that
 * reschedules itself: each tick sets progress, and that setter posts the next tick 10 ms later
 * until indeterminate is cleared.
 */
package com.bridabex.personal.ui.zones

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bridabex.personal.R
import kotlin.math.min

/**
 * Circular progress indicator drawn as an arc over a background ring.
 */
class CircularProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Bounds of the ring, filled by calculateMeasures and shared by both draw calls in onDraw.
     */
    private val oval: RectF = RectF()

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

    private var diameter: Int = 0

    var indeterminate: Boolean = false
        set(value) {
            field = value
            if (field) {
                postDelayed(tick, 10)
            } else {
                removeCallbacks(tick)
            }
        }

    var progress: Float = 0F
        set(value) {
            field = value
            invalidate()
            if (indeterminate) {
                // Removing before posting leaves a single pending tick, so progress updates made
                // in indeterminate mode never stack extra loops; this repost is also what keeps
                // the animation going.
                removeCallbacks(tick)
                postDelayed(tick, 10)
            }
        }

    var progressMax: Float = 0F
        set(value) {
            field = value
            invalidate()
        }

    private val barBackgroundPaint: Paint = Paint()
    private val barPaint: Paint = Paint()
    private var screenDensity: Float = 0F
    private var viewPaddingBottom: Int = 0
    private var viewPaddingLeft: Int = 0
    private var viewPaddingRight: Int = 0
    private var viewPaddingTop: Int = 0
    private var contentHeight: Int = 0
    private var contentWidth: Int = 0

    // Advances progress by 1% of the maximum, wrapping to zero once past the maximum.
    private val tick: Runnable = object : Runnable {
        override fun run() {
            // With progressMax 100 each tick adds 1, giving 99, 100, then 101 because 100 is not
            // greater than 100, and the next tick wraps to 0.
            progress = if (progress > progressMax) 0F else progress + progressMax / 100F
        }
    }

    init {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes

        context.obtainStyledAttributes(attrs, R.styleable.CircularProgress, defStyle, 0).apply {
            // Each assignment goes through its setter, so paint colors are set and indeterminate
            // may post its first tick here; progressMax falls back to 100 when the attribute is
            // absent.
            barBackgroundColor = getColor(R.styleable.CircularProgress_bar_background_color, Color.LTGRAY)
            barColor = getColor(R.styleable.CircularProgress_bar_color, Color.RED)
            indeterminate = getBoolean(R.styleable.CircularProgress_indeterminate, false)
            progress = getFloat(R.styleable.CircularProgress_progress, 0.0F)
            progressMax = getFloat(R.styleable.CircularProgress_progress_max, 100.0F)
            recycle()
        }

        // Density turns the 4 dp bar width into pixels in calculateMeasures.
        screenDensity = this.resources.displayMetrics.density

        barBackgroundPaint.isAntiAlias = true
        barBackgroundPaint.color = barBackgroundColor
        barBackgroundPaint.style = Paint.Style.STROKE
        barBackgroundPaint.strokeCap = Paint.Cap.ROUND

        barPaint.isAntiAlias = true
        barPaint.color = barColor
        barPaint.style = Paint.Style.STROKE
        barPaint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // recalculate measures in edit mode
        if (isInEditMode) {
            calculateMeasures(width, height)
        }

        // Half the stroke falls outside the oval, which the one-bar-width inset on each side in
        // calculateMeasures leaves room for.
        barBackgroundPaint.strokeWidth = barWidth
        barPaint.strokeWidth = barWidth

        canvas.drawOval(oval, barBackgroundPaint)
        // 270 degrees is the top of the circle and a positive sweep runs clockwise, so progress 25
        // of 100 draws a 90 degree arc ending at the right side.
        canvas.drawArc(oval, 270F, progress / progressMax * 360, false, barPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(w, h)
        // Geometry is computed from the raw spec sizes, whatever the measure mode.
        calculateMeasures(w, h)

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Calculate this view measures.
     */
    private fun calculateMeasures(width: Int, height: Int) {
        // Compute the content area and the bar geometry.
        viewPaddingLeft = paddingLeft
        viewPaddingTop = paddingTop
        viewPaddingRight = paddingRight
        viewPaddingBottom = paddingBottom

        contentWidth = width - viewPaddingLeft - viewPaddingRight
        contentHeight = height - viewPaddingTop - viewPaddingBottom

        barWidth = 4.0F * screenDensity

        // With width 200, height 100, no padding and density 2, barWidth is 8 and diameter is 100
        // - 16 = 84, so left is (200 - 84) / 2 = 58 and top is (100 - 84) / 2 = 8.
        diameter = (min(contentHeight, contentWidth) - barWidth * 2).toInt()

        val left: Float = (contentWidth - diameter) / 2.0F + viewPaddingLeft
        val top: Float = (contentHeight - diameter) / 2.0F + viewPaddingTop

        oval.set(left, top, left + diameter, top + diameter)
    }
}
