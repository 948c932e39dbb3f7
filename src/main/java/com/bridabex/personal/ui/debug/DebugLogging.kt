/*
 * Captures the device log into timestamped text files in the app's private debug directory, and
 * offers them for sharing in one send intent or for deletion. init starts capture only when its
 * debug flag is true and the debug-logging setting read through RuntimeBehaviour is on.
 * RuntimeBehaviour.init must therefore run first, or the setting's false default applies.
 */
package com.bridabex.personal.ui.debug

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import timber.log.Timber

object DebugLogging {
    fun init(context: Context, debug: Boolean) {
        if (isEnabled() && debug) {
            enable(context)
        }
    }

    fun enable(context: Context) {
        val logDirectory = getDebugDirectory(context)
        val logFile = File(logDirectory, "logcat" + System.currentTimeMillis() + ".txt")

        // Clearing the buffer and waiting for that first makes the file start with fresh output.
        // The second process keeps writing to the file and is not waited on. An IOException is
        // only logged.
        try { // clear the previous logcat and then write the new one to the file
            Runtime.getRuntime().exec("logcat -c").waitFor()
            Runtime.getRuntime().exec("logcat -f $logFile")
        } catch (e: IOException) {
            Timber.d(e)
        }

    }

    fun getEmailLogsIntent(context: Context): Intent {
        val files = getFilesInDebugFolder(context)

        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "Android Personal App Log Dump")


        val uris = ArrayList<Uri>()
        // Every file in the debug directory is exposed as a content URI through the FileProvider
        // authority. An empty directory gives an empty stream list.
        for (file in files) {
            uris.add(FileProvider.getUriForFile(context, "com.bridabex.fileprovider", file))
        }

        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

        return intent
    }

    fun deleteFiles(context: Context) {
        val files = getFilesInDebugFolder(context)
        for (file in files) {
            file.delete()
        }
    }

    private fun isEnabled(): Boolean {
        return RuntimeBehaviour.isFeatureEnabled(LogSettings.DEBUG_LOGGING)
    }

    private fun getDebugDirectory(context: Context): File {
        val logDirectoryPath = context.filesDir.absolutePath + File.separator + "debug"
        val dir = File(logDirectoryPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    private fun getFilesInDebugFolder(context: Context): Array<File> {
        return getDebugDirectory(context).listFiles() ?: arrayOf()
    }

}
