/*
 * Forwards each location access state to the view model. An upstream flow error goes to
 * onLocationAccessError, and collection then stops.
 */
package com.bridabex.personal.presentation.measurement

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class SubscribeLocationAccessStateBlock(
    private val viewModel: MeasurementViewModel
) {
    suspend operator fun invoke() {
        viewModel.deviceUseCases.getLocationAccessState()
            .catch { viewModel.onLocationAccessError(it) }
            .collect { locationAccess ->
                viewModel.onLocationAccessChanged(locationAccess)
            }
    }
}
