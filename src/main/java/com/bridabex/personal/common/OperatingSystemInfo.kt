/*
 * Operating-system identity, identifier, display name and release version for BuildInformation.
 */
package com.bridabex.personal.common

data class OperatingSystemInfo(
    val identity: String,
    val identityId: String,
    val name: String,
    val version: String
)
