/*
 * Holds the result of resolving measurement rights: not yet resolved, the resolved rights, or a
 * UIError.
 */
package com.bridabex.personal.presentation.measurement

import com.bridabex.personal.presentation.common.UIError

sealed class MeasurementRightsState {

    /**
     * Singleton state for when no resolution result exists yet.
     */
    object MeasurementRightsNotResolved : MeasurementRightsState()

    data class MeasurementRightsResolved(
        val measurementRights: MeasurementRights,
    ) : MeasurementRightsState()

    data class FailedToResolveMeasurementRights(
        val error: UIError,
    ) : MeasurementRightsState()
}
