/*
 * Draws a four-column chart in which each column's readiness level appears as a coloured hexagon
 * with a discipline icon, raised on a stem to one of four rows. A left strip holds go and no-go
 * icons, and wrapped captions sit underneath. Readiness comes from XML attributes or from
 * setReadinessValues. onSizeChanged derives all geometry from the view size and sets the measured
 * flag; only after that does setReadinessValues animate each column's Y position and diameter,
 * which the update listener copies into fields that onDraw reads. Before the first layout, values
 * are only stored, and a one-shot layout listener replays them; a tap is mapped to a column from
 * the last ACTION_DOWN x and reported through onClickListener.
 */
package com.bridabex.personal.ui.trainability

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.LruCache
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bridabex.personal.R
import kotlin.math.ceil
import kotlin.math.roundToInt

class WindowsOfTrainabilityView : View {
    /**
     * Set only by onSizeChanged. While it is false, setReadinessValues stores values without
     * animating, because lineHeight and hexagonDiameters are still zero.
     */
    private var measured = false    

    /**
     * X of the most recent ACTION_DOWN, kept because the click handler receives no coordinates but
     * must still choose a column.
     */
    private var lastTouchX = 0f

    /**
     * Called on tap with the view, the tapped column's ReadinessType and that column's current
     * readiness; the default does nothing.
     */
    var onClickListener: (WindowsOfTrainabilityView, ReadinessType, Readiness) -> Unit = {  _,  _,  _ -> }

    /**
     * Target values, replaced on every setReadinessValues call. onDraw reads them for hexagon
     * colours, and the layout listener in init reads them at layout time.
     */
    private var readiness = ReadinessValues(Readiness.NOT_RECOMMENDED, Readiness.NOT_RECOMMENDED, Readiness.NOT_RECOMMENDED, Readiness.NOT_RECOMMENDED)

    private var animationDuration: Int = 0

    /**
     * The view content dimensions. These are filled in when measured.
     */
    private var contentWidth = 0
    private var contentHeight = 0

    /**
     * Width reserved on the left for the go/no-go icons; columns start after it. It is 32dp scaled
     * by 0.7, so density 2 gives ceil(44.8) = 45 px.
     */
    private var leftLabelsMaxWidth: Int = 0
    /**
     * Height of one readiness row; four rows plus 0.4 of a row of top padding fill the space above
     * the captions.
     */
    private var lineHeight: Float = 0f
    private var extraTopPadding: Float = 0f
    private var maxLabelWidth: Int = 0
    /**
     * Nullable only because maxOrNull is used; four captions always produce a value.
     */
    private var maxLabelHeight: Int? = 0
    private var bottomLabelMargin: Float = 0f
    /**
     * Left edge of the first column in view coordinates.
     */
    private var valueAreaXStartPos: Int = 0
    /**
     * Y where stems and base dots start. It equals the fourth grid line drawn in onDraw.
     */
    private var bottomAxisY: Float = 0f

    private var goIconYPos: Int = 0
    private var noGoIconYPos: Int = 0
    private var goNoGoIconWidth: Int = 0
    private var goNoGoIconHeight: Int = 0

    /**
     * Hexagon diameter per Readiness ordinal, filled by onSizeChanged; all entries are zero before
     * the first size change.
     */
    private var hexagonDiameters : Array<Float> = arrayOf(0f, 0f, 0f, 0f)

    private var screenDensity = 0f
    private var textDensity = 0f

    // Paints
    private var linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var disciplineTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private var labelLayouts: List<StaticLayout> = listOf()

    /**
     * Current animated position and diameter per column. They start at zero, so the first
     * animation grows each hexagon from nothing at the top edge.
     */
    private var enduranceValuePosY = 0f
    private var enduranceHexagonDiameter = 0f
    private var speedAndPowerValuePosY = 0f
    private var speedAndPowerHexagonDiameter = 0f
    private var strengthValuePosY = 0f
    private var strengthHexagonDiameter = 0f
    private var coordinationAndSkillValuePosY = 0f
    private var coordinationAndSkillHexagonDiameter = 0f

