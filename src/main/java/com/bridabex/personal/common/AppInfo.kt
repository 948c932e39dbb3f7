/*
 * Application name, version string and numeric build number, filled by BuildInformationProvider.
 */
package com.bridabex.personal.common

data class AppInfo(
    val name: String,
    val version: String,
    val buildNumber: Int
)
