/*
 * Reads the activity's display metrics and screen configuration and packs them into
 * DeviceInformation. Below Android R it uses the deprecated default display with getMetrics. From
 * R on it uses the activity's display with getRealMetrics. Both branches then map the screen
 * layout size and densityDpi onto the app's bucket enums.
 */
package com.bridabex.personal.ui.common

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics

object DeviceInformationProvider {
    fun getDeviceInformation(activity: Activity): DeviceInformation {
        // The suppression covers defaultDisplay and getMetrics, which are deprecated from R. This
        // branch only runs below R.
        @Suppress("DEPRECATION")
        val screenInformation = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val displayMetrics = DisplayMetrics()
            // getMetrics reports the area available to the app, which can leave out system
            // decorations. getRealMetrics reports the whole display, so the two branches can give
            // different pixel sizes on the same hardware.
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

            ScreenInformation(
                heightInPixels = displayMetrics.heightPixels,
                widthInPixels = displayMetrics.widthPixels,
                density = displayMetrics.density,
                densityDpi = displayMetrics.densityDpi,
                scaledDensity = displayMetrics.scaledDensity,
                sizeBucket = activity.resources.getScreenSizeBucket(),
                densityBucket = displayMetrics.densityDpi.getDeviceDensityBucket()
            )
        } else {
            val displayMetrics = DisplayMetrics()
            // activity.display can be null. In that case the metrics keep their default zero
            // values, and every numeric field is reported as zero.
            activity.display?.getRealMetrics(displayMetrics)

            ScreenInformation(
                heightInPixels = displayMetrics.heightPixels,
                widthInPixels = displayMetrics.widthPixels,
                density = displayMetrics.density,
                densityDpi = displayMetrics.densityDpi,
                scaledDensity = displayMetrics.scaledDensity,
                sizeBucket = activity.resources.getScreenSizeBucket(),
                densityBucket = displayMetrics.densityDpi.getDeviceDensityBucket()
            )
        }

        return DeviceInformation(
            screen = screenInformation
        )
    }

    private fun Resources.getScreenSizeBucket(): ScreenSize {
        // The mask keeps only the size bits of screenLayout, so the value compares directly with
        // the SIZE constants. An undefined size falls to UNKNOWN.
        return when (this.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_SMALL -> ScreenSize.SMALL
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> ScreenSize.NORMAL
            Configuration.SCREENLAYOUT_SIZE_LARGE -> ScreenSize.LARGE
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> ScreenSize.XLARGE
            else -> ScreenSize.UNKNOWN
        }
    }

    private fun Int.getDeviceDensityBucket(): ScreenDensity {
        // Only exact standard DPI constants get a bucket. For example, 320 maps to XHIGH, but an
        // in-between value such as 400 maps to UNKNOWN.
        return when (this) {
            DisplayMetrics.DENSITY_LOW -> ScreenDensity.LOW
            DisplayMetrics.DENSITY_MEDIUM -> ScreenDensity.MEDIUM
            DisplayMetrics.DENSITY_TV -> ScreenDensity.TV
            DisplayMetrics.DENSITY_HIGH -> ScreenDensity.HIGH
            DisplayMetrics.DENSITY_XHIGH -> ScreenDensity.XHIGH
            DisplayMetrics.DENSITY_XXHIGH -> ScreenDensity.XXHIGH
            DisplayMetrics.DENSITY_XXXHIGH -> ScreenDensity.XXXHIGH
            else -> ScreenDensity.UNKNOWN
        }
    }
}
