/*
 * Groups operating-system, device and app details into one value for formatting.
 */
package com.bridabex.personal.common

data class BuildInformation(
    val os: OperatingSystemInfo,
    val device: DeviceInfo,
    val app: AppInfo
)
