/*
 * Groups identity, operating system, device, app, location, operator and language details
 * describing a client.
 */
package com.bridabex.personal.domain.entities

data class ClientInfo(
    val identity: String,
    val identityId: String,
    val osName: String,
    val osVersion: String,
    val deviceManufacturer: String,
    val deviceModel: String,
    val appName: String,
    val appVersion: String,
    val location: Coordinate,
    val operator: String,
    val language: String
)
