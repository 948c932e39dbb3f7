/*
 * Groups the device's screen information into one value for the provider and the formatter.
 */
package com.bridabex.personal.ui.common

data class DeviceInformation(
    val screen: ScreenInformation
)
