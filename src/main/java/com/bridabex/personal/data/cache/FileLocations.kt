/*
 * Gives the app-private folder for pending measurement files, under filesDir.
 */
package com.bridabex.personal.data.cache

import android.content.Context

import java.io.File

class FileLocations(private val context: Context) {

    /**
     * Computed on every access, so a folder deleted since the last read is created again.
     */
    val pendingMeasurementDirectory: File get() {

        val pendingFileLocation = context.filesDir.absolutePath + File.separator + PENDING_FILE_LOCATION

        val directory = File(pendingFileLocation)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        return directory
    }

    companion object {
        private const val PENDING_FILE_LOCATION = "pending"
    }
}
