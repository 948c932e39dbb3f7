/*
 * Device model and manufacturer, as BuildInformationProvider reads them from Build.
 */
package com.bridabex.personal.common

data class DeviceInfo(
    val model: String,
    val manufacturer: String
)
