package com.bridabex.personal

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (see README): Robolectric, the Android host here, launches MainActivity from the
 * launcher intent with the cloud API stand-in running; prints the screen's visible text and writes
 * target/app-start.png. Its name doesn't end in Test, so a plain `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppLaunch {
    @Test
    fun start() {
        val running = RunningApp().launch()
        println("API stand-in: ${running.server.baseUrl()}")
        println(running.screenText())
        val root = running.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/app-start.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
        running.close()
    }
}
