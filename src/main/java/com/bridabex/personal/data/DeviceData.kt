/*
 * Holds the address and name that DeviceDataSource stores for the selected device.
 */
package com.bridabex.personal.data

data class DeviceData(
    val address: String,
    val name: String
)
