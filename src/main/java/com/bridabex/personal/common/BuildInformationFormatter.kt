/*
 * Turns a BuildInformation into text by pairing seven fixed labels with their values and applying
 * one format string to each pair, concatenated in that order.
 */
package com.bridabex.personal.common

object BuildInformationFormatter {
    fun format(itemFormat: String, buildInformation: BuildInformation): String {
        // The label fills the first specifier and the value the second, so "%s=%s;" ends with "App
        // build number=241;".
        return listOf(
            "OS name" to buildInformation.os.name,
            "OS version" to buildInformation.os.version,
            "Device manufacturer" to buildInformation.device.manufacturer,
            "Device model" to buildInformation.device.model,
            "App name" to buildInformation.app.name,
            "App version" to buildInformation.app.version,
            "App build number" to buildInformation.app.buildNumber
        ).format(itemFormat)
    }
}
