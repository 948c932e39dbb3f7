/*
 * Lists the connection lifecycle states of a device.
 */
package com.bridabex.personal.domain.entities

enum class DeviceConnectionStatus {
    DISCONNECTING,
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
