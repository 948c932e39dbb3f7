/*
 * Describes the calling client (identity, OS, device, app, location, operator and language), with
 * every field non-null.
 */
package com.bridabex.personal.data

data class ClientData(
    val identity: String,
    val identityId: String,
    val osName: String,
    val osVersion: String,
    val deviceManufacturer: String,
    val deviceModel: String,
    val appName: String,
    val appVersion: String,
    val location: CoordinateData,
    val operator: String,
    val language: String
)
