/*
 * Drives a single Bluetooth LE measurement session. connectDevice scans for one device address,
 * and the first detected device gets a DeviceManager connection. That manager's callbacks push
 * connection status, heart rate, battery, noise level and ECG/Omega packets into PublishSubjects,
 * which are exposed as Flowables. Between startCollecting and stopCollecting, discardMeasurement
 * or cancelMeasurement, packets received after stabilization are also added to the
 * MeasurementDataCollector. saveMeasurement packages the collected data with the device's
 * accessory IDs and passes it to MeasurementDataSource. Packets are ignored until a device has
 * been detected, so connectDevice must come before any data flows.
 */
package com.bridabex.personal.data

import com.bridabex.devices.ble.Device
import com.bridabex.devices.ble.DeviceManager
import com.bridabex.devices.ble.DeviceManagerListener
import com.bridabex.devices.ble.DeviceScanner
import com.bridabex.devices.ble.gatt.GattManager
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.DataPacket
import com.bridabex.personal.domain.entities.DeviceConnectionStatus
import com.bridabex.personal.domain.entities.DeviceEntity
import com.bridabex.personal.domain.entities.MeasurementIdentity
import com.bridabex.personal.domain.entities.MeasurementProgressCalculator
import com.bridabex.personal.domain.entities.NoiseLevel
import com.bridabex.personal.domain.repositories.MeasuringController
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

/**
 * Acts as its own scan listener and device-manager listener, so scan events and device callbacks
 * arrive on the override methods below.
 */