    private var fontName: String? = null

    private var goDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_windows_go)
    private var noGoDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_windows_no_go)

    /**
     * Hexagon fills chosen by readiness in drawHexagon; MEDIUM and LOW share the neutral one.
     */
    private val positiveHexagonDrawable: Drawable = HexagonDrawable(ContextCompat.getColor(context, R.color.good))
    private val neutralHexagonDrawable: Drawable = HexagonDrawable(ContextCompat.getColor(context, R.color.ok))
    private val negativeHexagonDrawable: Drawable = HexagonDrawable(ContextCompat.getColor(context, R.color.poor))
    private val enduranceDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_window_endurance)
    private val speedAndPowerDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_window_speed_power)
    private val strengthDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_window_strength)
    private val coordinationAndSkillDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_window_skill)

    /**
     * Column captions in drawing order; caption index i sits under the column at offset i from the
     * value area's start.
     */
    private val captions : Array<String> = arrayOf(resources.getString(R.string.view_window_of_trainability_endurance),
                                                   resources.getString(R.string.view_window_of_trainability_speed_and_power),
                                                   resources.getString(R.string.view_window_of_trainability_strength),
                                                   resources.getString(R.string.view_window_of_trainability_skill_work))

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    /**
     * Reads readiness and font attributes, prepares paints and fixed icon sizes, then either
     * animates at once or defers until the first layout.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val a = context
            .obtainStyledAttributes(attrs, R.styleable.WindowsOfTrainabilityView, defStyle, 0)

        // A missing attribute falls back to NOT_RECOMMENDED's id.
        val enduranceReadiness = Readiness.fromInt(a.getInt(R.styleable.WindowsOfTrainabilityView_endurance_readiness, Readiness.NOT_RECOMMENDED.id))
        val speedAndPowerReadiness = Readiness.fromInt(a.getInt(R.styleable.WindowsOfTrainabilityView_speed_and_power_readiness, Readiness.NOT_RECOMMENDED.id))
        val strengthReadiness = Readiness.fromInt(a.getInt(R.styleable.WindowsOfTrainabilityView_strength_readiness, Readiness.NOT_RECOMMENDED.id))
        val coordinationAndSkillReadiness =  Readiness.fromInt(a.getInt(R.styleable.WindowsOfTrainabilityView_coordination_and_skill_readiness, Readiness.NOT_RECOMMENDED.id))

        readiness = ReadinessValues(enduranceReadiness, speedAndPowerReadiness, strengthReadiness, coordinationAndSkillReadiness)

        fontName = a.getString(R.styleable.WindowsOfTrainabilityView_fontName)

        // Releases the typed array, so every read from a must come before this line.
        a.recycle()

        animationDuration = resources.getInteger(android.R.integer.config_mediumAnimTime)

        screenDensity = resources.displayMetrics.density
        // scaledDensity includes the user's font scale, so caption text scales like sp while
        // strokes and icons use plain density.
        textDensity = resources.displayMetrics.scaledDensity

        // Init look
        linePaint.color = Color.LTGRAY
        // One dp stroke, shared by grid lines, stems and base dots.
        linePaint.strokeWidth = screenDensity

        disciplineTextPaint.color = ContextCompat.getColor(context, R.color.primaryColor)
        disciplineTextPaint.textSize = DISCIPLINE_TEXT_SIZE * textDensity

        fontName?.let {
            val mediumTypeface = Typeface.create(it, Typeface.NORMAL)
            disciplineTextPaint.typeface = mediumTypeface
        }

        // Fixed sizes for the left strip and its icons. At density 2 they are 45, 44 and 35 px.
        leftLabelsMaxWidth = ceil(32 * screenDensity * 0.7).toInt() // 70% of original label width
        goNoGoIconWidth = ceil(31 * screenDensity * 0.7).toInt() // 70% of original icon width
        goNoGoIconHeight = ceil(25 * screenDensity * 0.7).toInt() // 70% of original icon height

        // if the view is laid out correctly now, process immediately
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            setReadinessValues(readiness.enduranceReadiness, readiness.speedAndPowerReadiness, readiness.strengthReadiness, readiness.coordinationAndSkillReadiness)
        } else addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)

                setReadinessValues(readiness.enduranceReadiness, readiness.speedAndPowerReadiness, readiness.strengthReadiness, readiness.coordinationAndSkillReadiness)
            }
        })

        // The touch listener only records where the press began and returns false, so the view's
        // normal handling still runs and produces the click below.
        setOnTouchListener { _, motionEvent -> onViewTouched(motionEvent) }
        setOnClickListener { onViewClicked() }
    }

    /**
     * Recomputes all geometry for the new size. For example, with density 2, contentWidth 400 and
     * contentHeight 500, maxLabelWidth is round(355 / 4) = 89. With captions 40 px tall and a 16
     * px margin, lineHeight is (500 - 40 - 16) / 4.4 ≈ 100.9 and extraTopPadding ≈ 40.4.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Account for padding
        contentWidth = width - paddingLeft - paddingRight
        contentHeight = height - paddingTop - paddingBottom

        // Column width is a quarter of the width left after the icon strip; captions wrap to this
        // width.
        maxLabelWidth = ((contentWidth - leftLabelsMaxWidth) / 4f).roundToInt() // for each column
        labelLayouts = getBottomLabelStaticLayouts(captions, disciplineTextPaint, maxLabelWidth)
        maxLabelHeight = labelLayouts.map { it.height }.maxOrNull()
        bottomLabelMargin = 8f * screenDensity // Space between chart and labels

        // 4 rows plus the extra top padding of 0.4 rows fit above the labels.
        lineHeight = (contentHeight - maxLabelHeight!! - bottomLabelMargin) / 4.4f
        extraTopPadding = lineHeight * 0.40f
        valueAreaXStartPos = paddingLeft + leftLabelsMaxWidth
        // Equals paddingTop + extraTopPadding + 4 * lineHeight, because 4.4 rows exactly fill
        // contentHeight minus the caption height and margin.
        bottomAxisY = height - paddingBottom - maxLabelHeight!! - bottomLabelMargin

        val smallestColumnSize = contentWidth / 4f // quarter of the content width
        // The largest hexagon is capped both by 1.8 rows and by a quarter of the whole content
        // width. For example, lineHeight 100 and contentWidth 400 give min(180, 100) = 100, a unit
        // of 55.6, and diameters of about 38.9, 63.9, 77.8 and 100.
        val hexagonMinimalSize = if (lineHeight * 1.8f > smallestColumnSize) smallestColumnSize else lineHeight * 1.8f

        // 'not recommended' hexagon is slightly smaller
        val hexagonUnitSize = hexagonMinimalSize / 1.8f

        // Index order must match the Readiness ordinals used in setReadinessValues.
        hexagonDiameters = arrayOf(1 * hexagonUnitSize * 0.7f, // not recommended
                                                 1 * hexagonUnitSize * 1.15f, // low
                                                             hexagonUnitSize * 1.4f, // medium
                                                             hexagonMinimalSize // high
                                                            )


        // Centres the go icon on the first row and the no-go icon on the fourth row. These are the
        // same centres that ordinals 3 and 0 give a hexagon.
        goIconYPos = (paddingTop + extraTopPadding + lineHeight / 2 - goNoGoIconHeight / 2f).toInt()
        noGoIconYPos = (paddingTop + extraTopPadding + lineHeight * 3.5f - goNoGoIconHeight / 2f).toInt()

        measured = true
    }

    /**
     * Draws in layers: grid lines, then captions, then stems and hexagons, and last the go/no-go
     * icons. Geometry comes from onSizeChanged and positions from the animator.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw 4 horizontal lines between readiness values
        for (i in 0..3) {
            // Lines sit 1 to 4 rows below the padded top, so they separate the rows, and the last
            // one is the base axis.
            val lineY = paddingTop + lineHeight * (i + 1) + extraTopPadding
            canvas.drawLine(paddingLeft.toFloat(), lineY, (paddingLeft + contentWidth).toFloat(), lineY, linePaint)
        }

        // Draw bottom disciplines labels
        for ((i, labelLayout) in labelLayouts.withIndex()) {
            val textPosY = bottomAxisY + bottomLabelMargin
            val textCenter = valueAreaXStartPos + maxLabelWidth * 0.5f
            val labelWidth = labelLayout.width * 0.5f
            // Centres each caption in its column. For width 89 and a 60 px layout at i = 1, x =
            // start + 44.5 - 30 + 89 = start + 103.5.
            val textPosX = textCenter - labelWidth + maxLabelWidth * i
            canvas.save()
            // StaticLayout draws at the canvas origin, so the canvas is moved to the caption's
            // top-left corner and then restored.
            canvas.translate(textPosX, textPosY)
            labelLayout.draw(canvas)
            canvas.restore()
        }

        // Draw hexagons
        drawHexagon(canvas, readiness.enduranceReadiness, enduranceDrawable, getValuePosXForColumn(ReadinessType.EnduranceReadiness.column), enduranceValuePosY, enduranceHexagonDiameter)
        drawHexagon(canvas, readiness.speedAndPowerReadiness, speedAndPowerDrawable, getValuePosXForColumn(ReadinessType.SpeedAndPowerReadiness.column), speedAndPowerValuePosY, speedAndPowerHexagonDiameter)
        drawHexagon(canvas, readiness.strengthReadiness, strengthDrawable, getValuePosXForColumn(ReadinessType.StrengthReadiness.column), strengthValuePosY, strengthHexagonDiameter)
        drawHexagon(canvas, readiness.coordinationAndSkillReadiness, coordinationAndSkillDrawable, getValuePosXForColumn(ReadinessType.CoordinationAndSkillReadiness.column), coordinationAndSkillValuePosY, coordinationAndSkillHexagonDiameter)

        // Draw Go/NoGo icons
        drawGoNoGoIcon(canvas, goDrawable, goIconYPos, goNoGoIconWidth, goNoGoIconHeight)
        drawGoNoGoIcon(canvas, noGoDrawable, noGoIconYPos, goNoGoIconWidth, goNoGoIconHeight)
    }

    /**
     * Column numbers here are one-based: column c spans start + (c - 1) * width to start + c *
     * width, and the value x is its middle. For example, c = 2 with width 89 gives start + 133.5.
     */
    private fun getValuePosXForColumn(col: Int) = valueAreaXStartPos + col * maxLabelWidth - 0.5f * maxLabelWidth
    private fun getStartPosXForColumn(col: Int) = valueAreaXStartPos.toFloat() + col * maxLabelWidth - maxLabelWidth
    private fun getEndPosXForColumn(col: Int) = valueAreaXStartPos.toFloat() + col * maxLabelWidth

    /**
     * Draws one column: a base dot and a stem up to the animated Y, then the readiness-coloured
     * hexagon. The discipline icon uses the same bounds and is drawn last, so it sits on top of
     * the hexagon.
     */
    private fun drawHexagon(canvas: Canvas, readiness: Readiness, disciplineDrawable: Drawable?, valuePosX: Float, valuePosY: Float, hexagonDiameter: Float) {

        val hexagonDrawable =
            when(readiness) {
                Readiness.HIGH -> positiveHexagonDrawable
                Readiness.MEDIUM -> neutralHexagonDrawable
                Readiness.LOW -> neutralHexagonDrawable
                Readiness.NOT_RECOMMENDED -> negativeHexagonDrawable
        }

        // Vertical line + small circle
        canvas.drawCircle(valuePosX, bottomAxisY, 5 * screenDensity, linePaint)
        // Drawn before the hexagon, so the hexagon covers the top end of the stem.
        canvas.drawLine(valuePosX, bottomAxisY, valuePosX, valuePosY, linePaint)

        // Bounds are 0.88 times as wide as they are tall, centred on the value point. A diameter
        // of 100 gives an 88 by 100 box.
        hexagonDrawable.setBounds((valuePosX - hexagonDiameter * 0.88 / 2f).toInt(), (valuePosY - hexagonDiameter / 2f).toInt(),  (valuePosX + hexagonDiameter * 0.88 / 2f).toInt(), (valuePosY + hexagonDiameter / 2f).toInt())
        disciplineDrawable?.let { icon -> icon.setBounds((valuePosX - hexagonDiameter * 0.88 / 2f).toInt(), (valuePosY - hexagonDiameter / 2f).toInt(),  (valuePosX + hexagonDiameter * 0.88 / 2f).toInt(), (valuePosY + hexagonDiameter / 2f).toInt()) }
        hexagonDrawable.draw(canvas)
        disciplineDrawable?.draw(canvas)
    }

    /**
     * Places the icon at the left padding with the fixed size computed in init; a null drawable
     * draws nothing.
     */
    private fun drawGoNoGoIcon(canvas: Canvas, drawable: Drawable?, iconYPos: Int, iconWidth: Int, iconHeight: Int) {
        drawable?.let { icon ->
            icon.setBounds(paddingLeft, iconYPos, paddingLeft + iconWidth, iconYPos + iconHeight)
            icon.draw(canvas)
        }
    }

    // Creates a label layout for each discipline with the given max width.
    private fun getBottomLabelStaticLayouts(labels : Array<String>, textPaint: TextPaint, labelMaxWidth: Int) : List<StaticLayout> {

        // Prepare layouts
        val layouts = labels.map { label -> createStaticLayout(label, textPaint, labelMaxWidth) }

        return layouts
    }

    /**
     * Returns a centred, unpadded layout wrapped to the given width, reusing a cached one when the
     * key matches. Before API 23 it uses the deprecated constructor; from 23 on it uses the
     * builder with matching spacing (add 0, multiply 1).
     */
    private fun createStaticLayout(text: CharSequence, textPaint: TextPaint, width: Int): StaticLayout {
        // The width is part of the key, so a resize that changes the column width builds new
        // layouts instead of reusing old wrapping.
        val cacheKey = "$text-$textPaint-$width"
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Deprecated, but only way to obtain label view before API version 23
            var layout = StaticLayoutCache.get(cacheKey)
            if (layout == null) {
                @Suppress("DEPRECATION")
                layout = StaticLayout(
                    text,
                    0,
                    text.length,
                    textPaint,
                    width,
                    Layout.Alignment.ALIGN_CENTER,
                    1.0f,
                    0.0f,
                    false
                )
                StaticLayoutCache.set(cacheKey, layout)
            }

            layout
        } else {
            // On a miss, the built layout is stored through apply and still returned.
            StaticLayoutCache.get(cacheKey) ?: StaticLayout
                .Builder
                .obtain(text, 0, text.length, textPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0.0f, 1.0f)
                .setIncludePad(false)
                .build()
                .apply { StaticLayoutCache.set(cacheKey, this) }
        }
    }

    private fun textBounds(text: String, textPaint: TextPaint): Rect {
        val rect = Rect()
        textPaint.getTextBounds(text, 0, text.length, rect)
        return rect
    }

    /**
     * Stores the four values and, once measured, runs one animator that moves every column's Y and
     * diameter from their current animated values to the targets. Y for ordinal n is the centre of
     * row 4 - n counted from the top, so ordinal 0 lands on the fourth row and ordinal 3 on the
     * first.
     */
    fun setReadinessValues(enduranceReadiness: Readiness,
                           speedAndPowerReadiness: Readiness,
                           strengthReadiness: Readiness,
                           coordinationAndSkillReadiness: Readiness) {
        readiness = ReadinessValues(enduranceReadiness, speedAndPowerReadiness, strengthReadiness, coordinationAndSkillReadiness)

        if (!measured) {
            return
        }

        // Create end values for animation
        val startEndY = paddingTop - lineHeight * 0.5f + extraTopPadding
        val newEnduranceY = startEndY + (4 - enduranceReadiness.ordinal) * lineHeight
        val newSpeedAndPowerY = startEndY + (4 - speedAndPowerReadiness.ordinal) * lineHeight
        val newStrengthY = startEndY + (4 - strengthReadiness.ordinal) * lineHeight
        val newCoordinationAndSkillY = startEndY + (4 - coordinationAndSkillReadiness.ordinal) * lineHeight

        // Set animation
        val positionYEndurance = PropertyValuesHolder.ofFloat(PROPERTY_ENDURANCE_POS_Y, enduranceValuePosY, newEnduranceY)
        val diameterEndurance = PropertyValuesHolder.ofFloat(PROPERTY_ENDURANCE_HEXAGON_DIAMETER, enduranceHexagonDiameter, hexagonDiameters[enduranceReadiness.ordinal])

        val positionYSpeedAndPower = PropertyValuesHolder.ofFloat(PROPERTY_SPEED_AND_POWER_POS_Y, speedAndPowerValuePosY, newSpeedAndPowerY)
        val diameterSpeedAndPower = PropertyValuesHolder.ofFloat(PROPERTY_SPEED_AND_POWER_HEXAGON_DIAMETER, speedAndPowerHexagonDiameter, hexagonDiameters[speedAndPowerReadiness.ordinal])

        val positionYStrength = PropertyValuesHolder.ofFloat(PROPERTY_STRENGTH_POS_Y, strengthValuePosY, newStrengthY)
        val diameterStrength = PropertyValuesHolder.ofFloat(PROPERTY_STRENGTH_HEXAGON_DIAMETER, strengthHexagonDiameter, hexagonDiameters[strengthReadiness.ordinal])

        val positionYCoordinationAndSkill = PropertyValuesHolder.ofFloat(PROPERTY_SKILL_POS_Y, coordinationAndSkillValuePosY, newCoordinationAndSkillY)
        val diameterCoordinationAndSkill = PropertyValuesHolder.ofFloat(PROPERTY_SKILL_HEXAGON_DIAMETER, coordinationAndSkillHexagonDiameter, hexagonDiameters[coordinationAndSkillReadiness.ordinal])

        val valueAnimator = ValueAnimator()
        valueAnimator.setValues(positionYEndurance, diameterEndurance,
                                positionYSpeedAndPower, diameterSpeedAndPower,
                                positionYStrength, diameterStrength,
                                positionYCoordinationAndSkill, diameterCoordinationAndSkill)
        valueAnimator
            .also {
                it.duration = animationDuration.toLong()
                it.interpolator = AccelerateDecelerateInterpolator()
                // On every frame, copies the eight animated values into the fields onDraw reads,
                // then calls invalidate to schedule a redraw.
                it.addUpdateListener { animation ->
                    enduranceValuePosY = animation.getAnimatedValue(PROPERTY_ENDURANCE_POS_Y) as Float
                    enduranceHexagonDiameter = animation.getAnimatedValue(PROPERTY_ENDURANCE_HEXAGON_DIAMETER) as Float

                    speedAndPowerValuePosY = animation.getAnimatedValue(PROPERTY_SPEED_AND_POWER_POS_Y) as Float
                    speedAndPowerHexagonDiameter = animation.getAnimatedValue(PROPERTY_SPEED_AND_POWER_HEXAGON_DIAMETER) as Float

                    strengthValuePosY = animation.getAnimatedValue(PROPERTY_STRENGTH_POS_Y) as Float
                    strengthHexagonDiameter = animation.getAnimatedValue(PROPERTY_STRENGTH_HEXAGON_DIAMETER) as Float

                    coordinationAndSkillValuePosY = animation.getAnimatedValue(PROPERTY_SKILL_POS_Y) as Float
                    coordinationAndSkillHexagonDiameter = animation.getAnimatedValue(PROPERTY_SKILL_HEXAGON_DIAMETER) as Float

                    invalidate()
                }
            }.start()
    }

    /**
     * Records only the press position; returning false leaves the event to the view's own click
     * handling.
     */
    private fun onViewTouched(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) lastTouchX = event.x
        return false
    }

    /**
     * Maps the last press x to a column by testing the right edges of the endurance,
     * speed-and-power and strength columns in turn; anything not before the strength column's edge
     * picks coordination and skill. Presses in the icon strip fall into the first test. With
     * column numbers 1 to 3, start 45 and width 89, the edges are 134, 223 and 312, so x = 200
     * picks speed and power.
     */
    private fun onViewClicked() {
        if (lastTouchX < getEndPosXForColumn(ReadinessType.EnduranceReadiness.column)) onClickListener(this, ReadinessType.EnduranceReadiness, readiness.enduranceReadiness)
        else if (lastTouchX < getEndPosXForColumn(ReadinessType.SpeedAndPowerReadiness.column)) onClickListener(this, ReadinessType.SpeedAndPowerReadiness, readiness.speedAndPowerReadiness)
        else if (lastTouchX < getEndPosXForColumn(ReadinessType.StrengthReadiness.column)) onClickListener(this, ReadinessType.StrengthReadiness, readiness.strengthReadiness)
        else onClickListener(this, ReadinessType.CoordinationAndSkillReadiness, readiness.coordinationAndSkillReadiness)
    }

    /**
     * A single LRU cache shared by every instance of this view. Each entry counts as 1, so it
     * holds at most 50 layouts.
     */
    private object StaticLayoutCache {

        private const val MAX_SIZE = 50

        private val cache = object : LruCache<String, StaticLayout>(MAX_SIZE) {

            // Returning null makes get report a miss instead of creating a value.
            override fun create(key: String) = null

            override fun entryRemoved(
                evicted: Boolean,
                key: String,
                oldValue: StaticLayout,
                newValue: StaticLayout?
            ) { /* no-op */
            }

            override fun sizeOf(key: String, value: StaticLayout): Int = 1
        }

        fun set(key: String, staticLayout: StaticLayout) {
            cache.put(key, staticLayout)
        }

        operator fun get(key: String): StaticLayout? = cache[key]

    }

    companion object {
         const val PROPERTY_ENDURANCE_POS_Y = "PROPERTY_ENDURANCE_POS_Y"
         const val PROPERTY_ENDURANCE_HEXAGON_DIAMETER = "PROPERTY_ENDURANCE_HEXAGON_DIAMETER"

         const val PROPERTY_SPEED_AND_POWER_POS_Y = "PROPERTY_SPEED_AND_POWER_POS_Y"
         const val PROPERTY_SPEED_AND_POWER_HEXAGON_DIAMETER = "PROPERTY_SPEED_AND_POWER_HEXAGON_DIAMETER"

         const val PROPERTY_STRENGTH_POS_Y = "PROPERTY_STRENGTH_POS_Y"
         const val PROPERTY_STRENGTH_HEXAGON_DIAMETER = "PROPERTY_STRENGTH_HEXAGON_DIAMETER"

         const val PROPERTY_SKILL_POS_Y = "PROPERTY_SKILL_POS_Y"
         const val PROPERTY_SKILL_HEXAGON_DIAMETER = "PROPERTY_SKILL_HEXAGON_DIAMETER"

         /**
          * Caption text size in sp, multiplied by scaledDensity in init.
          */
         const val DISCIPLINE_TEXT_SIZE = 12
    }
}
