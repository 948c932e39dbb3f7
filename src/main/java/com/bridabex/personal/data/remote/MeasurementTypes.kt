package com.bridabex.personal.data.remote

/**
 * Hard-coded identifiers of the measurement types sent to the backend.
 */
object MeasurementTypes {
    /**
     * Any change to these strings sends a different type identifier.
     */
    const val OMEGA_MEASUREMENT_ID = "3fb62d68-bd4a-48e1-a6ac-6a8f5bb96758"

    const val ECG_MEASUREMENT_ID = "334d8e9c-5ceb-492a-920f-9f3c910169b1"
}
