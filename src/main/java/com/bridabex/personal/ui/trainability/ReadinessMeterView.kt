package com.bridabex.personal.ui.trainability

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.bridabex.personal.R
import com.bridabex.personal.presentation.common.IndexValue
import com.bridabex.personal.presentation.common.IndexValueClassification

/**
 * A horizontal overall readiness meter: the scale from the index minimum to its maximum, coloured
 * by classification band, with an indicator at the value and the value as text above it. A value
 * that is not accurate gets a hollow indicator. Values outside the scale sit at its nearest end.
 */
class ReadinessMeterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val indexValue = IndexValue.OverallReadiness

    private var value: Float = indexValue.minimumValue
    private var accurateValue: Boolean = true

    private val screenDensity = resources.displayMetrics.density

    private val trackHeight = TRACK_HEIGHT * screenDensity
    private val indicatorRadius = INDICATOR_RADIUS * screenDensity
    private val textMargin = TEXT_MARGIN * screenDensity

    private val bandPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = INDICATOR_STROKE_WIDTH * screenDensity
    }

    private val indicatorTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TEXT_SIZE * resources.displayMetrics.scaledDensity
        color = Color.DKGRAY
    }

    fun setValue(value: Float) {
        this.value = value
        invalidate()
    }

    fun setAccurateValue(accurateValue: Boolean) {
        this.accurateValue = accurateValue
        invalidate()
    }

    fun setIndicatorTextColor(@ColorInt color: Int) {
        indicatorTextPaint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textHeight = indicatorTextPaint.fontMetrics.let { it.descent - it.ascent }
        val desiredHeight = (paddingTop + textHeight + textMargin + indicatorRadius * 2 + paddingBottom).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The indicator and the track share one centre line, one radius above the bottom padding.
        val centerY = height - paddingBottom - indicatorRadius

        for (range in indexValue.classificationRanges) {
            bandPaint.color = colorForClassification(range.classification)
            canvas.drawRect(
                positionX(range.minimumValue),
                centerY - trackHeight / 2f,
                positionX(range.maximumValue),
                centerY + trackHeight / 2f,
                bandPaint
            )
        }

        val indicatorX = positionX(value)
        indicatorPaint.color = indicatorTextPaint.color
        indicatorPaint.style = if (accurateValue) Paint.Style.FILL else Paint.Style.STROKE
        canvas.drawCircle(indicatorX, centerY, indicatorRadius - indicatorPaint.strokeWidth / 2f, indicatorPaint)

        val text = String.format(indexValue.stringFormat, value)
        // Kept inside the view, so a value at either end of the scale still shows its whole text.
        val halfTextWidth = indicatorTextPaint.measureText(text) / 2f
        val textX = indicatorX.coerceIn(paddingLeft + halfTextWidth, width - paddingRight - halfTextWidth)
        val textBaseline = centerY - indicatorRadius - textMargin - indicatorTextPaint.fontMetrics.descent
        canvas.drawText(text, textX, textBaseline, indicatorTextPaint)
    }

    /**
     * The scale runs from one indicator radius inside the left padding to one radius inside the
     * right, so the indicator never leaves the view.
     */
    private fun positionX(value: Float): Float {
        val start = paddingLeft + indicatorRadius
        val end = width - paddingRight - indicatorRadius
        val fraction = (value.coerceIn(indexValue.minimumValue, indexValue.maximumValue) - indexValue.minimumValue) /
            (indexValue.maximumValue - indexValue.minimumValue)
        return start + (end - start) * fraction
    }

    @ColorInt
    private fun colorForClassification(classification: IndexValueClassification): Int {
        val colorId = when (classification) {
            IndexValueClassification.Unknown -> R.color.unknown
            IndexValueClassification.Poor -> R.color.poor
            IndexValueClassification.Moderate -> R.color.ok
            IndexValueClassification.Good -> R.color.good
        }
        return ContextCompat.getColor(context, colorId)
    }

    companion object {
        private const val TRACK_HEIGHT = 6f
        private const val INDICATOR_RADIUS = 9f
        private const val INDICATOR_STROKE_WIDTH = 2f
        private const val TEXT_MARGIN = 4f
        private const val TEXT_SIZE = 20f
    }
}
