/*
 * Declares the measuring contract. A suspending call saves a finished measurement, and plain calls
 * drive the device connection and the measurement lifecycle. The device, signal and measurement
 * readings come back as RxJava Flowable streams. Only the audible-guidance setting is read through
 * a coroutine Flow, so callers must handle both reactive styles.
 */
package com.bridabex.personal.domain.usecases

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.DeviceConnectionStatus
import com.bridabex.personal.domain.entities.DeviceEntity
import com.bridabex.personal.domain.entities.ECGDataPacket
import com.bridabex.personal.domain.entities.MeasurementIdentity
import com.bridabex.personal.domain.entities.MeasurementInfo
import com.bridabex.personal.domain.entities.MeasurementProgress
import com.bridabex.personal.domain.entities.MeasurementState
import com.bridabex.personal.domain.entities.OmegaDataPacket
import com.bridabex.personal.domain.entities.SignalQuality
import com.bridabex.personal.domain.entities.UserBasicInfo

import io.reactivex.rxjava3.core.Flowable

import kotlinx.coroutines.flow.Flow

interface MeasuringUseCases {
    /**
     * Suspends until the save completes, and returns a Response that carries the
     * MeasurementIdentity of the stored record for the given user.
     */
    suspend fun saveMeasurement(
        user: UserBasicInfo,
        measurementInfo: MeasurementInfo
    ): Response<MeasurementIdentity>

    fun isDeviceScanRunning(): Flowable<Boolean>
    fun deviceConnectionStatus(): Flowable<DeviceConnectionStatus>
    /**
     * The boolean asks the implementation to also measure omega when it can; the Omega streams
     * below carry that data.
     */
    fun connectDevice(deviceEntity: DeviceEntity, measureOmegaIfPossible: Boolean)
    fun disconnectDevice()
    fun cancelConnectingDevice()

    fun startMeasurement()
    /**
     * Discard and cancel are separate entry points, so an implementation may treat dropping a
     * measurement differently from aborting one in progress.
     */
    fun discardMeasurement()
    fun cancelMeasurement()

    fun ecgPackets(): Flowable<ECGDataPacket>
    fun ecgMeasurementProgress(): Flowable<MeasurementProgress>
    fun ecgSignalQuality(): Flowable<SignalQuality>
    fun heartRate(): Flowable<Short>
    fun batteryLevel(): Flowable<Short>
    fun omegaPackets(): Flowable<OmegaDataPacket>
    fun omegaMeasurementProgress(): Flowable<MeasurementProgress>
    fun measurementState(): Flowable<MeasurementState>

    /**
     * The setter is fire-and-forget, and the new value is observed through audibleGuidanceEnabled
     * rather than returned.
     */
    fun setAudibleGuidanceEnabled(enabled: Boolean)
    fun audibleGuidanceEnabled(): Flow<Boolean>
}
