/*
 * Maps each ScreenSize to a lowercase label. UNKNOWN is the one value not listed, so it falls to
 * else and gives "undefined".
 */
package com.bridabex.personal.ui.common

object ScreenSizeBucketFormatter {
    fun format(sizeBucket: ScreenSize): String {
        return when (sizeBucket) {
            ScreenSize.SMALL -> "small"
            ScreenSize.NORMAL -> "normal"
            ScreenSize.LARGE -> "large"
            ScreenSize.XLARGE -> "xlarge"
            else -> "undefined"
        }
    }
}
