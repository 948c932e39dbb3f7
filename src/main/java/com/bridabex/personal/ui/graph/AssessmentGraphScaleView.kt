/*
 * Draws a vertical value scale for the current indexValue: a coloured bar along the right edge,
 * made of one rounded segment per classification range, plus numeric labels from the minimum up to
 * the maximum, right-aligned just left of the bar. Setting indexValue triggers a redraw, and each
 * draw reads the range, step, format and classification ranges from it again. onSizeChanged caches
 * the padded content size, which calcY uses to turn values into y positions, with the minimum at
 * the bottom.
 */
package com.bridabex.personal.ui.graph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.bridabex.personal.R
import com.bridabex.personal.presentation.common.IndexValue
import com.bridabex.personal.presentation.common.IndexValueClassification
import com.bridabex.personal.presentation.common.IndexValueRange

class AssessmentGraphScaleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Redraws only when the value actually changes, so assigning the same IndexValue again does
     * not cause a redraw.
     */
    var indexValue: IndexValue = IndexValue.OverallReadiness
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    private var screenDensity: Float = resources.displayMetrics.density
    private var textDensity: Float = resources.displayMetrics.scaledDensity
    /**
     * The bar is 4 dp thick, and the same value is its stroke width, so each round cap sticks out
     * by half of it past a segment's ends.
     */
    private var scaleBarWidth: Float = 4f * screenDensity
    private val scalePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * These getters read through indexValue on every access, so they always match the current
     * index without extra state.
     */
    private val minValue: Float
        get() = indexValue.minimumValue
    private val maxValue: Float
        get() = indexValue.maximumValue
    private val valueStep: Float
        get() = indexValue.scaleStep

    /**
     * These stay 0 until the first onSizeChanged, so a draw before layout puts every value at
     * paddingTop.
     */
    private var contentWidth = 0
    private var contentHeight = 0

    init {
        scalePaint.style = Paint.Style.FILL_AND_STROKE
        scalePaint.strokeCap = Paint.Cap.ROUND
        scalePaint.strokeWidth = scaleBarWidth
        linePaint.style = Paint.Style.FILL_AND_STROKE
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.strokeWidth = 1f
        linePaint.color = ResourcesCompat.getColor(resources, R.color.unknown, context.theme)
        textPaint.textSize = 8 * textDensity
        textPaint.color = 0xFFCCCCCC.toInt()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        contentWidth = width - paddingLeft - paddingRight
        contentHeight = height - paddingTop - paddingBottom
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val scaleRanges = indexValue.classificationRanges
        // With ranges, the bar takes the rightmost scaleBarWidth pixels; with none, labels line up
        // against the right content edge instead.
        val scaleBarLeft = if (scaleRanges.isNotEmpty()) {
            paddingLeft + contentWidth - scaleBarWidth
        } else {
            paddingLeft + contentWidth * 1f
        }
        drawScaleBar(canvas, scaleRanges, scaleBarLeft)
        drawValueLabels(canvas, scaleBarLeft, indexValue.stringFormat)
    }

    private fun calcY(value: Float): Float {
        // Linear mapping, inverted so larger values sit higher. With min 0, max 10, contentHeight
        // 200 and paddingTop 8: value 10 gives 8, 5 gives 108 and 0 gives 208.
        return paddingTop + contentHeight * (1f - ((value - minValue) / (maxValue - minValue)))
    }

    private fun drawValueLabels(canvas: Canvas, scaleBarLeft: Float, stringFormat: String) {
        // A zero or negative step would never move the loop toward maxValue, so no labels are
        // drawn.
        if (valueStep <= 0) {
            return
        }
        val startingY = minValue
        val labelRight = scaleBarLeft - 4 * screenDensity

        val bounds = Rect()
        var y = startingY
        // Labels go at min, min + step and so on, while the value stays at or below maxValue.
        while (y <= maxValue) {
            val valueText = String.format(stringFormat, y)
            textPaint.getTextBounds(valueText, 0, valueText.length, bounds)

            // drawText places text by its baseline, so adding half the text height centres the
            // digits on the value's y.
            val textY = calcY(y) + bounds.height() / 2f

            // Subtracting the measured width right-aligns every label 4 dp left of the bar.
            canvas.drawText(valueText, labelRight - bounds.width(), textY, textPaint)

            y += valueStep
        }
    }

    private fun drawScaleBar(
        canvas: Canvas,
        scaleRanges: List<IndexValueRange>,
        scaleBarLeft: Float
    ) {
        scaleRanges.forEach { scaleRange ->
            scalePaint.color = colorForClassification(scaleRange.classification)
            // The stroke is centred on x, so this puts the line in the middle of the bar's column.
            val scalePointX = scaleBarLeft + scaleBarWidth / 2
            // Each segment runs from its range minimum up to its maximum. Both ends are pulled in
            // by half the bar width, which covers the round cap, plus 1 dp, so neighbouring ranges
            // show a small gap between them.
            canvas.drawLine(
                scalePointX,
                calcY(scaleRange.minimumValue) - scaleBarWidth / 2 - screenDensity,
                scalePointX,
                calcY(scaleRange.maximumValue) + scaleBarWidth / 2 + screenDensity,
                scalePaint
            )
        }
    }

    /**
     * The colour is resolved again on every draw. Moderate maps to R.color.ok.
     */
    private fun colorForClassification(classification: IndexValueClassification): Int {
        return when (classification) {
            IndexValueClassification.Unknown ->
                ResourcesCompat.getColor(resources, R.color.unknown, context?.theme)
            IndexValueClassification.Poor ->
                ResourcesCompat.getColor(resources, R.color.poor, context?.theme)
            IndexValueClassification.Moderate ->
                ResourcesCompat.getColor(resources, R.color.ok, context?.theme)
            IndexValueClassification.Good ->
                ResourcesCompat.getColor(resources, R.color.good, context?.theme)
        }
    }
}
