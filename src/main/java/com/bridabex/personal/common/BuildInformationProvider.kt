/*
 * Assembles a BuildInformation snapshot from AndroidConstants, the platform Build fields and fixed
 * app values.
 */
package com.bridabex.personal.common

import android.os.Build

object BuildInformationProvider {
    fun getBuildInformation(): BuildInformation {
        // The version is the user-visible release string from Build.VERSION.RELEASE.
        val osInfo = OperatingSystemInfo(
            identity = AndroidConstants.OS_IDENTITY,
            identityId = AndroidConstants.OS_IDENTITY_ID,
            name = AndroidConstants.OS_NAME,
            version = Build.VERSION.RELEASE
        )
        val deviceInfo = DeviceInfo(
            model = Build.MODEL,
            manufacturer = Build.MANUFACTURER
        )
        // App details are literals here rather than read from the installed package.
        val appInfo = AppInfo(
            name = "com.bridabex",
            version = "3.2.241",
            buildNumber = 241
        )
        return BuildInformation(osInfo, deviceInfo, appInfo)
    }
}
