/*
 * Holds a screen's pixel size, its density values, and its size and density buckets.
 */
package com.bridabex.personal.ui.common

data class ScreenInformation(
    val heightInPixels: Int,
    val widthInPixels: Int,
    val density: Float,
    val densityDpi: Int,
    val scaledDensity: Float,
    val sizeBucket: ScreenSize,
    val densityBucket: ScreenDensity
)
