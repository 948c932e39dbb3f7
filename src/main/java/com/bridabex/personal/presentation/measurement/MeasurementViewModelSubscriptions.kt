/*
 * Suspending extensions that collect two use-case flows, measurement rights and the selected
 * device, and pass each value and any upstream error to MeasurementViewModel handlers.
 */
package com.bridabex.personal.presentation.measurement

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun MeasurementViewModel.subscribeMeasurementRights() {
    // Suspends until the flow ends; an upstream error is handled here and then completes the flow,
    // so collect returns.
    subscriptionUseCases.getMeasurementRightsForLoggedInUser().catch { error ->
        SubscribeMeasurementRightsErrorHandler(this@subscribeMeasurementRights)(error)
    }.collect { response ->
        measurementRightsChanged(response)
    }
}

suspend fun MeasurementViewModel.subscribePairedDevice() {
    deviceUseCases.getSelectedDevice().catch { error ->
        onPairedDeviceError(error)
    }.collect { response ->
        onPairedDeviceChanged(response)
    }
}
