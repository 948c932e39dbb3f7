/*
 * Turns the measuring controller's raw device streams into the measurement use cases. It relays
 * scan, connection, heart rate and battery streams, converts ECG and Omega packets, and derives
 * progress, ECG signal quality and a single measurement state. connectDevice subscribes private
 * callbacks to these streams and resets the per-session flags. Each callback updates shared
 * mutable fields such as connection statuses, heart rate, received flags and data validity, then
 * calls updateMeasurementState, which rebuilds the state from all of them and emits it only on
 * change. A session runs connectDevice, then startMeasurement, then saveMeasurement or
 * discardMeasurement; cancelMeasurement and disconnectDevice end it by clearing the subscriptions.
 */
package com.bridabex.personal.domain.interactors

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.DeviceConnectionStatus
import com.bridabex.personal.domain.entities.DeviceEntity
import com.bridabex.personal.domain.entities.ECGDataPacket
import com.bridabex.personal.domain.entities.ECGSignalQualityDetector
import com.bridabex.personal.domain.entities.ECGSignalQualityDetectorSettings
import com.bridabex.personal.domain.entities.EcgMeasurementProgressCalculator
import com.bridabex.personal.domain.entities.MeasurementFailureReason
import com.bridabex.personal.domain.entities.MeasurementIdentity
import com.bridabex.personal.domain.entities.MeasurementInfo
import com.bridabex.personal.domain.entities.MeasurementMetadata
import com.bridabex.personal.domain.entities.MeasurementProgress
import com.bridabex.personal.domain.entities.MeasurementProgressCalculator
import com.bridabex.personal.domain.entities.MeasurementState
import com.bridabex.personal.domain.entities.MeasurementState.MeasurementDone
import com.bridabex.personal.domain.entities.MeasurementState.MeasurementFailed
import com.bridabex.personal.domain.entities.MeasurementState.MeasurementRunning
import com.bridabex.personal.domain.entities.MeasurementState.NotReadyToMeasure
import com.bridabex.personal.domain.entities.MeasurementState.ReadyToMeasure
import com.bridabex.personal.domain.entities.NoiseLevel
import com.bridabex.personal.domain.entities.OmegaDataPacket
import com.bridabex.personal.domain.entities.OmegaMeasurementProgressCalculator
import com.bridabex.personal.domain.entities.SignalQuality
import com.bridabex.personal.domain.entities.UserBasicInfo
import com.bridabex.personal.domain.repositories.MeasuringController
import com.bridabex.personal.domain.repositories.SettingsRepository
import com.bridabex.personal.domain.usecases.MeasuringUseCases

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset.UTC

import timber.log.Timber

/**
 * Implements MeasuringUseCases on top of MeasuringController for connection, streaming and
 * recording. SettingsRepository supplies the audible guidance flag and the noise detector
 * thresholds.
 */
