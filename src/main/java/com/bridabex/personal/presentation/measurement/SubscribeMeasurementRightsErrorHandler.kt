/*
 * Passes a measurement rights subscription error unchanged to the view model's handler.
 */
package com.bridabex.personal.presentation.measurement

internal class SubscribeMeasurementRightsErrorHandler(
    private val viewModel: MeasurementViewModel
) {
    operator fun invoke(error: Throwable) {
        viewModel.measurementRightsError(error)
    }
}
