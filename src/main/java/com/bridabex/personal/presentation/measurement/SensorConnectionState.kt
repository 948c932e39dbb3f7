/*
 * Sensor connection states, from initializing through scanning and finding a sensor to connected,
 * with separate states for an ECG connection and an ECG and Omega connection, plus an error
 * carrying a message.
 */
package com.bridabex.personal.presentation.measurement

sealed class SensorConnectionState {
    object Initializing : SensorConnectionState()
    object SensorDisconnected : SensorConnectionState()
    object Scanning : SensorConnectionState()
    object SensorFound : SensorConnectionState()
    object SensorConnected : SensorConnectionState()
    object SensorECGConnected : SensorConnectionState()
    object SensorECGAndOmegaConnected : SensorConnectionState()
    data class Error(val message: String) : SensorConnectionState()
}
