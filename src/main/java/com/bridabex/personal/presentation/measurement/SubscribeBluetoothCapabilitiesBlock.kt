/*
 * Forwards each Bluetooth capability value to the view model. An upstream error goes to the error
 * callback instead and ends the collection.
 */
package com.bridabex.personal.presentation.measurement

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class SubscribeBluetoothCapabilitiesBlock(
    private val viewModel: MeasurementViewModel
) {
    suspend operator fun invoke() {
        viewModel.deviceUseCases.detectCapabilities()
            .catch { viewModel.onBluetoothCapabilitiesError(it) }
            .collect { connectivity ->
                viewModel.onBluetoothCapabilitiesChanged(connectivity)
            }
    }
}
