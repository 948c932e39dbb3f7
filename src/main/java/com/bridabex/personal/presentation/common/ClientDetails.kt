/*
 * Carries a client's identity, device, app, location, operator and language details, which
 * ClientDetailsAdapter converts to domain ClientInfo.
 */
package com.bridabex.personal.presentation.common

data class ClientDetails(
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
    val language: String,
)
