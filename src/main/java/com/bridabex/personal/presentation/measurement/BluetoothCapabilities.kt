/*
 * Closed set of Bluetooth states: unresolved, unsupported, supported but unavailable, disabled,
 * enabled, or Error carrying a UIError, so a when over it can be exhaustive.
 */
package com.bridabex.personal.presentation.measurement

import com.bridabex.personal.presentation.common.UIError

sealed class BluetoothCapabilities {
    object NotResolved : BluetoothCapabilities()
    object NotSupported : BluetoothCapabilities()
    object SupportedNotAvailable : BluetoothCapabilities()
    object Disabled : BluetoothCapabilities()
    object Enabled : BluetoothCapabilities()
    data class Error(val error: UIError) : BluetoothCapabilities()
}
