/*
 * Lists detection states: setup, idle, scanning, and the Bluetooth, location-permission and
 * location-service conditions that stop scanning, plus an error with a message.
 */
package com.bridabex.personal.presentation.sensor

sealed class DetectionState {
    object Initializing : DetectionState()
    object Inactive : DetectionState()
    object Scanning : DetectionState()
    object BluetoothNotSupported : DetectionState()
    object BluetoothDisabled : DetectionState()
    object LocationPermissionNotChecked : DetectionState()
    object LocationPermissionSoftDenied : DetectionState()
    object LocationPermissionHardDenied : DetectionState()
    object LocationServiceDisabled : DetectionState()
    /**
     * Only this state carries data; every other case is a singleton object.
     */
    data class UnknownError(val message: String) : DetectionState()
}
