/*
 * Shows a full-screen report of an error or crash and lets the user share it as plain text. Other
 * code starts it through startCrashActivity, which packs the stack trace, an optional message and
 * the log type name into extras. onCreate reads them back, joins them with build and device
 * details into one editable text, and styles the title from the log type. The share button sends
 * whatever the text field holds when pressed, including the user's own additions.
 */
package com.bridabex.personal.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bridabex.personal.R
import com.bridabex.personal.common.BuildInformationFormatter
import com.bridabex.personal.common.BuildInformationProvider
import com.bridabex.personal.databinding.ActivityCrashLogBinding
import com.bridabex.personal.ui.common.DeviceInformationFormatter
import com.bridabex.personal.ui.common.DeviceInformationProvider

import java.util.Date

class CrashLogActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCrashLogBinding
    private lateinit var buildInformation: String
    private lateinit var deviceInformation: String
    private lateinit var stackTrace: String
    private var message: String? = null
    private lateinit var logMessage: String
    private lateinit var logType: LogType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCrashLogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        buildInformation = getBuildInformation()
        deviceInformation = getDeviceInformation()
        // The fallback applies only when the extra is absent, and startCrashActivity always sets
        // it.
        stackTrace = intent.getStringExtra(EXTRA_STACK_TRACE) ?: "No stack trace"
        if (intent.hasExtra(EXTRA_MESSAGE)) {
            message = intent.getStringExtra(EXTRA_MESSAGE)
        }
        // valueOf throws for a name that is not a LogType constant; a missing extra falls back to
        // LOG.
        logType = LogType.valueOf(intent.getStringExtra(EXTRA_LOG_TYPE) ?: LogType.LOG.name)

        logMessage =
            formatLogMessage(buildInformation, deviceInformation, message, stackTrace)

        binding.crashLogTitle.text = logType.additionalMessage
        binding.crashLogTitle.setBackgroundResource(logType.background)
        binding.crashLogEdit.setText(logMessage, TextView.BufferType.EDITABLE)
        // Posted to the view's queue so it runs after the current setup finishes rather than
        // during it.
        binding.crashLogEdit.post {
            // Reset cursor location to the beginning.
            binding.crashLogEdit.setSelection(0)
        }

        binding.crashLogButtonShare.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND).apply {
                // The field is read at click time, so text the user typed above the separator is
                // shared too.
                putExtra(Intent.EXTRA_TEXT, binding.crashLogEdit.text.toString())
                type = "text/plain"
            }
            val chooser = Intent.createChooser(
                intent,
                getString(R.string.crash_log_share_chooser_title)
            )
            startActivity(chooser)
        }

        Log.e("FIXME", stackTrace)
    }

    private fun getBuildInformation(): String {
        val buildInformationMap = BuildInformationProvider.getBuildInformation()
        return BuildInformationFormatter.format(
            "%s: %s\n",
            buildInformationMap
        )
    }

    private fun getDeviceInformation(): String {
        val deviceInformationMap = DeviceInformationProvider.getDeviceInformation(
            this
        )
        return DeviceInformationFormatter.format(
            "%s: %s\n",
            deviceInformationMap
        )
    }

    private fun formatLogMessage(
        buildInformation: String,
        deviceInformation: String,
        message: String?,
        stackTrace: String
    ): String {
        // With a message, it sits on its own line between line breaks; without one, only a line
        // break remains before the stack trace.
        val messageSection = if (message != null) {
            """|
               |$message
               |""".trimMargin()
        } else {
            "\n"
        }
        // The leading empty lines leave room for the user's notes above the separator. Date()
        // stamps the moment the report is built, not the moment of the error.
        return """|
                  |
                  |Put any additional information above this line.
                  |==============================
                  |${Date()}
                  |
                  |BUILD INFORMATION
                  |$buildInformation
                  |
                  |DEVICE INFORMATION
                  |$deviceInformation
                  |==============================
                  |$messageSection
                  |$stackTrace""".trimMargin()
    }

    companion object {
        private const val EXTRA_STACK_TRACE =
            "com.bridabex.personal.ui.CrashLogActivity.StackTrace"
        private const val EXTRA_MESSAGE = "com.bridabex.personal.ui.CrashLogActivity.Message"
        private const val EXTRA_LOG_TYPE = "com.bridabex.personal.ui.CrashLogActivity.LogType"

        /**
         * Overload for reports without a message; the message extra is then left out and the title
         * still comes from logType.
         */
        fun startCrashActivity(context: Context, t: Throwable?, logType: LogType) {
            startCrashActivity(context, t, null, logType)
        }

        fun startCrashActivity(context: Context, t: Throwable?, message: String?, logType: LogType) {
            val intent = Intent("com.bridabex.personal.SHOW_LOG").apply {
                // This flag is needed because the caller's context may not be an activity, such as
                // an application context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(EXTRA_STACK_TRACE, Log.getStackTraceString(t))
                putExtra(EXTRA_LOG_TYPE, logType.name)
                if (message != null) {
                    putExtra(EXTRA_MESSAGE, message)
                }
            }
            context.startActivity(intent)
        }
    }
}
