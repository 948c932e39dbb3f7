/*
 * Draws one cell of an assessment graph: horizontal scale lines, a filled area under a curve built
 * from five values, and an optional marker for the middle value. onDraw runs these steps in that
 * order, so the fill covers the lines and the marker sits on top. Values run from 0 at the bottom
 * to 1 at the top of the padded area. The curve is centred on values[2], with values[0..3] shaping
 * the right half and values[1..4] the left half. Public property setters call invalidate so
 * changes redraw, while XML attributes set only the initial colors, radius and marker visibility.
 */
package com.bridabex.personal.ui.graph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.bridabex.personal.R

class AssessmentGraphCellView : View {

    /**
     * グラフを.drawするpaint
     */
    private val paint = Paint()

    /**
     * グリッド線を.drawするpaint
     */
    private val linePaint = Paint()

    /**
     * Fill color of the area under the curve; it is set only from attributes.
     */
    private var foregroundColor = DEFAULT_FOREGROUND_COLOR

    var selectedDataPointColor = DEFAULT_SELECTED_DATAPOINT_COLOR
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The field starts at DEFAULT_LINE_COLOR, but linePaint keeps the color set in init until this
     * setter is called.
     */
    var lineColor = DEFAULT_LINE_COLOR
        set(value) {
            field = value
            linePaint.color = value
            invalidate()
        }

    /**
     * drawCurve reads indices 0 to 4, so an array with fewer than five entries throws during
     * drawing.
     */
    var values = arrayOf(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE)
        set(value) {
            field = value
            invalidate()
        }

    private var dataPointBackgroundColor = DEFAULT_DATAPOINT_BACKGROUND_COLOR

    private var dataPointColor = DEFAULT_DATAPOINT_COLOR

    var showDataPoint = DEFAULT_SHOW_DATAPOINT
        set(value) {
            field = value
            invalidate()
        }

    private var unselectedDataPointRadius = DEFAULT_UNSELECTED_DATAPOINT_RADIUS

    private var selectedDataPointRadius = DEFAULT_SELECTED_DATAPOINT_RADIUS

