/*
 * Persists the chosen device as two preference strings, address and name, and rebuilds it only
 * when both are present.
 */
package com.bridabex.personal.data.cache

import com.bridabex.personal.data.DeviceData
import com.bridabex.personal.data.DeviceDataSource

import javax.inject.Inject

class LocalDeviceDataSource
@Inject
constructor(
    private val localApplicationPreferences: LocalApplicationPreferences
) : DeviceDataSource {

    override fun getSelectedDevice(): DeviceData? {
        val address = localApplicationPreferences.getString(DEVICE_ADDRESS_KEY)
        val name = localApplicationPreferences.getString(DEVICE_NAME_KEY)

        // An empty string counts as missing, so a device saved with an empty name reads back as
        // null.
        return if (address.isNullOrEmpty() || name.isNullOrEmpty()) {
            null
        } else {
            DeviceData(address, name)
        }
    }

    // Passing null clears both keys, after which getSelectedDevice returns null.
    override fun setSelectedDevice(device: DeviceData?) {
        if (device != null) {
            localApplicationPreferences.putString(DEVICE_ADDRESS_KEY, device.address)
            localApplicationPreferences.putString(DEVICE_NAME_KEY, device.name)
        } else {
            localApplicationPreferences.removeValue(DEVICE_ADDRESS_KEY)
            localApplicationPreferences.removeValue(DEVICE_NAME_KEY)
        }
    }

    companion object {
        private const val DEVICE_ADDRESS_KEY = "DeviceAddress"
        private const val DEVICE_NAME_KEY = "DeviceName"
    }
}
