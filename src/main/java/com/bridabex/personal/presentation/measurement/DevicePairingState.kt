/*
 * Outcome of resolving a paired device: not yet resolved, found with its DeviceEntity, none
 * paired, or resolution failed with a UIError.
 */
package com.bridabex.personal.presentation.measurement

import com.bridabex.personal.domain.entities.DeviceEntity
import com.bridabex.personal.presentation.common.UIError

sealed class DevicePairingState {
    object DevicePairingNotResolved : DevicePairingState()
    data class PairedDevice(val device: DeviceEntity): DevicePairingState()
    object DeviceNotPaired: DevicePairingState()
    data class ResolvingPairedDeviceFailed(val error: UIError): DevicePairingState()
}
