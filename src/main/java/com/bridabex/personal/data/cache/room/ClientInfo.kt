/*
 * Room entity for table client_info, one row per identity value, recording the device, operating
 * system, app, mobile operator, language and location reported for it.
 */
package com.bridabex.personal.data.cache.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "client_info")
data class ClientInfo(
    @PrimaryKey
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
