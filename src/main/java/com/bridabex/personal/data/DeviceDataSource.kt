/*
 * Reads and writes the single selected device, which may be null.
 */
package com.bridabex.personal.data

interface DeviceDataSource {

    fun getSelectedDevice() : DeviceData?
    fun setSelectedDevice(device: DeviceData?)
}