    var valueStep = 0f
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context) : super(context) {
        setupAttributes(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        setupAttributes(attrs, defStyleAttr)
    }

    /**
     * Runs inside each constructor before setupAttributes, so the paints are configured before any
     * attribute assignment triggers invalidate.
     */
    init {
        paint.isAntiAlias = true

        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.FILL_AND_STROKE
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.strokeWidth = 1f
        linePaint.color = ResourcesCompat.getColor(resources, R.color.unknown, context.theme)
    }

    private fun setupAttributes(attrs: AttributeSet?, defStyleAttr: Int) {

        // Any attribute that is not supplied falls back to the default argument of its getter
        // below.
        val attributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.AssessmentGraphCellView, defStyleAttr, 0
        )

        foregroundColor =
            attributes.getColor(2, Color.WHITE)

        dataPointBackgroundColor = attributes.getColor(
            0, Color.WHITE
        )

        dataPointColor = attributes.getColor(
            1, Color.LTGRAY
        )

        selectedDataPointColor = attributes.getColor(
            4, DEFAULT_SELECTED_DATAPOINT_COLOR
        )

        unselectedDataPointRadius = attributes.getFloat(
            6, DEFAULT_UNSELECTED_DATAPOINT_RADIUS
        )

        showDataPoint =
            attributes.getBoolean(5, false)

        // Returns the TypedArray for reuse; nothing is read from it after this.
        attributes.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawScaleLines(canvas)
        drawCurve(canvas)
        drawDataPoint(canvas)
    }

    /**
     * value から 描画するpx値に変換する
     *
     * canvasの原点は左上なのでy軸は反転させる
     */
    private fun calcX(value: Float): Float {
        // Maps 0 to the right edge and 1 to the left edge, ignoring padding. On a width of 200,
        // calcX(0.25) gives 150.
        return (width * (1 - ((value - MINIMUM_VALUE) / (MAXIMUM_VALUE - MINIMUM_VALUE))))
    }

    private fun calcY(value: Float): Float {
        // A value of 1 maps to paddingTop and 0 maps to height minus paddingBottom. With a height
        // of 100 and padding of 10 at top and bottom, 0.25 gives 80 * 0.75 + 10 = 70.
        return (((height - paddingTop - paddingBottom) * (1 - ((value - MINIMUM_VALUE) / (MAXIMUM_VALUE - MINIMUM_VALUE)))) + paddingTop)

    }

    /**
     * MINIMUM_VALUE から MAXIMUM_VALUE まで valueStep 間隔で横線を引く
     */
    private fun drawScaleLines(canvas: Canvas) {
        val startX = paddingLeft.toFloat()
        val stopX = width.toFloat() - paddingEnd
        var value = MINIMUM_VALUE

        // With valueStep 0.25, lines are drawn at 0, 0.25, 0.5, 0.75 and 1, five in all.
        while (value <= MAXIMUM_VALUE) {
            val y = calcY(value)
            canvas.drawLine(startX, y, stopX, y, linePaint)
            value += valueStep
        }
    }

    /**
     * このグラフ表示の核となる部分
     */
    private fun drawCurve(canvas: Canvas) {//全体のグラフを作成

        paint.color = foregroundColor
        paint.style = Paint.Style.FILL

        val path = Path()

        // Starts on the right edge at the middle value's height; the last lineTo returns here to
        // close the shape.
        path.moveTo(
            width.toFloat(), calcY(values[2])
        )

        // First half: t runs from 0.5 to just under 1 over values[0..3] and is drawn at calcX(t -
        // 0.5). This goes from the right edge to just right of centre in about 20 points.
        var displacement = 0.5f
        while (displacement < 1f) {
            path.lineTo(
                calcX(displacement - 0.5f),
                calcY(
                    CatmullRomSplineInterpolator.interpolateSpline(
                        displacement, values[0], values[1], values[2], values[3]
                    )
                )
            )
            displacement += 0.025f
        }

        // Second half: t runs from 0 to just under 1 over values[1..4] and is drawn at calcX(t +
        // 0.5). This goes from the centre to 2.5% of the width from the left edge in about 40
        // points.
        displacement = 0f
        while (displacement < 1f) {
            path.lineTo(
                calcX(displacement + 0.5f),
                calcY(
                    CatmullRomSplineInterpolator.interpolateSpline(
                        displacement, values[1], values[2], values[3], values[4]
                    )
                )
            )
            displacement += 0.025f
        }

        // Drops to the bottom-left corner, runs along the bottom and back up the right edge, so
        // the filled region lies under the curve.
        path.lineTo(0f, height.toFloat())
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(width.toFloat(), calcY(values[2]))

        canvas.drawPath(path, paint)
    }

    private fun drawDataPoint(canvas: Canvas) {
        if (!showDataPoint) return

        // The view's activated state selects the selected marker.
        if (isActivated) {
            drawSelectedDataPoint(canvas)
        } else {
            drawUnselectedDataPoint(canvas)
        }
    }

    private fun drawUnselectedDataPoint(canvas: Canvas) {
        // Same value as calcY(values[2]), so the marker sits where the curve crosses the centre.
        val centerY =
            ((height - paddingTop - paddingBottom) * (1 - ((values[2] - MINIMUM_VALUE) / (MAXIMUM_VALUE - MINIMUM_VALUE)))) + paddingTop
        val centerX = width / 2f
        // The ring stroke is a third of the radius and is drawn at the radius minus half the
        // stroke, so its outer edge meets the filled disc. A radius of 20 gives a stroke of about
        // 6.67 centred at about 16.67.
        val internalRadius = unselectedDataPointRadius / 3f

        paint.color = dataPointBackgroundColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(centerX, centerY, unselectedDataPointRadius, paint)

        paint.color = dataPointColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = internalRadius
        canvas.drawCircle(centerX, centerY, unselectedDataPointRadius - internalRadius / 2f, paint)
    }

    private fun drawSelectedDataPoint(canvas: Canvas) {
        val centerY =
            ((height - paddingTop - paddingBottom) * (1 - ((values[2] - MINIMUM_VALUE) / (MAXIMUM_VALUE - MINIMUM_VALUE)))) + paddingTop
        val centerX = width / 2f
        // selectedDataPointRadius is not set from attributes, so it stays 24. That gives a stroke
        // of 8 at radius 20 and an inner dot of radius 8.
        val internalRadius = selectedDataPointRadius / 3f

        paint.color = dataPointBackgroundColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(centerX, centerY, selectedDataPointRadius, paint)

        paint.color = selectedDataPointColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = internalRadius
        canvas.drawCircle(centerX, centerY, selectedDataPointRadius - internalRadius / 2f, paint)

        // Inner dot in the selected color; with FILL style the strokeWidth does not change the
        // drawn circle.
        paint.color = selectedDataPointColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = internalRadius
        canvas.drawCircle(centerX, centerY, internalRadius, paint)
    }

    companion object {
        private const val DEFAULT_FOREGROUND_COLOR = Color.WHITE

        private const val DEFAULT_DATAPOINT_BACKGROUND_COLOR = Color.WHITE

        private const val DEFAULT_DATAPOINT_COLOR = Color.LTGRAY

        private const val DEFAULT_SELECTED_DATAPOINT_COLOR = Color.GREEN

        private const val DEFAULT_SHOW_DATAPOINT = false

        /**
         * Radius in pixels as passed to drawCircle; the float attribute read in setupAttributes
         * can replace it.
         */
        private const val DEFAULT_UNSELECTED_DATAPOINT_RADIUS = 20f

        private const val DEFAULT_SELECTED_DATAPOINT_RADIUS = 24f

        private const val DEFAULT_LINE_COLOR = Color.LTGRAY

        private const val DEFAULT_VALUE = 0f

        /**
         * value の最小値
         */
        private const val MINIMUM_VALUE = 0f

        /**
         * value の最大値
         */
        private const val MAXIMUM_VALUE = 1f
    }
}
