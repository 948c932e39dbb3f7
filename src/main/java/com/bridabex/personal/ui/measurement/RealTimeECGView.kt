/*
 * Plots a scrolling trace of short samples on a transparent SurfaceView drawn by its own thread.
 * addValues appends samples to a circular buffer and moves the vertical bounds min and max. The
 * thread started in surfaceCreated repeatedly locks the canvas; updateScene turns up to three
 * seconds of buffered samples into line segments in points, and drawScene strokes them. Once three
 * seconds are buffered, each frame drops as many old samples as its elapsed time represents, which
 * scrolls the trace. addValues on the caller's thread and the render thread both use buffer, min
 * and max.
 */
package com.bridabex.personal.ui.measurement

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.bridabex.personal.R
import com.bridabex.personal.common.CircularShortBuffer
import com.bridabex.personal.ui.common.PolylineSimplifier

import timber.log.Timber

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

@Suppress("unused")
class RealTimeECGView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SurfaceView(context, attrs, defStyle), SurfaceHolder.Callback, Runnable {
    /**
     * Its value at construction sizes buffer and points (2000 samples and 8004 floats at 500).
     * Every frame and every addValues call read it again to convert between time and sample
     * counts.
     */
    var samplesPerSecond = 500

    /**
     * When false, drawScene still clears the surface but strokes no segments.
     */
    var isDrawing = true

    private var thread: Thread? = null

    private lateinit var surfaceHolder: SurfaceHolder
    private var previousTime: Long = System.currentTimeMillis()


    /**
     * Clears the loop flag so run leaves its loop after the current frame, then joins, retrying
     * until the join returns, so drawing has stopped before surfaceDestroyed returns.
     */
    private fun stopThread() {
        threadRunning = false
        var retry = true
        while (retry) {
            try {
                Timber.d("Request last frame")
                thread?.join()
                retry = false
            } catch (e: Exception) {

            }

        }
        thread = null
    }

    fun stop() {
        stopThread()
    }

    /**
     * Takes the line width (default 2 dp scaled by display density) and the colour from XML
     * attributes, and sets up linePaint as a stroke.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.RealTimeECGView, defStyle, 0
        )

        lineWidth = typedArray.getDimension(
            R.styleable.RealTimeECGView_lineWidth,
            (DEFAULT_LINE_WIDTH * resources.displayMetrics.density)
        )

        lineColor = typedArray.getColor(R.styleable.RealTimeECGView_lineColor, DEFAULT_LINE_COLOR)

        typedArray.recycle()

        linePaint.color = lineColor
        linePaint.strokeWidth = lineWidth
        linePaint.style = Paint.Style.STROKE

        buffer.clear()
    }

    /**
     * Each surface gets a new render thread; threadRunning is set before start so run enters its
     * loop.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        threadRunning = true
        thread = Thread(this)
        thread?.start()

        viewHeight = height
        viewWidth = width
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        stopThread()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = h
        viewWidth = w
    }

    private var linePaint = Paint()
    private var viewHeight: Int = 0
    private var viewWidth: Int = 0
    private var count: Int = 0
    private var lastScaleUpdateCount = 0
    private var nSamplesToDraw = 0
    /**
     * Holds four seconds of samples, one second more than updateScene draws.
     */
    private val buffer = CircularShortBuffer(samplesPerSecond * 4)
    private var min = 0
    private var max = 0
    private val points = FloatArray(4 * (samplesPerSecond * 4 + 1)) // Each line segment takes 4 coordinates

    private var nLines = 0

    private var threadRunning = false

    private var lineWidth = DEFAULT_LINE_WIDTH
    private var lineColor = DEFAULT_LINE_COLOR

    /**
     * Runs after the property initializers above it, so linePaint and buffer already exist when
     * init(attrs, defStyle) configures them. On-top Z order and a transparent format let the trace
     * overlay what lies beneath.
     */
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

    /**
     * updateScene and drawScene run under the holder's lock, and updateScene runs even when
     * lockCanvas returns null. previousTime advances only after a canvas was posted.
     */
    override fun run() {
        while (threadRunning) {
            val currentTime = System.currentTimeMillis()
            val elapsedTime = currentTime - previousTime

            var canvas: Canvas? = null
            try {
                canvas = surfaceHolder.lockCanvas()
                synchronized(surfaceHolder) {

                    updateScene(elapsedTime)
                    if (canvas != null) {
                        drawScene(canvas)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas)
                    previousTime = currentTime
                }
            }
        }
    }

