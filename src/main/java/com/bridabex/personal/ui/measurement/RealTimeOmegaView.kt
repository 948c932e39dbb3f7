/*
 * Draws a smoothed curve of short values over a grey zero line with ticks, painting directly from
 * whichever thread calls addValues or the surface callbacks. addValues buffers the samples, widens
 * min and max to include them, averages the buffer in chunks of samplesPerSecond, rebuilds path
 * from cubic segments and draws at once. The private setters keep the pixel scales in step with
 * width, height and bounds. min and max start at -5 and 30 and only ever widen.
 */
package com.bridabex.personal.ui.measurement

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.bridabex.personal.R
import com.bridabex.personal.common.CircularShortBuffer

import timber.log.Timber

import kotlin.math.ceil

class RealTimeOmegaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SurfaceView(context, attrs, defStyle), SurfaceHolder.Callback {
    private var count: Int = 0
    private var lineWidth = DEFAULT_LINE_WIDTH

    private var lineColor = DEFAULT_LINE_COLOR

    private var viewHeight: Int = 0
    private var viewWidth: Int = 0
    private var surfaceHolder: SurfaceHolder? = null
    private var linePaint = Paint()
    private var zeroLinePaint = Paint()

    private var max: Short = 30
    private var min: Short = -5

    /**
     * This counts samples, so pixelsPerSecondX is pixels per buffered sample: 1200 px over 2400
     * gives 0.5.
     */
    private var bufferSize = DEFAULT_BUFFER_SIZE
    private var buffer = CircularShortBuffer(bufferSize)
    var samplesPerSecond = SAMPLES_PER_SECOND
    /**
     * Both scales start at 0 because the view has no size yet; the surface callbacks recompute
     * them.
     */
    private var pixelsPerSecondX = viewWidth.toFloat() / bufferSize
    private var pixelsPerDataPointY = viewHeight.toFloat() / (max - min)

    private val path = Path()

    init {
        if (!isInEditMode) {
            setZOrderOnTop(true)
        }

        surfaceHolder = holder
        holder.addCallback(this)
        holder.setFormat(PixelFormat.TRANSPARENT)
        // Load attributes
        init(attrs, defStyle)
    }

    private fun setViewWidth(value: Int) {
        pixelsPerSecondX = value.toFloat() / bufferSize
        viewWidth = value
    }

    /**
     * Each setter recomputes the scale from the new value before storing it: with height 350 and
     * bounds -5..30, one value unit is 10 px.
     */
    private fun setViewHeight(value: Int) {
        pixelsPerDataPointY = value.toFloat() / (max - min)
        viewHeight = value
    }

    private fun setMax(value: Short) {
        pixelsPerDataPointY = viewHeight.toFloat() / (value - min)
        max = value
    }

    private fun setMin(value: Short) {
        pixelsPerDataPointY = viewHeight.toFloat() / (max - value)
        min = value
    }

    /**
     * Replacing the buffer discards all stored samples; count and path are left as they were.
     */
    private fun setBufferSize(value: Int) {
        Timber.d("Setting bufferSize to $value")
        buffer = CircularShortBuffer(value)
        bufferSize = value
    }

    /**
     * The getter returns bufferSize, and the setter rounds up, so 2.3 gives a 3-sample buffer and
     * clears stored data.
     */
    var secondsOfValues: Float
        get() = bufferSize.toFloat()
        set(value) {
            Timber.d("Setting secondsOfValues to $value")
            setBufferSize(ceil(value).toInt())
            pixelsPerSecondX = viewWidth.toFloat() / bufferSize
        }