class MeasuringInteractors @Inject constructor(
    private val measuringController: MeasuringController,
    private val settingsRepository: SettingsRepository,
) : MeasuringUseCases {

    // Measurement states

    private var cancelled: Boolean = false

    /**
     * True between startMeasurement and cancelMeasurement, and set false again by connectDevice.
     * It gates the packet-loss checks and selects between the running, done and ready branches of
     * updateMeasurementState.
     */
    private var measuring: Boolean = false

    /**
     * Set by the first non-empty ECG packet after connectDevice; together with a positive heart
     * rate it allows ReadyToMeasure.
     */
    private var ecgReceived: Boolean = false

    /**
     * Becomes true once enough valid Omega packets arrive. While it is true, readiness also waits
     * for the Omega calculator, and its value at start is passed to startCollecting.
     */
    private var omegaReceived: Boolean = false

    private var measureOmegaIfPossible: Boolean = false

    // Helper classes for calculation signal quality and measurement progress

    private val ecgProgressCalculator: MeasurementProgressCalculator = EcgMeasurementProgressCalculator()

    private val omegaProgressCalculator: MeasurementProgressCalculator = OmegaMeasurementProgressCalculator()

    /**
     * Turns each noise level reading into a SignalQuality; its settings are rebuilt from stored
     * preferences by resetECGSignalQualityDetector.
     */
    private val ecgSignalQualityDetector: ECGSignalQualityDetector

    /**
     * Counts qualifying Omega packets seen while omegaReceived is false. It is reset only by
     * connectDevice or by an electrode disconnect outside a measurement, so a bad packet in
     * between does not reset it.
     */
    private var omegaReceivedCount: Int = 0

    // Measurements values

    private var previousDeviceConnectionStatus: DeviceConnectionStatus = DeviceConnectionStatus.DISCONNECTED

    /**
     * Previous and current are shifted on each status change, so updateMeasurementState can tell a
     * drop from CONNECTED apart from a connection that never succeeded.
     */
    private var currentDeviceConnectionStatus: DeviceConnectionStatus = DeviceConnectionStatus.DISCONNECTED

    private var previousMeasurementState: MeasurementState = NotReadyToMeasure

    /**
     * The previous state is kept so that only changes are emitted, and so the stop-and-timestamp
     * step runs once on entering MeasurementDone.
     */
    private var currentMeasurementState: MeasurementState = NotReadyToMeasure

    /**
     * Latest heart rate, overwritten by each device reading. startMeasurement and
     * cancelMeasurement reset it to DEFAULT_HEART_RATE, and connectDevice resets it to 0. Every
     * readiness check requires it to be above 0.
     */
    private var heartRate: Short = DEFAULT_HEART_RATE

    // For collecting last validity check state of ECG or Omega signal
    // And using it when the measurement state is updated
    private var dataValidity: DataValidity = DataValidity.VALID_DATA

    /**
     * The start time is stamped by startMeasurement and the end time on the first entry into
     * MeasurementDone. Both go into the metadata built by saveMeasurement.
     */
    private var measurementStartTime = OffsetDateTime.now(UTC)

    private var measurementEndTime: OffsetDateTime = OffsetDateTime.now(UTC)

    // Subjects for getting last event from receiving callbacks

    private val ecgProgress = PublishSubject.create<MeasurementProgress>()

    private val omegaProgress = PublishSubject.create<MeasurementProgress>()

    private val ecgSignalQuality = PublishSubject.create<SignalQuality>()

    /**
     * Receives a value only when updateMeasurementState computes a different state. Being a
     * PublishSubject, it replays nothing to late subscribers.
     */
    private val measurementState = PublishSubject.create<MeasurementState>()

    /**
     * Holds the subscriptions made by connectDevice. It is cleared rather than disposed, so it can
     * accept new subscriptions on the next connect.
     */
    private val disposables = CompositeDisposable()

    init {
        // The detector is first built with default thresholds. resetECGSignalQualityDetector then
        // replaces them with stored settings where these are available.
        ecgSignalQualityDetector = ECGSignalQualityDetector(
            ECGSignalQualityDetectorSettings(
                warningThreshold = NoiseLevel.defaultECGWarningThreshold,
                cancellationThreshold = NoiseLevel.defaultECGCancellingThreshold,
                warnAfter = Duration.ofSeconds(10),
                cancelAfter = Duration.ofSeconds(10),
                allowCancellationAfter = Duration.ofSeconds(2),
                startDetectionAfterWhenStarted = Duration.ofSeconds(5),
                startDetectionAfterWhenNotStarted = Duration.ofSeconds(7),
            )
        )

        resetECGSignalQualityDetector()
    }

    override fun isDeviceScanRunning(): Flowable<Boolean> {
        return measuringController.isDeviceScanRunning().distinctUntilChanged()
    }

    override fun deviceConnectionStatus(): Flowable<DeviceConnectionStatus> {
        // Also feeds subscribeDeviceConnectionState. Dropping repeats means each callback records
        // a status that differs from the previous emission.
        return measuringController.deviceConnectionStatus().distinctUntilChanged()
    }

    override fun heartRate(): Flowable<Short> {
        return measuringController.heartRate()
    }

    override fun ecgPackets(): Flowable<ECGDataPacket> {
        return measuringController.ecgPackets().map {
            ECGDataPacket(
                values = it.values.toList(),
                packetsLost = it.packetsLost
            )
        }
    }

    override fun omegaPackets(): Flowable<OmegaDataPacket> {
        return measuringController.omegaPackets().map {
            // Each raw value is scaled to millivolts. A packet counts as electrodes-connected only
            // if every value lies within ±80 mV. An empty packet passes that check, because zero
            // valid values equals zero values; onOmegaDataPacketChanged therefore also requires
            // values separately.
            val millivolts = it.values.map { value -> convertOmegaValue(value) }

            OmegaDataPacket(
                millivoltValues = millivolts,
                electrodesConnected = areOmegaValuesValid(millivolts),
                packetsLost = it.packetsLost
            )
        }
    }

    override fun ecgSignalQuality(): Flowable<SignalQuality> {
        // Unlike progress and state, signal quality is not deduplicated, so repeated Warn or
        // Notify values reach subscribers each time.
        return ecgSignalQuality.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun batteryLevel(): Flowable<Short> {
        return measuringController.batteryLevel()
    }

    override fun ecgMeasurementProgress(): Flowable<MeasurementProgress> {
        // LATEST keeps only the newest progress when a subscriber lags, and repeats are dropped.
        return ecgProgress.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    override fun omegaMeasurementProgress(): Flowable<MeasurementProgress> {
        return omegaProgress.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    override fun measurementState(): Flowable<MeasurementState> {
        return measurementState.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    override fun audibleGuidanceEnabled(): Flow<Boolean> {
        return settingsRepository.audibleMeasurementGuidanceEnabled()
    }

    override fun setAudibleGuidanceEnabled(enabled: Boolean) {
        settingsRepository.setAudibleMeasurementGuidanceEnabled(enabled)
    }

    override fun connectDevice(
        deviceEntity: DeviceEntity,
        measureOmegaIfPossible: Boolean,
    ) {
        Timber.d("Connect device")

        this.measureOmegaIfPossible = measureOmegaIfPossible

        // Reset recorded values
        this.heartRate = 0
        // Per-session flags start clean here, and dataValidity is reset only in this method.
        this.ecgReceived = false
        this.omegaReceived = false
        this.omegaReceivedCount = 0
        this.measuring = false
        this.cancelled = false
        this.dataValidity = DataValidity.VALID_DATA

        // Start collecting data
        subscribeDeviceConnectionState()
        subscribeHeartRate()
        subscribeECGPackets()
        subscribeOmegaPackets()
        subscribeECGSignalQuality()

        // Reloads thresholds from settings on each connect, so changed preferences take effect
        // from the next session.
        resetECGSignalQualityDetector()

        // Reset measurement progress emitters
        ecgProgress.onNext(MeasurementProgress.notStarted())
        // Subscribers see notStarted before any heart rate arrives; both values are emitted before
        // the controller is asked to connect.
        omegaProgress.onNext(MeasurementProgress.notStarted())

        measuringController.connectDevice(deviceEntity, measureOmegaIfPossible)
    }

    private fun resetECGSignalQualityDetector() {
        // Each setting falls back to a default when the repository returns a failure. The warning
        // delay and the detection start delays are fixed and are not read from settings.
        val warningThreshold: NoiseLevel = when (val result = settingsRepository.signalQualityWarningThreshold()) {
            is SuccessResponse -> NoiseLevel(result.data.value)
            is FailureResponse -> NoiseLevel.defaultECGWarningThreshold
        }

        val cancellationThreshold: NoiseLevel = when (val result = settingsRepository.signalQualityCancellationThreshold()) {
            is SuccessResponse -> NoiseLevel(result.data.value)
            is FailureResponse -> NoiseLevel.defaultECGCancellingThreshold
        }

        val cancelNoisyMeasurementAfter: Duration = when (val result = settingsRepository.cancelNoisyMeasurementAfter()) {
            is SuccessResponse -> result.data
            is FailureResponse -> Duration.ofSeconds(10)
        }

        val cancelMeasurementAfterTolerance: Duration = when (val result = settingsRepository.allowCancellationOfNoisyMeasurementAfter()) {
            is SuccessResponse -> result.data
            is FailureResponse -> Duration.ofSeconds(2)
        }

        ecgSignalQualityDetector.reset(
            settings = ECGSignalQualityDetectorSettings(
                warningThreshold = warningThreshold,
                cancellationThreshold = cancellationThreshold,
                warnAfter = Duration.ofSeconds(10),
                cancelAfter = cancelNoisyMeasurementAfter,
                allowCancellationAfter = cancelMeasurementAfterTolerance,
                startDetectionAfterWhenStarted = Duration.ofSeconds(5),
                startDetectionAfterWhenNotStarted = Duration.ofSeconds(7),
            )
        )
    }

    override fun cancelConnectingDevice() {
        Timber.d("Cancel connecting device")

        // Stop collecting data
        disposables.clear()
        // Subscriptions are cleared before the controller call, so status changes it causes no
        // longer reach the callbacks. The following updateMeasurementState works from the last
        // recorded connection status.
        measuringController.cancelConnectingDevice()

        // Update measurement state
        updateMeasurementState()
    }

    override fun disconnectDevice() {
        Timber.d("Disconnect device")

        // Stop collecting data
        disposables.clear()
        // Uses the same order as cancelConnectingDevice. If the last recorded status is CONNECTED,
        // the state computed afterwards depends on the measuring and cancelled flags rather than
        // on the disconnect.
        measuringController.disconnectDevice()

        // Update measurement state
        updateMeasurementState()
    }

    override fun startMeasurement() {
        Timber.d("Start measurement")

        // Reset recorded values
        this.measuring = true
        this.cancelled = false

        // Default heart rate
        this.heartRate = DEFAULT_HEART_RATE

        // Reset value helpers
        ecgProgressCalculator.reset()
        // Calculators are reset before the state update, so readiness is computed from the fresh
        // calculators.
        omegaProgressCalculator.reset()

        // Start measuring
        measurementStartTime = OffsetDateTime.now(UTC)
        // Unless readiness or a recorded validity problem decides otherwise, a CONNECTED device
        // now moves to MeasurementRunning.
        updateMeasurementState()

        ecgSignalQualityDetector.start()

        // The calculators are handed to the controller. omegaReceived is read at this moment, so
        // Omega detection that happens later does not change this argument.
        measuringController.startCollecting(ecgProgressCalculator, omegaProgressCalculator, omegaReceived)
    }

    override suspend fun saveMeasurement(
        user: UserBasicInfo,
        measurementInfo: MeasurementInfo,
    ): Response<MeasurementIdentity> {
        // The user's weight is replaced by the one entered for this measurement. endTime is the
        // value last set on entering MeasurementDone, or the construction time if that never
        // happened.
        val metadata = MeasurementMetadata(
            user = user.withNewWeight(measurementInfo.currentWeight),
            startTime = measurementStartTime,
            endTime = measurementEndTime,
            timeZoneOffsetMins = timeZoneOffsetInMinutes(),
            exerciseTag = measurementInfo.exerciseTag,
            comment = measurementInfo.comment,
            client = measurementInfo.clientInfo,
            questionnaire = measurementInfo.questionnaire
        )

        return measuringController.saveMeasurement(metadata)
    }

    override fun discardMeasurement() {
        measuringController.discardMeasurement()
    }

    override fun cancelMeasurement() {
        // Set states
        this.cancelled = true
        this.measuring = false

        // Reset heart rate
        this.heartRate = DEFAULT_HEART_RATE

        // Reset value helpers
        ecgProgressCalculator.reset()
        omegaProgressCalculator.reset()
        ecgSignalQualityDetector.reset()

        measuringController.cancelMeasurement()

        // disconnectDevice clears the subscriptions and then recomputes the state. If the
        // connection is still recorded as CONNECTED, cancelled being true yields CANCELLED_BY_USER
        // unless readiness was already reached; in that case the state falls through to the
        // non-measuring branches.
        disconnectDevice()
    }

    private fun subscribeDeviceConnectionState() {
        val disposable = deviceConnectionStatus()
            .subscribe(
                ::onDeviceConnectionStatusChanged,
                ::onDeviceConnectionStatusError,
            )

        disposables.add(disposable)
    }

    private fun subscribeHeartRate() {
        val disposable = heartRate()
            .subscribe(
                ::onHeartRateChanged,
                ::onHeartRateError,
            )

        disposables.add(disposable)
    }

    private fun subscribeECGPackets() {
        Timber.d("Subscribe ECG packets")
        val disposable = ecgPackets()
            .subscribe(
                ::onECGDataPacketChanged,
                ::onECGDataPacketError,
            )

        disposables.add(disposable)
    }

    private fun subscribeOmegaPackets() {
        val disposable = omegaPackets()
            .subscribe(
                ::onOmegaDataPacketChanged,
                ::onOmegaDataPacketError,
            )

        disposables.add(disposable)
    }

    private fun subscribeECGSignalQuality() {
        // Each noise reading passes through the detector inside map, so the detector is updated
        // only while this subscription is live. Its output feeds onECGSignalQualityChanged.
        val disposable = measuringController.ecgSignalNoiseLevel()
            .map { noiseLevelInDb ->
                ecgSignalQualityDetector.update(noiseLevelInDb)
            }
            .subscribe(
                ::onECGSignalQualityChanged,
                ::onECGSignalQualityError,
            )

        disposables.add(disposable)
    }

    // Receiving callbacks

    private fun onDeviceConnectionStatusChanged(deviceConnectionStatus: DeviceConnectionStatus) {
        // Previous is shifted before current, so updateMeasurementState sees the transition.
        previousDeviceConnectionStatus = currentDeviceConnectionStatus
        currentDeviceConnectionStatus = deviceConnectionStatus

        // Update measurement state
        updateMeasurementState()
    }

    private fun onDeviceConnectionStatusError(throwable: Throwable) {
        Timber.w("Getting device connection status failed: ${throwable.localizedMessage}")
    }

    private fun onHeartRateChanged(heartRate: Short) {
        this.heartRate = heartRate

        // Update progress
        ecgProgress.onNext(ecgProgressCalculator.calculateProgress(heartRate))
        // Both progress values are recomputed from every reading, even before startMeasurement.
        // Repeats are dropped only by the exposed flowables.
        omegaProgress.onNext(omegaProgressCalculator.calculateProgress(heartRate))

        // Update measurement state
        updateMeasurementState()
    }

    private fun onHeartRateError(throwable: Throwable) {
        Timber.w("Getting heart rate failed: ${throwable.localizedMessage}")
    }

    private fun onECGDataPacketChanged(dataPacket: ECGDataPacket) {
        // Check if no packets lost during ecg measurement
        if (measuring && dataPacket.packetsLost) {
            // Packet loss is recorded only while measuring, and the value persists until
            // connectDevice resets it.
            Timber.i("ECG packets lost")

            // Record invalid ecg data detected
            dataValidity = DataValidity.INVALID_ECG_DATA

            // Update measurement status
            updateMeasurementState()
        }

        // Check if the first ecg value is received saved it
        // And update measurement state
        if (dataPacket.values.isNotEmpty() && !ecgReceived) {
            // Only the first non-empty packet triggers a state update here; later packets skip
            // this block.
            this.ecgReceived = true
            updateMeasurementState()
        }
    }

    private fun onECGDataPacketError(throwable: Throwable) {
        Timber.w("Getting ECG data packet failed: ${throwable.localizedMessage}")
    }

    private fun onOmegaDataPacketChanged(dataPacket: OmegaDataPacket) {
        val hasValues: Boolean = dataPacket.millivoltValues.isNotEmpty()

        // Check if no packets lost during omega measurement
        if (measuring && dataPacket.packetsLost) {
            Timber.i("Omega packets lost")

            // Record invalid omega data detected
            dataValidity = DataValidity.INVALID_OMEGA_DATA

            // Update measurement status
            updateMeasurementState()
        }

        // Check data quality - do we have any measurements present?
        if (dataPacket.electrodesConnected && hasValues && !omegaReceived) {
            // Example: with omegaReceived false, the first three qualifying packets raise the
            // count to 1, 2 and 3. The fourth raises it to 4 and passes the > 3 check below, so
            // detection needs four qualifying packets.
            omegaReceivedCount++
        }

        // Check omega connection - is everything connected during measurement
        if (dataPacket.electrodesConnected && hasValues && !omegaReceived && omegaReceivedCount > 3) {
            Timber.d("Omega signal detected")

            // Omega is connected, save it and update measurement state
            this.omegaReceived = true

            updateMeasurementState()
        }

        // check omega disconnection during omega measurement and
        // in other case, if measurement not started reset omega flags
        if (!dataPacket.electrodesConnected && omegaReceived) {
            // Outside a measurement, a disconnect clears detection, so four new qualifying packets
            // are needed. During a measurement it is recorded as a failure, and omegaReceived
            // stays true.
            if (measuring) {
                Timber.i("Omega electrodes disconnected during measuring")

                // Record invalid omega data detected
                dataValidity = DataValidity.OMEGA_ELECTRODE_DISCONNECTED
            } else {
                // Reset omega status, reconnection is needed
                this.omegaReceived = false
                this.omegaReceivedCount = 0
            }

            updateMeasurementState()
        }
    }

    private fun onOmegaDataPacketError(throwable: Throwable) {
        Timber.w("Getting Omega data packet failed: ${throwable.localizedMessage}")
    }

    private fun onECGSignalQualityChanged(signalQuality: SignalQuality) {
        ecgSignalQuality.onNext(signalQuality)

        // A Warn is emitted first, then followed by a Notify carrying the same noise level.
        if (signalQuality is SignalQuality.Noisy.Warn) {
            ecgSignalQuality.onNext(SignalQuality.Noisy.Notify(signalQuality.noiseLevel))
        }

        if (signalQuality is SignalQuality.Noisy.Cancel) {
            // Only Cancel changes data validity; Warn and Notify leave the state untouched.
            dataValidity = DataValidity.TOO_NOISY_ECG_SIGNAL
            updateMeasurementState()
        }
    }

    private fun onECGSignalQualityError(throwable: Throwable) {
        Timber.w("Getting ECG signal quality failed: ${throwable.localizedMessage}")
    }

    private fun updateMeasurementState() {
        // The state is rebuilt on every call from the connection status, the flags, the heart rate
        // and the data validity. Branch order matters, because the first matching branch wins.
        previousMeasurementState = currentMeasurementState

        currentMeasurementState = when (currentDeviceConnectionStatus) {
            DeviceConnectionStatus.DISCONNECTED -> {
                // Sensor measurement in process and disconnected automatically
                if (previousDeviceConnectionStatus == DeviceConnectionStatus.CONNECTED) {
                    // Example: CONNECTED then DISCONNECTED gives SENSOR_DISCONNECTED, while
                    // CONNECTING then DISCONNECTED gives NotReadyToMeasure.
                    MeasurementFailed(MeasurementFailureReason.SENSOR_DISCONNECTED)
                } else {
                    // Sensor just can't get connected
                    NotReadyToMeasure
                }
            }

            DeviceConnectionStatus.CONNECTING -> {
                // Still measurement not ready
                NotReadyToMeasure
            }

            DeviceConnectionStatus.CONNECTED -> {
                // The cancelled check comes before the measuring checks; cancelMeasurement has
                // already set measuring to false at this point.
                if (!isMeasurementReady() && cancelled) {
                    // Measurement interrupted by user just after connect
                    MeasurementFailed(MeasurementFailureReason.CANCELLED_BY_USER)
                } else if (measuring && isMeasurementReady()) {
                    // Measurement done, because everything received and stop needed
                    if (previousMeasurementState != MeasurementDone) {
                        // Done is derived again on every later update while the measurement is
                        // ready. Checking the previous state ensures collection is stopped and the
                        // end time stamped only on the first entry.
                        measuringController.stopCollecting()
                        measurementEndTime = OffsetDateTime.now(UTC)
                    }
                    MeasurementDone
                } else if (measuring && !isMeasurementReady() && dataValidity != DataValidity.VALID_DATA) {
                    // Measurement failed because invalid ecg or omega data detected
                    // or omega electrodes became disconnected during measuring
                    // or because the ecg signal is too noisy
                    when (dataValidity) {
                        // Failure reasons are reported only while measuring and not yet ready;
                        // once ready, Done wins over any recorded problem.
                        DataValidity.INVALID_ECG_DATA -> MeasurementFailed(MeasurementFailureReason.INVALID_ECG_DATA)
                        DataValidity.INVALID_OMEGA_DATA -> MeasurementFailed(MeasurementFailureReason.INVALID_OMEGA_DATA)
                        DataValidity.OMEGA_ELECTRODE_DISCONNECTED -> MeasurementFailed(MeasurementFailureReason.OMEGA_ELECTRODE_DISCONNECTED)
                        DataValidity.TOO_NOISY_ECG_SIGNAL -> MeasurementFailed(MeasurementFailureReason.TOO_NOISY_ECG_SIGNAL)
                        // Excluded by the enclosing condition; it is listed so that the when
                        // covers every DataValidity value.
                        DataValidity.VALID_DATA -> MeasurementRunning
                    }
                } else if (measuring) {
                    // Still measurement running
                    MeasurementRunning
                } else if (!measuring && ecgReceived && heartRate > 0) {
                    // ECG received and heart rate is detected
                    // and measurement not started then ready to measure
                    ReadyToMeasure
                } else {
                    // In other cases measurement still not ready
                    NotReadyToMeasure
                }
            }

            else -> previousMeasurementState
        }

        // If measurement state changed emit to subscribers
        if (currentMeasurementState != previousMeasurementState) {
            measurementState.onNext(currentMeasurementState)
        }
    }

    private fun isMeasurementReady(): Boolean {
        // Omega readiness is required only once omegaReceived is set. Without Omega, only the ECG
        // calculator and a positive heart rate count.
        val ecgStatus =
            ecgProgressCalculator.isReady() && heartRate > 0
        val omegaStatus =
            if (omegaReceived) omegaProgressCalculator.isReady() else true

        return ecgStatus && omegaStatus
    }

    private fun areOmegaValuesValid(millivoltValues: List<Float>): Boolean {
        val validOmegaValues = millivoltValues.count { isOmegaValueValid(it) }

        return validOmegaValues == millivoltValues.size
    }

    private fun timeZoneOffsetInMinutes(): Int {
        // The UTC offset is zero, so the result is the device's local offset. For example, +05:30
        // gives 19800 s, which Math.rint turns into 330 minutes.
        val localUtcOffsetInSeconds = OffsetDateTime.now().offset.totalSeconds.toDouble()
        val utcOffsetInSeconds = OffsetDateTime.now(UTC).offset.totalSeconds.toDouble()

        return Math.rint((localUtcOffsetInSeconds - utcOffsetInSeconds) / 60.0).toInt()
    }

    private fun convertOmegaValue(value: Short): Float {
        // Raw sensor value scaled to millivolts
        val millivolts = value * 0.07091054F

        // Example: raw 1000 gives about 70.9 mV, inside the valid range. Raw values beyond about
        // ±1128 fall outside it.
        return millivolts
    }

    private fun isOmegaValueValid(value: Float): Boolean {
        // Closed range, so exactly -80 or 80 mV counts as valid.
        return value in MIN_VALID_OMEGA_MILLIVOLT_VALUE..MAX_VALID_OMEGA_MILLIVOLT_VALUE
    }

    companion object {
        /**
         * Nonzero, so it passes the heart rate > 0 readiness checks.
         */
        private const val DEFAULT_HEART_RATE: Short = 75

        private const val MIN_VALID_OMEGA_MILLIVOLT_VALUE: Float = -80F
        private const val MAX_VALID_OMEGA_MILLIVOLT_VALUE: Float = 80F

        /**
         * Only the last recorded problem is kept: a later problem overwrites an earlier one, and
         * only connectDevice resets the value to VALID_DATA.
         */
        enum class DataValidity {
            VALID_DATA,
            INVALID_ECG_DATA,
            INVALID_OMEGA_DATA,
            OMEGA_ELECTRODE_DISCONNECTED,
            TOO_NOISY_ECG_SIGNAL
        }
    }
}
