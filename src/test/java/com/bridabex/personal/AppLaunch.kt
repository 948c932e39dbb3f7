package com.bridabex.personal

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.personal.injection.LocalDataModule
import com.bridabex.personal.ui.MainActivity
import com.bridabex.stubs.api.CloudApiServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppLaunch {
    @Test
    fun start() {
        val server = CloudApiServer().start()
        val app = ApplicationProvider.getApplicationContext<BridabexPersonalApp>()
        app.getSharedPreferences(LocalDataModule.SHARED_PREFERENCES_NAME, 0).edit()
            .putString("ApiBaseUrl", server.baseUrl()).commit()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        dump(root)
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/app-start.png")
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
        server.stop()
    }

    private fun dump(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotBlank()) println(v.text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i))
    }
}