    /**
     * Sets up the curve paint from XML attributes (default width 2 dp) and a 1 px light grey paint
     * for the zero line and ticks, both antialiased.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.RealTimeOmegaView, defStyle, 0
        )

        lineWidth = typedArray.getDimension(
            R.styleable.RealTimeOmegaView_lineWidth,
            (DEFAULT_LINE_WIDTH * resources.displayMetrics.density)
        )

        lineColor = typedArray.getColor(R.styleable.RealTimeOmegaView_lineColor, DEFAULT_LINE_COLOR)

        typedArray.recycle()

        linePaint.color = lineColor
        linePaint.strokeWidth = lineWidth
        linePaint.style = Paint.Style.STROKE
        linePaint.isAntiAlias = true

        zeroLinePaint.color = Color.LTGRAY
        zeroLinePaint.strokeWidth = 1f
        zeroLinePaint.style = Paint.Style.STROKE
        zeroLinePaint.isAntiAlias = true

        buffer.clear()
    }

    /**
     * Takes the new size and redraws at once, so buffered data reappears on a recreated surface.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        setViewHeight(height)
        setViewWidth(width)

        drawData()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        setViewHeight(height)
        setViewWidth(width)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawData()
    }

    // Zero line with a tick every 60 samples, then the value curve
    private fun drawData() {
        // Nothing is drawn until at least one sample has arrived.
        if (count <= 0) {
            return
        }

        val canvas = surfaceHolder?.lockCanvas()

        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            // This is the screen y of value 0: with height 350, min -5 and 10 px per unit it is
            // 300.
            val y = viewHeight - (0 - min) * pixelsPerDataPointY
            canvas.drawLine(0f, y, viewWidth.toFloat(), y, zeroLinePaint)
            // The range includes bufferSize, so 2400 samples give 41 ticks, each 20 px tall.
            for (i in 0..bufferSize step 60) {
                val x = i * pixelsPerSecondX
                canvas.drawLine(x, y + 10f, x, y - 10f, zeroLinePaint)
            }
            if (!path.isEmpty) {
                canvas.drawPath(path, linePaint)
            }

            surfaceHolder?.unlockCanvasAndPost(canvas)
        }
    }

    fun addValues(values: ShortArray) {
        if (values.isEmpty()) {
            return
        }

        // Every iteration widens the bounds to the whole batch's extremes and recomputes the
        // vertical scale through setMin and setMax.
        values.forEach {
            buffer.add(it)
            min = min.coerceAtMost(values.minOrNull() ?: min)
            setMin(min)
            max = max.coerceAtLeast(values.maxOrNull() ?: max)
            setMax(max)
            count ++
        }

        // One point per samplesPerSecond consecutive samples (10 by default); the last chunk may be
        // shorter, e.g. 25 samples give 3 points, the last averaging 5.
        val averages = buffer.toList().chunked(samplesPerSecond) { it.average().toInt().toShort() }

        // The path is rebuilt from all buffered samples on every call.
        path.reset()

        var previousX = 0f
        var previousY = 0f
        averages.forEachIndexed { index, sample ->
            if (sample < min || sample > max) return@forEachIndexed

            // Each average sits at its chunk's first sample: index 3, with 10 samples per chunk at
            // 0.5 px per sample, is 15 px.
            val x = index * samplesPerSecond * pixelsPerSecondX
            val y = viewHeight - (sample - min) * pixelsPerDataPointY

            // Both control points share the midpoint x and hold the previous y and then the new
            // one, which gives an S-shaped join between averages.
            val controlPointX = (x + previousX) / 2

            // Repeated points are skipped. Because previousX and previousY start at 0, a first
            // point at (0, 0) is skipped too, and the path begins at the next point.
            if (previousX != x || previousY != y) {
                if (path.isEmpty) {
                    path.moveTo(x, y)
                } else {
                    path.cubicTo(controlPointX, previousY, controlPointX, y, x, y)
                }
            }

            previousX = x
            previousY = y
        }

        // Redraws immediately on the calling thread through lockCanvas.
        drawData()
    }

    companion object {
        private const val DEFAULT_LINE_COLOR = Color.RED
        private const val DEFAULT_LINE_WIDTH = 2f
        private const val DEFAULT_BUFFER_SIZE = 2400
        private const val SAMPLES_PER_SECOND = 10
    }
}