class MeasuringControllerImpl @Inject constructor(
    private val deviceScannerBuilder: DeviceScanner.Builder,
    private val gattManager: GattManager,
    private val dataCollector: MeasurementDataCollector,
    private val measurementDataSource: MeasurementDataSource
) : MeasuringController, DeviceScanner.BleScannerActivityListener, DeviceManagerListener {

    /**
     * Stored by connectDevice and only used later, when onDeviceDetected calls
     * DeviceManager.connect.
     */
    private var measureOmegaIfPossible = false
    private var deviceScanner: DeviceScanner? = null
    private var deviceManager: DeviceManager? = null
    /**
     * The subjects are hot: a subscriber receives only values emitted after it subscribes.
     */
    private val deviceScanRunning: PublishSubject<Boolean> = PublishSubject.create()
    private val deviceConnectionStatus: PublishSubject<DeviceConnectionStatus> = PublishSubject.create()
    private val heartRate: PublishSubject<Short> = PublishSubject.create()
    private val ecgPackets: PublishSubject<DataPacket> = PublishSubject.create()
    private val omegaPackets: PublishSubject<DataPacket> = PublishSubject.create()
    private val ecgSignalNoiseLevel: PublishSubject<NoiseLevel> = PublishSubject.create()
    private val batteryLevel: PublishSubject<Short> = PublishSubject.create()
    /**
     * Stays null until the first matching device is detected; while it is null the packet handlers
     * drop every packet, and once it is set, further detections are ignored.
     */
    private var measurementDeviceData: MeasurementDeviceData? = null
    private var ecgProgressCalculator: MeasurementProgressCalculator? = null
    private var omegaProgressCalculator: MeasurementProgressCalculator? = null
    /**
     * Set per measurement by startCollecting; Omega values are collected only when this flag and
     * collecting are both true.
     */
    private var collectOmega = false
    private var collecting = false

    init {
        deviceScanRunning.onNext(false)
        deviceConnectionStatus.onNext(DeviceConnectionStatus.DISCONNECTED)
        heartRate.onNext(-1)
        batteryLevel.onNext(-1)
        this.ecgSignalNoiseLevel.onNext(NoiseLevel.minimumNoise)
    }

    /**
     * Each accessor uses LATEST, so a slow subscriber skips ahead to the newest value instead of
     * buffering every emission.
     */
    override fun isDeviceScanRunning(): Flowable<Boolean> = deviceScanRunning.toFlowable(BackpressureStrategy.LATEST)

    override fun deviceConnectionStatus(): Flowable<DeviceConnectionStatus> =
        deviceConnectionStatus.toFlowable(BackpressureStrategy.LATEST)

    override fun heartRate(): Flowable<Short> = heartRate.toFlowable(BackpressureStrategy.LATEST)

    override fun ecgPackets(): Flowable<DataPacket> = ecgPackets.toFlowable(BackpressureStrategy.LATEST)

    override fun omegaPackets(): Flowable<DataPacket> = omegaPackets.toFlowable(BackpressureStrategy.LATEST)

    override fun ecgSignalNoiseLevel(): Flowable<NoiseLevel> =
        ecgSignalNoiseLevel.toFlowable(BackpressureStrategy.LATEST)

    override fun batteryLevel(): Flowable<Short> = batteryLevel.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Clears the previous device state so onDeviceDetected will accept the next match, and pushes
     * -1 for heart rate and battery until the new device reports real values.
     */
    override fun connectDevice(device: DeviceEntity, measureOmegaIfPossible: Boolean) {
        measurementDeviceData = null
        deviceManager = null
        this.measureOmegaIfPossible = measureOmegaIfPossible
        heartRate.onNext(-1)
        batteryLevel.onNext(-1)
        collecting = false
        // The !! throws a NullPointerException if the adapter yields no DeviceData for this
        // entity, before any scan starts.
        val deviceData = DeviceDataAdapter.fromDeviceEntity(device)!!
        startDeviceScan(deviceData)
    }

    /**
     * Stops the scan before disconnecting, so a pending scan no longer reports devices after
     * cancellation.
     */
    override fun cancelConnectingDevice() {
        stopDeviceScan()
        deviceManager?.disconnect()
    }

    override fun disconnectDevice() {
        deviceManager?.disconnect()
    }

    override fun startCollecting(
        ecgProgressCalculator: MeasurementProgressCalculator,
        omegaProgressCalculator: MeasurementProgressCalculator,
        collectOmega: Boolean
    ) {
        Timber.d("startCollecting")
        this.ecgProgressCalculator = ecgProgressCalculator
        this.omegaProgressCalculator = omegaProgressCalculator
        // The calculators are started and the collector is emptied before collecting is set, so
        // the packet handlers only add values once this measurement's state is fresh.
        ecgProgressCalculator.start()
        omegaProgressCalculator.start()
        dataCollector.reset()
        this.collectOmega = collectOmega
        this.collecting = true
    }

    override fun stopCollecting() {
        // The guard makes repeated calls harmless. The collector is not reset here, so the data
        // stays available for saveMeasurement.
        if (collecting) {
            Timber.d("stopCollecting")
            collecting = false
            ecgProgressCalculator = null
            omegaProgressCalculator = null
        }
    }

    override suspend fun saveMeasurement(
        metadata: com.bridabex.personal.domain.entities.MeasurementMetadata
    ): Response<MeasurementIdentity> {
        // Omega data is included only if the collector reports it was collected; otherwise the
        // Omega part is null.
        val omegaMeasuredData = if (dataCollector.isOmegaCollected)
            MeasuredData(
                AccessoryId(measurementDeviceData?.omegaAccessoryId ?: ""),
                dataCollector.omegaData!!
            )
        else
            null
        // Accessory IDs fall back to an empty ID when no device was detected or the device has
        // none.
        val metaData = MeasurementMetadataAdapter.fromMeasurementMetaDataEntity(
            metadata,
            MeasuredData(
                AccessoryId(measurementDeviceData?.ecgAccessoryId ?: ""),
                dataCollector.ecgData
            ),
            omegaMeasuredData
        )
        // Maps each data-layer response type to a domain success or failure.
        return when (val response = measurementDataSource.saveMeasurement(metaData)) {
            is SuccessResponseData -> Response.success(MeasurementInfoDataAdapter.toMeasurementIdentity(response.data))
            is FailureResponseData -> Response.failure(ErrorAdapter.toErrorEntity(response.error))
        }
    }

    /**
     * Unlike stopCollecting, this also clears the collected data; cancelMeasurement performs
     * exactly the same steps.
     */
    override fun discardMeasurement() {
        collecting = false
        ecgProgressCalculator = null
        omegaProgressCalculator = null
        dataCollector.reset()
    }

    override fun cancelMeasurement() {
        collecting = false
        ecgProgressCalculator = null
        omegaProgressCalculator = null
        dataCollector.reset()
    }

    private fun startDeviceScan(device: DeviceData) {
        // Stops any earlier scanner first, so only one scan reports to this listener at a time.
        stopDeviceScan()
        deviceScanner = deviceScannerBuilder
            .setDeviceAddressFilter(arrayOf(device.address))
            .setServiceUuidFilter(arrayOf())
            .setScanDuration(30_000)
            .build()
        deviceScanner?.scan(this)
    }

    private fun stopDeviceScan() {
        deviceScanner?.stop()
    }

    override fun onScanStarted() {
        Timber.v("On device scan started")
        deviceScanRunning.onNext(true)
    }

    override fun onScanFinished() {
        Timber.v("On device scan finished")
        deviceScanRunning.onNext(false)
    }

    override fun onDeviceDetected(device: Device) {
        // Only the first detection after connectDevice is used, because measurementDeviceData is
        // then non-null.
        if (measurementDeviceData != null) return
        Timber.d("Device discovered: %s", device)
        measurementDeviceData = MeasurementDeviceData(device)
        // The scan is stopped before connecting, so no further detections arrive for this session.
        stopDeviceScan()
        deviceManager = DeviceManager(gattManager, device.bluetoothDevice, this)
        deviceManager?.connect(measureOmegaIfPossible)
        deviceConnectionStatus.onNext(DeviceConnectionStatus.CONNECTING)
    }

    override fun onHeartRateUpdated(address: String, heartRate: Short) {
        this.heartRate.onNext(heartRate)
    }

    override fun onBatteryLevelUpdated(address: String, batteryLevel: Short) {
        this.batteryLevel.onNext(batteryLevel)
    }

    override fun onECGPacketReceived(address: String, values: ShortArray, sequenceNumber: Short) {
        measurementDeviceData?.let {
            // A gap counts as loss only after a first packet has been stored, since the stored
            // value starts at 0. For example, if the previous number is 10 and 13 arrives, 13 - 1
            // - 10 = 2 packets are reported lost.
            val lostCount = if (it.ecgPrevSequenceNumber > 0 && it.ecgPrevSequenceNumber < sequenceNumber - 1) {
                val count = sequenceNumber - 1 - it.ecgPrevSequenceNumber
                Timber.w("ECG packet lost!")
                count
            } else {
                0
            }
            // Stored after the comparison, so the next packet is measured against this one.
            it.ecgPrevSequenceNumber = sequenceNumber.toShort()
            // If the calculator is null, the safe call yields null, which is not false, so nothing
            // is collected.
            if (collecting && ecgProgressCalculator?.isStabilizing == false) {
                dataCollector.addEcgValues(values)
            }
            // Every packet is published with its lost count, whether or not it was collected.
            ecgPackets.onNext(DataPacket(values, lostCount))
        }
    }

    override fun onOmegaPacketReceived(address: String, values: ShortArray, sequenceNumber: Short) {
        measurementDeviceData?.let {
            // Uses the same loss counting as the ECG handler, but tracks its own sequence number.
            val lostCount = if (it.omegaPrevSequenceNumber > 0 && it.omegaPrevSequenceNumber < sequenceNumber - 1) {
                val count = sequenceNumber - 1 - it.omegaPrevSequenceNumber
                Timber.w("Omega packet lost!")
                count
            } else {
                0
            }
            it.omegaPrevSequenceNumber = sequenceNumber.toShort()
            // Also requires collectOmega, so Omega values stay out of the collector for ECG-only
            // measurements.
            if (collecting && collectOmega && omegaProgressCalculator?.isStabilizing == false) {
                dataCollector.addOmegaValues(values)
            }
            omegaPackets.onNext(DataPacket(values, lostCount))
        }
    }


    override fun onSensorStatusUpdated(address: String, ecgNoiseLevel: Short, omegaNoiseLevel: Short) {
        // Only the ECG noise level is published; each new value replaces the previous one for
        // subscribers.
        this.ecgSignalNoiseLevel.onNext(NoiseLevel(ecgNoiseLevel))
    }

    /**
     * These four callbacks map the device manager's lifecycle one-to-one onto
     * DeviceConnectionStatus values.
     */
    override fun onConnecting(address: String) {
        Timber.d("Device %s connecting...", address)
        deviceConnectionStatus.onNext(DeviceConnectionStatus.CONNECTING)
    }

    override fun onConnected(address: String) {
        Timber.d("Device %s connected", address)
        deviceConnectionStatus.onNext(DeviceConnectionStatus.CONNECTED)
    }

    override fun onDisconnecting(address: String) {
        Timber.d("Device %s disconnecting...", address)
        deviceConnectionStatus.onNext(DeviceConnectionStatus.DISCONNECTING)
    }

    override fun onDisconnected(address: String) {
        Timber.d("Device %s disconnected", address)
        deviceConnectionStatus.onNext(DeviceConnectionStatus.DISCONNECTED)
    }

    /**
     * Measurement specific device data.
     */
    private class MeasurementDeviceData(device: Device) {

        /**
         * ECG accessory ID.
         */
        internal val ecgAccessoryId: String? = device.ecgAccessoryId

        /**
         * Omega accessory ID.
         */
        internal val omegaAccessoryId: String? = device.omegaAccessoryId

        /**
         * The sequence number of the last received ECG packet.
         */
        internal var ecgPrevSequenceNumber: Short = 0

        /**
         * The sequence number of the last received Omega packet.
         */
        internal var omegaPrevSequenceNumber: Short = 0

        /**
         * True if measurement data has been received
         */
        internal var isDataReceived = false

    }
}
