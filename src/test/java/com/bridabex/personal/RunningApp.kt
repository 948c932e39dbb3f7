package com.bridabex.personal

import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.bridabex.personal.injection.LocalDataModule
import com.bridabex.personal.ui.MainActivity
import com.bridabex.stubs.api.CloudApiServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The app started as a user starts it, from its launcher activity, against the cloud API stand-in
 * (pointed at it through the ApiBaseUrl preference, as the configure deep link would leave it).
 * Screens are read and used through their views, as a user reads and taps them.
 */
class RunningApp(val server: CloudApiServer = CloudApiServer().start()) {
    val app: BridabexPersonalApp = ApplicationProvider.getApplicationContext()
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    init {
        app.getSharedPreferences(LocalDataModule.SHARED_PREFERENCES_NAME, 0).edit()
            .putString("ApiBaseUrl", server.baseUrl()).commit()
    }

    /** Starts MainActivity from the launcher intent, or from a deep link into the app. */
    fun launch(deepLink: String? = null): RunningApp {
        val intent = if (deepLink == null) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(app.packageName)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return this
    }

    /** Lets the main looper and the app's background work run until the condition holds. */
    fun await(what: String = "condition", condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; screen: ${screenText()}" }
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    val destination: Int?
        get() = (activity.supportFragmentManager.findFragmentByTag("nav_host_fragment") as NavHostFragment)
            .navController.currentDestination?.id

    fun awaitDestination(id: Int) = await("destination ${app.resources.getResourceEntryName(id)}") { destination == id }

    /** The dialog on top, if one shows. */
    val dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Every text on screen that a user can see: the activity's, or the dialog's on top. */
    fun screenText(): String {
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(dialog?.window?.decorView ?: activity.window.decorView)
        return texts.joinToString("\n")
    }

    fun shows(text: String) = screenText().contains(text)

    fun awaitText(text: String) = await("\"$text\"") { shows(text) }

    /**
     * Taps what a user taps to hit this text: the visible view showing it, or the nearest clickable
     * view holding it (a list row), on screen or in the dialog on top. Texts nobody can tap, such as
     * a title, are passed over.
     */
    fun tap(text: String) {
        fun clickable(v: View): View? = if (v.isClickable) v else (v.parent as? View)?.let { clickable(it) }
        fun find(v: View): View? {
            if (!v.isShown) return null
            if (v is TextView && v.text.toString().equals(text, ignoreCase = true)) clickable(v)?.let { return it }
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        val view = find(dialog?.window?.decorView ?: activity.window.decorView)
            ?: error("nothing to tap shows \"$text\": ${screenText()}")
        view.performClick()
        idle()
    }

    fun <T : View> view(id: Int): T = (dialog?.window?.decorView?.findViewById(id) ?: activity.findViewById<T>(id))
        ?: error("no view ${app.resources.getResourceEntryName(id)} on screen")

    fun string(id: Int, vararg args: Any): String = app.getString(id, *args)

    /** Creates an account through the stand-in's register page, as the register WebView submits it. */
    fun register(email: String, password: String) = server.register(email, password)

    fun close() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        server.stop()
    }
}

/** Creates an account through a stand-in's register page, as the register WebView submits it. */
fun CloudApiServer.register(email: String, password: String) {
    val form = FormBody.Builder().add("Email", email).add("Password", password).add("FirstName", "Ada")
        .add("LastName", "Runner").add("DOB", "1990-04-02").add("Gender", "F").add("Country", "FI")
        .add("Language", "en").build()
    OkHttpClient.Builder().followRedirects(false).build()
        .newCall(Request.Builder().url(baseUrl() + "/account/register").post(form).build())
        .execute().use { check(it.code == 303) { "registration refused: ${it.code}" } }
}
