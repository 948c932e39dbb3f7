/*
 * A closed set of screen states for a measurement flow: setup steps (StartMeasurement), the live
 * measurement and its outcomes, a Stopped state, and saving and analysis afterwards
 * (MeasurementCompleted). Because every level is sealed, a `when` expression over these states can
 * be exhaustive without an else branch. States that carry readings or errors are data classes
 * compared by value, and the rest are singleton objects.
 */
package com.bridabex.personal.presentation.measurement

import com.bridabex.personal.presentation.common.UIError

sealed class MeasurementViewState {

    sealed class Measurement : MeasurementViewState() {
        /**
         * Heart rate and battery level default to -1, progress to 0, and signal quality to
         * Nominal(0), so the state can be built before any reading arrives; omegaConnected has no
         * default and must always be given.
         */
        data class MeasurementRunning(
                val heartRate: Int = -1,
                val batteryLevel: Int = -1,
                val ecgProgress: Float = 0.0f,
                val omegaProgress: Float = 0.0f,
                val omegaConnected: Boolean,
                val signalQuality: SignalQuality = SignalQuality.Nominal(0)
        ) : Measurement()

        object MeasurementDone : Measurement()
        object MeasurementCancelledByUser : Measurement()

        data class MeasurementFailed(val reason: MeasurementFailureReason) : Measurement()

        /**
         * Carried by MeasurementFailed to say why a running measurement stopped.
         */
        enum class MeasurementFailureReason {
            SENSOR_LOST,
            INVALID_ECG_DATA,
            INVALID_OMEGA_DATA,
            OMEGA_ELECTRODE_DISCONNECTED,
            TOO_NOISY_ECG_SIGNAL
        }
    }


    object Stopped : MeasurementViewState()

    sealed class StartMeasurement : MeasurementViewState() {
        object Initializing : StartMeasurement()
        object NoRightsToMeasure : StartMeasurement()
        object SensorNotPaired : StartMeasurement()
        object BluetoothNotSupported : StartMeasurement()
        object BluetoothDisabled : StartMeasurement()
        object LocationPermissionSoftDenied : StartMeasurement()
        object LocationPermissionHardDenied : StartMeasurement()
        object LocationAccessDisabled : StartMeasurement()
        object ScanningSensor : StartMeasurement()
        object SensorFound : StartMeasurement()
        /**
         * SensorConnected and ReadyToMeasure have the same fields, but a data class only equals
         * its own type, so two with equal values still differ.
         */
        data class SensorConnected(
                val ecgConnected: Boolean,
                val omegaConnected: Boolean,
                val heartRate: Int = -1,
                val batteryLevel: Int = -1,
                val signalQuality: SignalQuality = SignalQuality.Nominal(0)
        ) : StartMeasurement()

        data class ReadyToMeasure(
                val ecgConnected: Boolean,
                val omegaConnected: Boolean,
                val heartRate: Int = -1,
                val batteryLevel: Int = -1,
                val signalQuality: SignalQuality = SignalQuality.Nominal(0)
        ) : StartMeasurement()

        /**
         * These failures wrap a UIError, while ErrorConnectingSensor carries only a message
         * string.
         */
        data class FailedLoadingPairedSensor(val error: UIError) : StartMeasurement()
        data class FailedToResolveMeasurementRights(val error: UIError) : StartMeasurement()
        data class FailedToResolveBluetoothCapabilities(val error: UIError) : StartMeasurement()
        data class ErrorConnectingSensor(val message: String) : StartMeasurement()
        object SensorDisconnected : StartMeasurement()
    }

    /**
     * States after recording ends: saving, analysis, and a failure state for each.
     */
    sealed class MeasurementCompleted : MeasurementViewState() {
        object MeasurementNotProcessed : MeasurementCompleted()
        object SavingMeasurement : MeasurementCompleted()
        object AnalysingMeasurement : MeasurementCompleted()
        object AnalysisDone : MeasurementCompleted()
        data class SavingMeasurementFailed(val error: UIError): MeasurementCompleted()
        data class AnalysisFailed(val error: UIError): MeasurementCompleted()
    }
}