    /**
     * At 500 samples per second the window is 1500 samples. With 600 buffered, xStart is width ×
     * 900 / 1500, so a partly filled trace is right-aligned and extends leftward as it fills.
     */
    private fun updateScene(elapsedTimeMs: Long) {
        if (count == 0) {
            return
        }

        val secondsToDraw = 3
        val samplesToDraw = samplesPerSecond * secondsToDraw
        // For example, a 20 ms frame at 500 per second gives 0.5 × 20 = 10 samples; fractions are
        // truncated, so frames shorter than 2 ms drop none.
        val samplesPassed = (samplesPerSecond / 1000f * elapsedTimeMs).toInt()

        // Nothing is dropped until three seconds are buffered, so the trace fills before it
        // scrolls.
        if (buffer.size() >= samplesToDraw) {
            buffer.drop(samplesPassed)
        }

        val range = max - min
        // A zero range gives scale 0, which puts every sample at the bottom edge.
        val rangeScale = if (max - min > 0) 1f / range else 0f

        nSamplesToDraw = min(samplesToDraw, max(buffer.size(), 0))
        val pixelsPerSample = viewWidth.toFloat() / samplesToDraw
        var xStart = pixelsPerSample * (samplesToDraw - nSamplesToDraw)

        if (nSamplesToDraw <= 0) {
            return
        }
        nLines = 0

        var previousY = 0f
        var previousX = xStart
        for (i in 0 until nSamplesToDraw) {
            val sample = buffer[i]

            // Out-of-range samples are skipped without advancing x, so the samples after them
            // shift one step left.
            if (sample < min || sample > max) {
                continue
            }

            // Maps min to the bottom and max to the top: with min 0, max 1000 and height 400, a
            // sample of 250 lands at 300.
            val y = viewHeight - viewHeight * ((sample - min) * rangeScale)
            val x = previousX + pixelsPerSample * 1

            // previousY starts at 0, so the first sample only sets the start point. A point at y
            // 0, that is a sample equal to max, also starts no segment.
            if (previousY > 0.001) {
                points[4 * nLines + 0] = previousX
                points[4 * nLines + 1] = previousY
                points[4 * nLines + 2] = x
                points[4 * nLines + 3] = y

                nLines++

            }

            previousY = y
            previousX = x
        }
    }

    /**
     * Uses the same windowing as updateScene, but hands the points (seeded with one at y 0) to
     * PolylineSimplifier.simplify with 1f and writes consecutive returned points as segments. run
     * calls updateScene, not this method.
     */
    @Suppress("unused")
    private fun updateSceneWithPolylineSimplification(elapsedTimeMs: Long) {
        if (count == 0) {
            return
        }

        val secondsToDraw = 3
        val samplesToDraw = samplesPerSecond * secondsToDraw
        val samplesPassed = (samplesPerSecond / 1000f * elapsedTimeMs).toInt()

        if (buffer.size() >= samplesToDraw) {
            buffer.drop(samplesPassed)
        }

        val range = max - min
        val rangeScale = if (max - min > 0) 1f / range else 0f

        nSamplesToDraw = min(samplesToDraw, max(buffer.size(), 0))
        val pixelsPerSample = viewWidth.toFloat() / samplesToDraw

        if (nSamplesToDraw <= 0) {
            return
        }
        nLines = 0

        var point = PointF((samplesToDraw - nSamplesToDraw) * pixelsPerSample, 0f)
        val originalPoints = mutableListOf(point)
        for (i in 0 until nSamplesToDraw) {
            val sample = buffer[i]

            if (sample < min || sample > max) {
                continue
            }

            val y = viewHeight - viewHeight * ((sample - min) * rangeScale)
            val nextPoint = PointF(point.x + pixelsPerSample * 1, y)

            if (point.y> 0.001) {
                originalPoints.add(nextPoint)
            }

            point = nextPoint
        }

        val simplified = PolylineSimplifier.simplify(originalPoints, 1f)

        val nNewLines = simplified.size

        for(i in 1 until nNewLines) {
            val fromPoint = simplified[i - 1]
            val toPoint = simplified[i]
            points[4 * nLines + 0] = fromPoint.x
            points[4 * nLines + 1] = fromPoint.y
            points[4 * nLines + 2] = toPoint.x
            points[4 * nLines + 3] = toPoint.y

            nLines++
        }
    }

    /**
     * Clears to transparent on every frame, then rebuilds the paint colour from lineColor's RGB
     * and the view's alpha, so alpha 0.5 draws the trace at 127 of 255.
     */
    private fun drawScene(canvas: Canvas) {
        if (nSamplesToDraw <= 0) {
            return
        }

        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        if (isDrawing) {
            linePaint.color = Color.argb(
                (255 * alpha).toInt(),
                (lineColor shr 16) and 0xFF,
                (lineColor shr 8) and 0xFF,
                lineColor and 0xFF
            )
            canvas.drawLines(points, 0, 4 * nLines, linePaint)
        }
    }

    /**
     * For the first two seconds of samples (1000 at 500 per second), min and max follow the
     * buffer's statistics exactly. After that they are recomputed at most once per 0.2 s worth of
     * samples, and each bound moves by at most one margin per update.
     */
    fun addValues(values: ShortArray) {
        if (values.isEmpty()) {
            return
        }

        buffer.add(values)
        count += values.size

        if (count < samplesPerSecond * 2) {
            val stats = buffer.stats()

            min = stats.minimum.toInt()
            max = stats.maximum.toInt()
            lastScaleUpdateCount = count
        } else if (count > lastScaleUpdateCount + samplesPerSecond * 0.2) {
            val stats = buffer.stats()

            var newMin = stats.minimum.toInt()
            var newMax = stats.maximum.toInt()
            // The margin is 5% of the current range, or 500 when the range is zero: with min -200
            // and max 800 it is 50, so a new minimum of -400 becomes -250.
            val margin = if (max - min == 0) 500 else round((max - min) * 0.05f).toInt()

            if (abs(newMin - min) > margin) {
                newMin = if (newMin < min) min - margin else min + margin
            }
            min = newMin

            if (abs(newMax - max) > margin) {
                newMax = if (newMax < max) max - margin else max + margin
            }
            max = newMax

            lastScaleUpdateCount = count
        }
    }

    companion object {
        private const val DEFAULT_LINE_COLOR = Color.RED
        private const val DEFAULT_LINE_WIDTH = 2f
    }
}
