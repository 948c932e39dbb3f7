/*
 * Draws a blurred snapshot of a target view. On the first draw, and on the first draw after the
 * radius changes, it renders the view into a bitmap, blurs it with RenderScript's intrinsic blur
 * and caches the result. Later draws only paint the cached bitmap. The view is held weakly, so
 * once it has been collected and nothing is cached, draw paints nothing.
 */
package com.bridabex.personal.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import java.lang.ref.WeakReference
import java.util.InputMismatchException

class BlurDrawable @JvmOverloads constructor(
    private val context: Context,
    target: View,
    radius: Float = 10f
) : Drawable() {

    private val targetRef = WeakReference(target)
    private val paint = Paint()
    private var blurred: Bitmap? = null
    var radius: Float = radius
        set(value) {
            // Only values above 0 and up to 25 are accepted. Any other value throws, and the old
            // radius and cached bitmap stay as they were.
            if (value <= 0 || value > 25)
                throw InputMismatchException("Radius must be 0 < radius <= 25 !")
            field = value
            // Dropping the cache makes the next draw rebuild the blur with the new radius, and
            // invalidateSelf asks for that draw.
            blurred?.apply {
                recycle()
                blurred = null
            }
            invalidateSelf()
        }

    init {
        // Goes through the setter, so a constructor radius outside the range also throws.
        this.radius = radius
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
    }

    override fun draw(canvas: Canvas) {
        if (blurred == null) {
            val target = targetRef.get() ?: return
            val originalBitmap = bitmapFromView(target) ?: return
            blurred = blurBitmap(originalBitmap, radius)
        }
        blurred?.takeIf { !it.isRecycled }?.apply {
            canvas.drawBitmap(this, 0f, 0f, paint)
        }
    }

    private fun bitmapFromView(view: View): Bitmap {
        // The snapshot uses the view's current size. A width or height of zero makes createBitmap
        // throw, so the view must be laid out before the first draw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The background goes in first, or plain white if the view has none, and the view's own
        // content is drawn on top of it.
        view.background?.also {
            it.draw(canvas)
        } ?: canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    private fun blurBitmap(bitmap: Bitmap?, radius: Float): Bitmap {
        val bitmapResult = Bitmap.createBitmap(bitmap!!.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val rs = RenderScript.create(context)
        val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val allIn = Allocation.createFromBitmap(rs, bitmap)
        val allOut = Allocation.createFromBitmap(rs, bitmapResult)
        blurScript.setRadius(radius)
        blurScript.setInput(allIn)
        blurScript.forEach(allOut)
        allOut.copyTo(bitmapResult)
        // The input snapshot is recycled here, so only the blurred copy survives and the input
        // must not be used again.
        bitmap.recycle()
        // A RenderScript context is created and destroyed for each blur rather than kept between
        // draws.
        rs.destroy()
        return bitmapResult
    }

    /**
     * Alpha and colour filters are ignored. The cached bitmap is always drawn with the same paint.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("This method is no longer used in graphics optimizations", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    override fun getOpacity() = PixelFormat.TRANSLUCENT

}
