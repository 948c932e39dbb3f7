/*
 * Turns device screen details into text. It converts the size and density buckets to labels, pairs
 * each value with a fixed caption, and passes the pairs with the caller's item format to a shared
 * format extension.
 */
package com.bridabex.personal.ui.common

import com.bridabex.personal.common.format

object DeviceInformationFormatter {

    fun format(itemFormat: String, deviceInformation: DeviceInformation) : String {
        // Only the two bucket enums go through their own formatters. The pixel and density numbers
        // are passed as they are.
        val screenSize = ScreenSizeBucketFormatter.format(deviceInformation.screen.sizeBucket)
        val screenDensity = ScreenDensityBucketFormatter.format(deviceInformation.screen.densityBucket)

        return listOf(
                "Height in pixels" to deviceInformation.screen.heightInPixels,
                "Width in pixels" to deviceInformation.screen.widthInPixels,
                "Density" to deviceInformation.screen.density,
                "Density DPI" to deviceInformation.screen.densityDpi,
                "Scaled density" to deviceInformation.screen.scaledDensity,
                "Screen size bucket" to screenSize,
                "Density bucket" to screenDensity
            ).format(itemFormat)
    }
}
