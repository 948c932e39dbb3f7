/*
 * Controls a measuring device and exposes its data as RxJava Flowables, not coroutine Flows. These
 * streams carry connection status, ECG and omega packets, heart rate, battery and noise level. The
 * implied order is connect, then start collecting, then stop, then save or discard the
 * measurement, and finally disconnect. Only saving is a suspending call.
 */
package com.bridabex.personal.domain.repositories

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.DataPacket
import com.bridabex.personal.domain.entities.DeviceConnectionStatus
import com.bridabex.personal.domain.entities.DeviceEntity
import com.bridabex.personal.domain.entities.MeasurementIdentity
import com.bridabex.personal.domain.entities.MeasurementMetadata
import com.bridabex.personal.domain.entities.MeasurementProgressCalculator
import com.bridabex.personal.domain.entities.NoiseLevel
import io.reactivex.rxjava3.core.Flowable

interface MeasuringController {
    fun deviceConnectionStatus(): Flowable<DeviceConnectionStatus>
    fun omegaPackets(): Flowable<DataPacket>
    fun ecgPackets(): Flowable<DataPacket>
    fun isDeviceScanRunning(): Flowable<Boolean>
    fun heartRate(): Flowable<Short>
    fun batteryLevel(): Flowable<Short>
    fun ecgSignalNoiseLevel(): Flowable<NoiseLevel>

    /**
     * The flag asks for omega measuring only where possible, so the omegaPackets stream may stay
     * empty for a given device.
     */
    fun connectDevice(device: DeviceEntity, measureOmegaIfPossible: Boolean)
    /**
     * Takes a separate progress calculator for ECG and for omega; collectOmega decides whether
     * omega data is gathered at all.
     */
    fun startCollecting(ecgProgressCalculator: MeasurementProgressCalculator, omegaProgressCalculator: MeasurementProgressCalculator, collectOmega: Boolean)
    fun cancelConnectingDevice()
    fun stopCollecting()
    /**
     * Returns the identity of the stored measurement, built from the given metadata.
     */
    suspend fun saveMeasurement(metadata: MeasurementMetadata): Response<MeasurementIdentity>
    fun cancelMeasurement()
    fun discardMeasurement()
    fun disconnectDevice()
}
