/*
 * Checks the crash log screen from start to share. It confirms that the app's start installed its
 * uncaught exception handler. It then opens CrashLogActivity with a caught exception through the
 * entry point the handler uses, and checks the title, the log text and the share intent. The
 * intent is taken from the application's shadow and used to build the activity, so the screen gets
 * the extras the entry point put in.
 */
package com.bridabex.personal.ui

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CrashLogTest {
    private val app = RunningApp()

    @After fun close() = app.close()

    @Test
    fun anErrorOpensTheCrashLogWhichIsSharedAsText() {
        app.launch()
        // The start installs the handler that opens this screen for an uncaught exception. It then
        // ends the process, so the test opens the screen the way the handler does, without it.
        assertEquals(
            "BridabexPersonalApp\$ApplicationUncaughtExceptionHandler",
            Thread.getDefaultUncaughtExceptionHandler()?.javaClass?.name?.substringAfterLast('.')
        )
        // error() throws an IllegalStateException. Catching it gives an exception whose stack
        // trace includes this test method, which the log is checked for below.
        val error = try { error("Sensor state lost") } catch (e: IllegalStateException) { e }
        CrashLogActivity.startCrashActivity(app.activity, error, "Measurement stopped", LogType.UNCAUGHT_EXCEPTION)
        val showLog = shadowOf(app.app).nextStartedActivity
        // Resolving the captured intent confirms that it targets CrashLogActivity before the
        // activity is built from it.
        assertEquals(CrashLogActivity::class.java.name, app.app.packageManager.resolveActivity(showLog, 0)?.activityInfo?.name)

        val crashLog = Robolectric.buildActivity(CrashLogActivity::class.java, showLog).setup().get()
        val title = crashLog.findViewById<TextView>(R.id.crash_log_title).text.toString()
        assertEquals(LogType.UNCAUGHT_EXCEPTION.additionalMessage, title)
        val edit = crashLog.findViewById<EditText>(R.id.crash_log_edit)
        // Density DPI is checked only as a label, with no value. The last entry matches the stack
        // frame of this test method.
        listOf("App version: 3.2.241", "Density DPI: ", "Measurement stopped",
            "java.lang.IllegalStateException: Sensor state lost", "at ${javaClass.name}.anError"
        ).forEach { assertTrue(edit.text.toString(), edit.text.contains(it)) }

        // Text added to the log before sharing must appear in the shared text, so the share takes
        // the edit's current content.
        edit.text.insert(0, "It stopped after the countdown.")
        crashLog.findViewById<TextView>(R.id.crash_log_button_share).performClick()
        val chooser = shadowOf(crashLog).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", send.action to send.type)
        assertEquals(edit.text.toString(), send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
