/*
 * Fixed operating-system identity strings that BuildInformationProvider copies into
 * OperatingSystemInfo.
 */
package com.bridabex.personal.common

object AndroidConstants {
    const val OS_IDENTITY = "Android"
    const val OS_IDENTITY_ID = "DC1CA066-44BE-4CB4-B01B-D27CB65F2941"
    const val OS_NAME = "Android"
}
