/*
 * Maps each ScreenDensity to a short uppercase label such as "XHDPI". UNKNOWN is the only value
 * not listed, so it falls to the else branch and gives "Unknown".
 */
package com.bridabex.personal.ui.common

object ScreenDensityBucketFormatter {
    fun format(screenDensity: ScreenDensity): String {
        return when (screenDensity) {
            ScreenDensity.LOW -> "LDPI"
            ScreenDensity.MEDIUM -> "MDPI"
            ScreenDensity.HIGH -> "HDPI"
            ScreenDensity.XHIGH -> "XHDPI"
            ScreenDensity.XXHIGH -> "XXHDPI"
            ScreenDensity.XXXHIGH -> "XXXHDPI"
            ScreenDensity.TV -> "TV"
            else -> "Unknown"
        }
    }
}
