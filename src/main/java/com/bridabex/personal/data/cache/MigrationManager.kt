/*
 * Runs one-off data clean-up when the app's build number changes. migrateIfNeeded compares the
 * build number saved in LocalApplicationPreferences with the running build and calls migrate with
 * the saved number. It then saves the current number, so the same clean-up does not repeat on
 * later calls. The clean-up removes a legacy external-storage directory, only below Android Q and
 * when storage is mounted, and three legacy shared-preference files.
 */
package com.bridabex.personal.data.cache

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Environment
import com.bridabex.personal.common.BuildInformationProvider
import timber.log.Timber
import java.io.File
import javax.inject.Inject

/**
 * Class for app data migration
 *
 * When app is updated there might be changes to DB schema or shared preferences value types.
 * This class contains all update migrations that need to be done.
 */
class MigrationManager @Inject constructor(
    private val application: Application,
    private val preferences: LocalApplicationPreferences,
) {
    companion object {
        private const val BUILD_NUMBER_KEY = "MigrationBuildNumber"
        private val LEGACY_PREFERENCE_NAMES = listOf("AppPrefereces", "AppViewPrefereces", "ServiceOfflinePrefereces")
    }

    fun migrateIfNeeded() {
        val buildNumber = preferences.getInt(BUILD_NUMBER_KEY, 0)
        val currentBuildNumber = BuildInformationProvider.getBuildInformation().app.buildNumber
        // Any difference triggers migrate, including a saved number higher than the current one; a
        // missing key reads as 0, which is at or below every threshold in migrate.
        if (buildNumber == currentBuildNumber) return

        migrate(buildNumber)
        // Saved only after migrate returns, so if migrate throws the number stays unchanged and
        // migration is tried again on the next call.
        preferences.putInt(BUILD_NUMBER_KEY, currentBuildNumber)
    }

    private fun migrate(buildNumber: Int) {
        // Add new if blocks when new migrations are needed. Don't modify existing migrations after they have been released and users potentially have updated to that.
        if (buildNumber <= 212) {
            removeLegacyFiles()
            removeLegacySharedPreferences()
        }
    }

    private fun removeLegacyFiles() {
        getLegacyDataDirectory()?.let {
            removeDirectory(it)
        }
    }

    private fun removeLegacySharedPreferences() {
        LEGACY_PREFERENCE_NAMES.forEach {
            removeSharedPreference(it)
        }
    }

    private fun isLegacyDataStorageAccessible() =
        Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    @Suppress("DEPRECATION")
    private fun getLegacyDataDirectory() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q on, the legacy external directory is not looked at, so nothing is
            // removed there.
            null
        } else {
            if (isLegacyDataStorageAccessible()) Environment.getExternalStorageDirectory().resolve("ow/") else null
        }

    private fun removeDirectory(directory: File): Boolean {
        fun File.removeRecursively(): Boolean {
            // `and` is an infix function, so both sides are always evaluated: a failed delete
            // makes the result false but does not stop the walk. With three files where the second
            // delete fails, the third is still deleted and the result is false. An empty directory
            // folds to true.
            return this.listFiles()?.fold(true) { isSuccessful, file ->
                // Sub-directories are emptied first, then every entry itself is deleted
                isSuccessful and (if (file.isDirectory) file.removeRecursively() else true) and try {
                    file.delete().also { deleted ->
                        if (!deleted) {
                            Timber.w("Failed to delete $file")
                        }
                    }
                } catch (e: Exception) {
                    Timber.w("Failed to delete $file")
                    false
                }
            } ?: kotlin.run {
                // listFiles gives null when the path is not a readable directory; that case counts
                // as success.
                Timber.d("Can't access directory $this. Either directory doesn't exists or application don't have rights to access it.")
                true
            }
        }
        return directory.removeRecursively()
    }

    private fun removeSharedPreference(name: String) {
        // Clearing through the editor empties the instance this process gets from
        // getSharedPreferences, even where deleting the file afterwards fails.
        application.getSharedPreferences(name, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            application.deleteSharedPreferences(name)
        } else {
            // deleteSharedPreferences exists only from Android N, so older versions delete the XML
            // file from the shared_prefs folder beside filesDir.
            application.filesDir.parent?.let { dir ->
                File("$dir/shared_prefs/$name.xml").let { file ->
                    try {
                        if (!file.delete()) {
                            Timber.w("Failed to delete $file")
                        }
                    } catch (e: Exception) {
                        Timber.w("Failed to delete $file")
                    }
                }
            }
        }
    }
}
