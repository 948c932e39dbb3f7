package com.bridabex.personal.domain.entities

/**
 * Both branches are sealed, so a when over NoRights and Rights can be exhaustive.
 */
sealed class MeasurementRights {
    sealed class NoRights : MeasurementRights() {
        object InvalidLicense : NoRights()
        object InvalidSubscription : NoRights()
        object CanStartTrial : NoRights()
    }

    sealed class Rights : MeasurementRights() {
        object ECGOnly : Rights()

        /**
         * Same as [Rights.ECGOnly] but omega measuring is also enabled
         */
        object ECGAndOmega : Rights()
    }
}
