/*
 * Closed set of measurement access states, grouped under NoRights and Rights so a when can match a
 * group or case.
 */
package com.bridabex.personal.presentation.measurement

sealed class MeasurementRights  {
    sealed class NoRights : MeasurementRights() {
        object InvalidLicense : NoRights()
        object InvalidSubscription : NoRights()
        object CanStartTrial : NoRights()
    }

    sealed class Rights : MeasurementRights(){
        object ECGOnly : Rights()
        object ECGAndOmega : Rights()
    }
}
