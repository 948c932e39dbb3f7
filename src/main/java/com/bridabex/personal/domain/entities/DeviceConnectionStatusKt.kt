/*
 * Adds one-state checks on DeviceConnectionStatus; JvmName sets the class name Java callers use.
 */
@file:JvmName("DeviceConnectionStatusKt")

package com.bridabex.personal.domain.entities

fun DeviceConnectionStatus.isConnected() = this == DeviceConnectionStatus.CONNECTED

fun DeviceConnectionStatus.isConnecting() = this == DeviceConnectionStatus.CONNECTING

fun DeviceConnectionStatus.isDisconnected() = this == DeviceConnectionStatus.DISCONNECTED

fun DeviceConnectionStatus.isDisconnecting() = this == DeviceConnectionStatus.DISCONNECTING
