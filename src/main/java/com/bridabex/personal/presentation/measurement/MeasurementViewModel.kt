/*
 * Drives a sensor measurement screen. It gathers Bluetooth, location, subscription rights,
 * pairing, connection, signal and progress inputs into MutableLiveData holders and reduces them
 * into one MeasurementViewState that the screen observes. initialise() attaches every holder as a
 * source of viewStateMediator and starts the Rx, coroutine and block subscriptions. Each source
 * change then calls updateViewState(), which picks a reducer by the family of the current view
 * state: start, measurement or completed. Rx streams are observed on the main scheduler and held
 * in a CompositeDisposable, while coroutine work runs in viewModelScope. Saving and analysing a
 * finished measurement run as suspend calls whose results move measurementAnalysisState.
 */
package com.bridabex.personal.presentation.measurement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.bridabex.personal.common.SchedulerProvider
import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.BluetoothLeConnectivity
import com.bridabex.personal.domain.entities.DeviceConnectionStatus
import com.bridabex.personal.domain.entities.DeviceEntity
import com.bridabex.personal.domain.entities.ECGDataPacket
import com.bridabex.personal.domain.entities.MeasurementFailureReason
import com.bridabex.personal.domain.entities.MeasurementProgress
import com.bridabex.personal.domain.entities.MeasurementState
import com.bridabex.personal.domain.entities.OmegaDataPacket
import com.bridabex.personal.domain.entities.UserBasicInfo
import com.bridabex.personal.domain.entities.isConnecting
import com.bridabex.personal.domain.entities.isDisconnected
import com.bridabex.personal.domain.entities.isDisconnecting
import com.bridabex.personal.domain.entities.LocationAccessState as DomainEntityLocationAccessState
import com.bridabex.personal.domain.entities.MeasurementRights as DomainEntityMeasurementRights
import com.bridabex.personal.domain.entities.SignalQuality as DomainEntitySignalQuality
import com.bridabex.personal.domain.usecases.DeviceUseCases
import com.bridabex.personal.domain.usecases.MeasuringUseCases
import com.bridabex.personal.domain.usecases.SubscriptionUseCases
import com.bridabex.personal.domain.usecases.SyncUseCases
import com.bridabex.personal.domain.usecases.UserUseCases
import com.bridabex.personal.presentation.common.ErrorMapper
import com.bridabex.personal.presentation.common.MeasurementUnit
import com.bridabex.personal.presentation.common.UIError
import com.bridabex.personal.presentation.common.Weight
import com.bridabex.personal.presentation.common.WeightValueRange
import com.bridabex.personal.presentation.common.formatter.ImperialWeightFormatter
import com.bridabex.personal.presentation.common.formatter.MetricWeightFormatter
import com.bridabex.personal.presentation.common.formatter.ValueFormatter
import com.bridabex.personal.presentation.common.grams
import com.bridabex.personal.presentation.common.kilograms
import com.bridabex.personal.presentation.common.pounds
import com.bridabex.personal.presentation.measurement.DevicePairingState.DeviceNotPaired
import com.bridabex.personal.presentation.measurement.DevicePairingState.PairedDevice
import com.bridabex.personal.presentation.measurement.DevicePairingState.ResolvingPairedDeviceFailed
import com.bridabex.personal.presentation.measurement.MeasurementViewState.Measurement
import com.bridabex.personal.presentation.measurement.MeasurementViewState.Measurement.MeasurementFailureReason.INVALID_ECG_DATA
import com.bridabex.personal.presentation.measurement.MeasurementViewState.Measurement.MeasurementFailureReason.INVALID_OMEGA_DATA
import com.bridabex.personal.presentation.measurement.MeasurementViewState.Measurement.MeasurementFailureReason.OMEGA_ELECTRODE_DISCONNECTED
import com.bridabex.personal.presentation.measurement.MeasurementViewState.Measurement.MeasurementFailureReason.SENSOR_LOST
import com.bridabex.personal.presentation.measurement.MeasurementViewState.Measurement.MeasurementFailureReason.TOO_NOISY_ECG_SIGNAL
import com.bridabex.personal.presentation.measurement.MeasurementViewState.MeasurementCompleted
import com.bridabex.personal.presentation.measurement.MeasurementViewState.StartMeasurement
import com.bridabex.personal.presentation.measurement.MeasurementViewState.StartMeasurement.BluetoothDisabled
import com.bridabex.personal.presentation.measurement.MeasurementViewState.StartMeasurement.BluetoothNotSupported
import com.bridabex.personal.presentation.measurement.MeasurementViewState.StartMeasurement.FailedLoadingPairedSensor
import com.bridabex.personal.presentation.measurement.MeasurementViewState.StartMeasurement.FailedToResolveBluetoothCapabilities
import com.bridabex.personal.presentation.measurement.MeasurementViewState.StartMeasurement.FailedToResolveMeasurementRights
import com.bridabex.personal.presentation.measurement.MeasurementViewState.StartMeasurement.LocationAccessDisabled
import com.bridabex.personal.presentation.measurement.MeasurementViewState.StartMeasurement.LocationPermissionHardDenied
import com.bridabex.personal.presentation.measurement.MeasurementViewState.StartMeasurement.LocationPermissionSoftDenied
import com.bridabex.personal.presentation.measurement.MeasurementViewState.StartMeasurement.NoRightsToMeasure
import com.bridabex.personal.presentation.measurement.MeasurementViewState.StartMeasurement.ReadyToMeasure
import com.bridabex.personal.presentation.measurement.MeasurementViewState.StartMeasurement.ScanningSensor
import com.bridabex.personal.presentation.measurement.MeasurementViewState.StartMeasurement.SensorConnected
import com.bridabex.personal.presentation.measurement.MeasurementViewState.StartMeasurement.SensorFound
import com.bridabex.personal.presentation.measurement.MeasurementViewState.StartMeasurement.SensorNotPaired
import com.bridabex.personal.presentation.measurement.subscribeMeasurementRights as observeMeasurementRights
import com.bridabex.personal.presentation.measurement.subscribePairedDevice as observePairedDevice

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Its public callbacks (onBluetoothCapabilitiesChanged, onLocationAccessChanged,
 * onPairedDeviceChanged and others) and its private Rx handlers write the same LiveData holders.
 * Callbacks that use setValue must therefore run on the main thread; only the rights and analysis
 * paths use postValue.
 */
class MeasurementViewModel @Inject constructor(
    private val measuringUseCases: MeasuringUseCases,
    val deviceUseCases: DeviceUseCases,
    val subscriptionUseCases: SubscriptionUseCases,
    val userUseCases: UserUseCases,
    private val syncUseCases: SyncUseCases,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Guards against duplicate connect calls: while it or connected is true, connectToDevice()
     * returns at once. reset() also uses it to decide whether a pending connection must be
     * cancelled.
     */
    private var connecting = false
    /**
     * Set only while reducing a connected status in reduceStartMeasurementViewState(). While it is
     * true, cancelConnectingDevice() does nothing and reset() disconnects instead.
     */
    private var connected = false

    /**
     * Derived from the resolved rights in measurementRightsChanged(). It gates whether ECG sample
     * lists reach ecgValues and takes part in the connectToDevice() decision.
     */
    private var canMeasureEcg = false
    /**
     * Gates publishing of Omega millivolt lists and is passed as the second argument of
     * connectDevice().
     */
    private var canMeasureOmega = false

    // Set when the first packet with data arrives.
    private var ecgReceived = false
    /**
     * Unlike ecgReceived, this also needs connected electrodes, and a packet reporting
     * disconnected electrodes sets it back to false, so it can flip more than once per connection.
     */
    private var omegaReceived = false
    /**
     * Public and mutable. It must be set before saveMeasurement() is called, or the save ends at
     * once in AnalysisFailed with an InvalidData error.
     */
    var user: UserBasicInfo? = null

    // Last states, the view state is only published when it changes.
    private var previousConnectionState = DeviceConnectionStatus.DISCONNECTED
    /**
     * Only updateViewStateIfChanged() writes this, and resetValues() leaves it alone. Direct
     * writes to viewStateMediator in initialise(), saveMeasurement() and resetValues() bypass it,
     * so it can differ from viewState.value.
     */
    private var previousViewState: MeasurementViewState = MeasurementViewState.Stopped

    private val measurementRightsState = MutableLiveData<MeasurementRightsState>()
    private val bluetoothCapabilities = MutableLiveData<BluetoothCapabilities>()
    /**
     * resetValues() never sets this, so it keeps its last value across reset(). Before any
     * setLocationPermission call it is null, which the start reducer reads as NOT_REQUESTED and
     * shows as Initializing.
     */
    private val locationPermission = MutableLiveData<LocationPermission>()
    private val locationAccessState = MutableLiveData<LocationAccessState>()
    private val devicePairingState = MutableLiveData<DevicePairingState>()
    private val isDeviceScanRunning = MutableLiveData<Boolean>()
    private val deviceConnectionStatus = MutableLiveData<DeviceConnectionStatus>()
    /**
     * -1 is the value held until the first reading arrives; resetValues() restores it, and the
     * reducers pass it on unchanged as an Int.
     */
    private val heartRate = MutableLiveData<Short>()
    private val batteryLevel = MutableLiveData<Short>()
    private val ecgSignalQuality = MutableLiveData<SignalQuality>()
    private val ecgValues = MutableLiveData<List<Short>>()
    private val omegaMillivoltValues = MutableLiveData<List<Float>>()
    /**
     * Progress fractions from the two progress streams. The reducers hand both to the view
     * separately; only their minimum goes through progressStateMediator.
     */
    private val ecgProgress = MutableLiveData<Float>()
    private val omegaProgress = MutableLiveData<Float>()
    private val measurementState = MutableLiveData<MeasurementState>()
    private val measurementAnalysisState = MutableLiveData<MeasurementAnalysisState>()
    /**
     * Public and mutable so code outside the class can replace the personal info;
     * personalInfoState exposes the same holder read-only.
     */
    val mutablePersonalInfoState = MutableLiveData<MeasurementPersonalInfoState>()
    /**
     * Holds min(ecgProgress, omegaProgress). Its only role here is to be a viewStateMediator
     * source, so either progress change reruns updateViewState().
     */
    private val progressStateMediator = MediatorLiveData<Float>()
    /**
     * Its value is both the published state and the selector in updateViewState(): the family it
     * holds decides which reducer handles the next change.
     */
    private val viewStateMediator = MediatorLiveData<MeasurementViewState>()
    val viewState: LiveData<MeasurementViewState> = viewStateMediator
    val personalInfoState: LiveData<MeasurementPersonalInfoState> = mutablePersonalInfoState

    val ecg: LiveData<List<Short>> = ecgValues
    val omegaMillivolts: LiveData<List<Float>> = omegaMillivoltValues
    /**
     * asLiveData collects the flow only while the LiveData has active observers, in
     * viewModelScope's context, so collection ends with the view model.
     */
    val audibleGuidanceEnabled: LiveData<Boolean> =
        measuringUseCases.audibleGuidanceEnabled().asLiveData(viewModelScope.coroutineContext)

    /**
     * Holds every Rx subscription made by subscribeValueChanges(), so one clear() in reset() ends
     * them all.
     */
    private val disposables = CompositeDisposable()

    init {
        // Gives every holder a defined start, including viewStateMediator = Stopped, which
        // initialise() requires before it does anything.
        resetValues()
    }

    override fun onCleared() {
        super.onCleared()

        // Reuses reset() so a pending or open device connection is cancelled or disconnected and
        // all Rx subscriptions are disposed. The framework cancels viewModelScope coroutines
        // separately.
        reset()
    }

    fun initialise() {
        Timber.d("Initialise")
        // Only a Stopped view state (from resetValues()) proceeds. initDataSources() must not run
        // twice without resetDataSources() in between, because MediatorLiveData rejects re-adding
        // a source with a different observer.
        if (viewState.value == MeasurementViewState.Stopped) {
            // Sources are attached while the state is still Stopped, so any immediate callbacks
            // reach updateStoppedMeasurementViewState() and do nothing. Initializing is then
            // written directly.
            initDataSources()
            viewStateMediator.value = MeasurementViewState.StartMeasurement.Initializing
            // The Rx streams are started before the capability, location and rights subscriptions,
            // but nothing leaves Initializing until Bluetooth, location permission, location
            // access and pairing are all resolved.
            subscribeValueChanges()
            subscribeBluetoothCapabilities()
            subscribeLocationAccessState()
            subscribeMeasurementRights()
            loadMeasurementPersonalInfo()
        }
    }

    fun reset() {
        Timber.d("Reset")
        // Sources are detached first, so the writes done by cancelConnectingDevice(),
        // disconnectFromDevice() and resetValues() reach no reducer, and none of them can call
        // connectToDevice() again.
        resetDataSources()
        // cancelConnectingDevice() returns early when connected is true; otherwise it clears both
        // flags, so the next check fails. For example, connecting=true with connected=false only
        // cancels, while connected=true skips the cancel and disconnects.
        if (connecting) {
            cancelConnectingDevice()
        }
        if (connecting || connected) {
            disconnectFromDevice()
        }
        // Disposes only the Rx subscriptions. clear() leaves the container usable for the next
        // initialise(), and coroutines in viewModelScope keep running until the view model is
        // cleared.
        disposables.clear()

        // Runs last so that flags touched above end at their initial values and the view state
        // returns to Stopped, which lets initialise() run again.
        resetValues()
    }

    fun startCollecting() {
        Timber.d("startCollecting")
        // Only the use case is told. The view state moves when measurementState later emits, for
        // example MeasurementRunning. Setting NotAnalysed clears any result left from an earlier
        // save.
        measuringUseCases.startMeasurement()
        measurementAnalysisState.value = MeasurementAnalysisState.NotAnalysed
    }

    fun cancelCollecting() {
        // Any outcome arrives through measurementState. If the use case emits MeasurementFailed
        // with CANCELLED_BY_USER, the measurement reducer shows MeasurementCancelledByUser.
        measuringUseCases.cancelMeasurement()
    }

    fun saveMeasurement(measurementDetails: MeasurementDetails) {
        Timber.d("Saving measurement data")
        // Written directly, bypassing updateViewStateIfChanged(), so updateViewState() switches to
        // the completed reducer. The Saving write on the next line then turns it into
        // SavingMeasurement.
        viewStateMediator.value = MeasurementViewState.MeasurementCompleted.MeasurementNotProcessed
        measurementAnalysisState.value = MeasurementAnalysisState.Saving

        // Copied into a local because a mutable property cannot be smart-cast to non-null.
        val userBasicInfo = user
        if (userBasicInfo == null) {
            measurementAnalysisState.value =
                MeasurementAnalysisState.AnalysisFailed(
                    UIError.InvalidData(Exception("User ID is missing"))
                )
        } else {
            // Save and analysis run in viewModelScope, so reset() does not stop them. Results are
            // published with postValue, which delivers them on the main thread.
            viewModelScope.launch {
                val measurementInfo = MeasurementDetailsAdapter.toMeasurementInfo(measurementDetails)
                // On success the same coroutine goes on into analyseMeasurement(), so the states
                // run Saving, Analysing, then AnalysisDone or AnalysisFailed. A save failure stops
                // at SavingFailed.
                when (val status = measuringUseCases.saveMeasurement(userBasicInfo, measurementInfo)) {
                    is SuccessResponse -> analyseMeasurement()
                    is FailureResponse -> measurementAnalysisState.postValue(
                        MeasurementAnalysisState.SavingFailed(ErrorMapper.toUIError(status.error))
                    )
                }
            }
        }
    }

    fun discardMeasurement() {
        Timber.d("Discard measurement data")
        // Only the use case is told; no holder or view state changes here.
        measuringUseCases.discardMeasurement()
    }

    fun enableAudibleGuidance() {
        // This class does not write audibleGuidanceEnabled itself; any change there comes through
        // the use case's flow.
        measuringUseCases.setAudibleGuidanceEnabled(true)
    }

    fun disableAudibleGuidance() {
        measuringUseCases.setAudibleGuidanceEnabled(false)
    }

    fun setLocationPermissionGrantedAndScanIfPossible() {
        // No scan is started here. The value only feeds the start reducer, which may then call
        // connectToDevice() when a device is paired and no scan is running.
        locationPermission.value = LocationPermission.GRANTED
    }

    fun setLocationPermissionSoftDenied() {
        // DENIED_SOFT makes isBluetoothIssue() true and shows LocationPermissionSoftDenied, unless
        // another input is still unresolved, in which case Initializing wins.
        locationPermission.value = LocationPermission.DENIED_SOFT
    }

    fun setLocationPermissionHardDenied() {
        // DENIED_HARD takes precedence over every Bluetooth or location-access problem in
        // reduceBluetoothIssueViewState().
        locationPermission.value = LocationPermission.DENIED_HARD
    }

    /**
     * Restores the holders and flags. locationPermission, locationAccessState, user, the personal
     * info state and previousViewState keep their values.
     */
    private fun resetValues() {
        bluetoothCapabilities.value = BluetoothCapabilities.NotResolved
        measurementRightsState.value = MeasurementRightsState.MeasurementRightsNotResolved
        devicePairingState.value = DevicePairingState.DevicePairingNotResolved
        isDeviceScanRunning.value = false
        deviceConnectionStatus.value = DeviceConnectionStatus.DISCONNECTED
        heartRate.value = -1
        batteryLevel.value = -1
        // Starts at the optimal quality until the first signal-quality value arrives.
        ecgSignalQuality.value = SignalQualityAdapter.optimalSignalQuality()
        ecgValues.value = emptyList()
        omegaMillivoltValues.value = emptyList()
        ecgProgress.value = 0f
        omegaProgress.value = 0f
        measurementState.value = MeasurementState.NotReadyToMeasure
        measurementAnalysisState.value = MeasurementAnalysisState.NotAnalysed
        viewStateMediator.value = MeasurementViewState.Stopped
        connecting = false
        connected = false
        canMeasureEcg = false
        canMeasureOmega = false
        ecgReceived = false
        omegaReceived = false
        previousConnectionState = DeviceConnectionStatus.DISCONNECTED
    }

    private fun initDataSources() {
        // Progress reaches the view state indirectly: both progress holders update
        // progressStateMediator, which is itself added as a source below.
        progressStateMediator.addSource(ecgProgress) { updateProgress() }
        progressStateMediator.addSource(omegaProgress) { updateProgress() }
        // Every holder that a reducer reads is a source, so any change reruns updateViewState().
        // ecgReceived and omegaReceived are plain fields, so their changes show only on the next
        // source change.
        viewStateMediator.addSource(measurementRightsState) { updateViewState() }
        viewStateMediator.addSource(bluetoothCapabilities) { updateViewState() }
        viewStateMediator.addSource(locationPermission) { updateViewState() }
        viewStateMediator.addSource(locationAccessState) { updateViewState() }
        viewStateMediator.addSource(deviceConnectionStatus) { updateViewState() }
        viewStateMediator.addSource(devicePairingState) { updateViewState() }
        viewStateMediator.addSource(isDeviceScanRunning) { updateViewState() }
        viewStateMediator.addSource(progressStateMediator) { updateViewState() }
        viewStateMediator.addSource(heartRate) { updateViewState() }
        viewStateMediator.addSource(batteryLevel) { updateViewState() }
        viewStateMediator.addSource(ecgSignalQuality) { updateViewState() }
        viewStateMediator.addSource(measurementState) { updateViewState() }
        viewStateMediator.addSource(measurementAnalysisState) { updateViewState() }

        // Seeds a default personal info with the formatter and weight range chosen by its unit;
        // loadMeasurementPersonalInfo() runs afterwards in initialise().
        with(MeasurementPersonalInfo.defaultNewInstance()) {
            mutablePersonalInfoState.value = MeasurementPersonalInfoState(
                this,
                weightFormatterForMeasurementUnit(this.measurementUnit),
                weightValueRangeForMeasurementUnit(this.measurementUnit)
            )
        }
    }

    private fun resetDataSources() {
        // Mirrors initDataSources(); removing a source that was never added has no effect.
        progressStateMediator.removeSource(ecgProgress)
        progressStateMediator.removeSource(omegaProgress)
        viewStateMediator.removeSource(measurementRightsState)
        viewStateMediator.removeSource(bluetoothCapabilities)
        viewStateMediator.removeSource(locationPermission)
        viewStateMediator.removeSource(locationAccessState)
        viewStateMediator.removeSource(devicePairingState)
        viewStateMediator.removeSource(isDeviceScanRunning)
        viewStateMediator.removeSource(deviceConnectionStatus)
        viewStateMediator.removeSource(progressStateMediator)
        viewStateMediator.removeSource(heartRate)
        viewStateMediator.removeSource(batteryLevel)
        viewStateMediator.removeSource(ecgSignalQuality)
        viewStateMediator.removeSource(measurementState)
        viewStateMediator.removeSource(measurementAnalysisState)
    }

    private fun subscribeValueChanges() {
        // Each Rx handler below runs on the main scheduler, so it may use setValue. The
        // paired-device subscription runs as a coroutine instead.
        subscribePairedDevice()
        subscribeDeviceScanRunning()
        subscribeDeviceConnectionState()
        subscribeBatteryLevel()
        subscribeHeartRate()
        subscribeECGPackets()
        subscribeOmegaPackets()
        subscribeECGSignalState()
        subscribeECGMeasurementProgress()
        subscribeOmegaMeasurementProgress()
        subscribeMeasurementState()
    }

    private fun connectToDevice() {
        // This is called from a reducer on every relevant source change, so this guard is what
        // keeps it to one connect attempt per connection.
        if (connecting || connected) {
            return
        }
        // connecting is set even when no paired device is present and no connect call is made.
        // Later calls then return early until cancelConnectingDevice(), disconnectFromDevice(),
        // reset() or a lost connection clears it.
        connecting = true

        Timber.d("connectToDevice")

        // The connect call is skipped only when canMeasureEcg is false and canMeasureOmega is
        // true. For example, ECG allowed connects, and neither allowed connects as well.
        if (canMeasureEcg || !canMeasureOmega) {
            val state = devicePairingState.value
            if (state is DevicePairingState.PairedDevice) {
                // Receipt flags are cleared before connecting so the connected states report only
                // data from this connection.
                ecgReceived = false
                omegaReceived = false
                // The pairing state is read from the holder at call time rather than passed in, so
                // it reflects the latest value.
                measuringUseCases.connectDevice(state.device, canMeasureOmega)
            }
        }
    }

    private fun cancelConnectingDevice() {
        // Once connected there is no pending connection to cancel, so reset() relies on
        // disconnectFromDevice() instead.
        if (connected) {
            return
        }

        Timber.d("cancelConnectingDevice")

        measuringUseCases.cancelConnectingDevice()
        // Clears the same state as disconnectFromDevice(), so a later reducer run can call
        // connectToDevice() again.
        connecting = false
        connected = false
        ecgReceived = false
        omegaReceived = false
        previousConnectionState = DeviceConnectionStatus.DISCONNECTED
        measurementAnalysisState.value = MeasurementAnalysisState.NotAnalysed
    }

    private fun disconnectFromDevice() {
        // Called from reset() whenever either flag is set, whether or not a connect call was made.
        measuringUseCases.disconnectDevice()
        connecting = false
        connected = false
        ecgReceived = false
        omegaReceived = false
        previousConnectionState = DeviceConnectionStatus.DISCONNECTED
        measurementAnalysisState.value = MeasurementAnalysisState.NotAnalysed
    }

    private fun updateProgress() {
        // Missing values count as 0, so the combined progress stays 0 until both streams emit. For
        // example, ECG 0.8 and Omega 0.5 give 0.5.
        val ecgProgressValue = ecgProgress.value ?: 0f
        val omegaProgressValue = omegaProgress.value ?: 0f
        progressStateMediator.value = min(ecgProgressValue, omegaProgressValue)
    }

    private fun updateViewState() {
        // A reducer may return a state of another family, for example
        // Measurement.MeasurementRunning from the start reducer, which changes the reducer for the
        // next change. MeasurementCompleted is entered only through saveMeasurement().
        when (viewState.value) {
            is MeasurementViewState.Stopped ->
                updateStoppedMeasurementViewState()
            is MeasurementViewState.StartMeasurement ->
                updateStartMeasurementViewState()
            is MeasurementViewState.Measurement ->
                updateMeasurementViewState()
            is MeasurementViewState.MeasurementCompleted ->
                updateMeasurementCompletedViewState()
            else -> Unit
        }
    }

    private fun updateViewStateIfChanged(viewState: MeasurementViewState) {
        // Compared with ==; writing an equal value would re-notify observers, since LiveData
        // dispatches every setValue.
        if (viewState == previousViewState) {
            return
        }

        viewStateMediator.value = viewState
        previousViewState = viewState
    }

    /**
     * Takes a snapshot of every input, with a fallback for null, then hands it to the reducer. The
     * reducer can also call connectToDevice() and set connected as side effects.
     */
    private fun updateStartMeasurementViewState() {
        val deviceConnectionStatus = deviceConnectionStatus.value ?: DeviceConnectionStatus.DISCONNECTED
        val previousState = previousViewState
        val btCapabilities = bluetoothCapabilities.value ?: BluetoothCapabilities.NotResolved
        val permission = locationPermission.value ?: LocationPermission.NOT_REQUESTED
        val lState = locationAccessState.value ?: LocationAccessState.NOT_REQUESTED
        val rightsState = measurementRightsState.value
            ?: MeasurementRightsState.MeasurementRightsNotResolved
        val pairingState = devicePairingState.value ?: DevicePairingState.DevicePairingNotResolved
        val scanning = isDeviceScanRunning.value ?: false
        val mState = measurementState.value ?: MeasurementState.NotReadyToMeasure
        // Plain fields, read at the moment the reduction runs.
        val isReceivingEcgData = ecgReceived
        val isReceivingOmegaData = omegaReceived
        val heartRate = heartRate.value ?: (-1).toShort()
        val battery = batteryLevel.value ?: (-1).toShort()
        val quality = ecgSignalQuality.value ?: SignalQualityAdapter.optimalSignalQuality()
        val ecgProgress = ecgProgress.value ?: 0f
        val omegaProgress = omegaProgress.value ?: 0f

        val newViewState = reduceStartMeasurementViewState(
            previousState, btCapabilities, permission, lState, rightsState,
            pairingState, scanning, deviceConnectionStatus, mState,
            isReceivingEcgData, isReceivingOmegaData, heartRate, battery,
            quality, ecgProgress, omegaProgress
        )

        updateViewStateIfChanged(newViewState)
    }

    private fun updateMeasurementViewState() {
        // Reads only what the running-measurement reducer needs. Pairing, Bluetooth and location
        // changes still reach this path but cannot change its result.
        val previousState = previousViewState
        val mState = measurementState.value ?: MeasurementState.NotReadyToMeasure
        val isReceivingOmegaData = omegaReceived
        val heartRate = heartRate.value ?: (-1).toShort()
        val batteryLevel = batteryLevel.value ?: (-1).toShort()
        val ecgSignalQuality = ecgSignalQuality.value ?: SignalQualityAdapter.optimalSignalQuality()
        val ecgProgress = ecgProgress.value ?: 0f
        val omegaProgress = omegaProgress.value ?: 0f

        val newViewState = reduceMeasurementViewState(
            previousState, mState, isReceivingOmegaData,
            heartRate, batteryLevel, ecgSignalQuality,
            ecgProgress, omegaProgress
        )

        updateViewStateIfChanged(newViewState)
    }

    private fun updateMeasurementCompletedViewState() {
        // Null falls back to NotAnalysed, shown as MeasurementNotProcessed.
        val analysisState = measurementAnalysisState.value ?: MeasurementAnalysisState.NotAnalysed
        val newViewState = reduceMeasurementCompletedViewState(analysisState)

        updateViewStateIfChanged(newViewState)
    }

    /**
     * Stopped ignores every source change; only initialise() leaves this state.
     */
    private fun updateStoppedMeasurementViewState() {}

    // Maps the current values to the view state before the measurement starts.
    private fun reduceStartMeasurementViewState(
        previousState: MeasurementViewState,
        bluetoothCapabilities: BluetoothCapabilities,
        locationPermission: LocationPermission,
        locationAccessState: LocationAccessState,
        measurementRightsState: MeasurementRightsState,
        devicePairingState: DevicePairingState,
        isScanningDevices: Boolean,
        deviceConnectionStatus: DeviceConnectionStatus,
        measurementState: MeasurementState,
        isReceivingEcgData: Boolean,
        isReceivingOmegaData: Boolean,
        heartRate: Short,
        batteryLevel: Short,
        ecgSignalQuality: SignalQuality,
        ecgProgress: Float,
        omegaProgress: Float
    ): MeasurementViewState {
        // Branches are checked in order, so an unresolved input wins over everything. For example,
        // DENIED_SOFT while bluetoothCapabilities is still NotResolved still yields Initializing.
        return when {
            isInitializing(
                bluetoothCapabilities = bluetoothCapabilities,
                locationPermission = locationPermission,
                locationAccessState = locationAccessState,
                devicePairingState = devicePairingState
            ) -> {
                StartMeasurement.Initializing
            }

            // SupportedNotAvailable, Enabled and LOCATION_ON are not issues, so those values fall
            // through to the connection-status branches.
            isBluetoothIssue(
                bluetoothCapabilities = bluetoothCapabilities,
                locationPermission = locationPermission,
                locationAccessState = locationAccessState
            ) -> {
                reduceBluetoothIssueViewState(
                    previousState = previousState,
                    bluetoothCapabilities = bluetoothCapabilities,
                    locationPermission = locationPermission,
                    locationAccessState = locationAccessState
                )
            }

            // Disconnecting is treated like disconnected, so the reducer may try connectToDevice()
            // during it; the connecting/connected guard stops a second call.
            deviceConnectionStatus.isDisconnected() || deviceConnectionStatus.isDisconnecting() -> {
                reduceStartMeasurementWhileNotConnectedState(
                    previousState = previousState,
                    measurementRightsState = measurementRightsState,
                    devicePairingState = devicePairingState,
                    isScanningDevices = isScanningDevices
                )
            }

            // A connecting status shows SensorFound whatever the rights or pairing.
            deviceConnectionStatus.isConnecting() -> SensorFound

            else -> {
                // This is the only place that sets connected to true, as a side effect of reducing
                // a status that is neither disconnected, disconnecting nor connecting. From then
                // on reset() disconnects the device, and connectToDevice() and
                // cancelConnectingDevice() return early until the connection is lost.
                connected = true
                reduceStartMeasurementWhileSensorConnectedState(
                    previousState = previousState,
                    measurementState = measurementState,
                    isReceivingEcgData = isReceivingEcgData,
                    isReceivingOmegaData = isReceivingOmegaData,
                    heartRate = heartRate,
                    batteryLevel = batteryLevel,
                    ecgSignalQuality = ecgSignalQuality,
                    ecgProgress = ecgProgress,
                    omegaProgress = omegaProgress
                )
            }
        }
    }

    /**
     * NotReadyToMeasure and ReadyToMeasure keep the previous state here, so once the Measurement
     * family is reached this path never returns to the start family.
     */
    private fun reduceMeasurementViewState(
        previousState: MeasurementViewState,
        measurementState: MeasurementState,
        isReceivingOmegaData: Boolean,
        heartRate: Short,
        batteryLevel: Short,
        ecgSignalQuality: SignalQuality,
        ecgProgress: Float,
        omegaProgress: Float

    ): MeasurementViewState = when (measurementState) {
        MeasurementState.MeasurementRunning ->
            Measurement.MeasurementRunning(
                heartRate.toInt(),
                batteryLevel.toInt(),
                ecgProgress,
                omegaProgress,
                isReceivingOmegaData,
                ecgSignalQuality
            )

        // MeasurementDone carries no data; the screen then presumably calls saveMeasurement() to
        // reach the completed family.
        MeasurementState.MeasurementDone -> Measurement.MeasurementDone
        is MeasurementState.MeasurementFailed -> reduceMeasurementFailureViewState(measurementState)
        else -> previousState
    }

    /**
     * Both failure kinds share AnalysisFailed, so only the carried error tells a save failure from
     * an analysis failure.
     */
    private fun reduceMeasurementCompletedViewState(
        measurementAnalysisState: MeasurementAnalysisState
    ): MeasurementCompleted = when (measurementAnalysisState) {
        MeasurementAnalysisState.NotAnalysed -> MeasurementCompleted.MeasurementNotProcessed
        MeasurementAnalysisState.Saving -> MeasurementCompleted.SavingMeasurement
        MeasurementAnalysisState.Analysing -> MeasurementCompleted.AnalysingMeasurement
        MeasurementAnalysisState.AnalysisDone -> MeasurementCompleted.AnalysisDone
        is MeasurementAnalysisState.SavingFailed ->
            MeasurementCompleted.AnalysisFailed(measurementAnalysisState.error)

        is MeasurementAnalysisState.AnalysisFailed ->
            MeasurementCompleted.AnalysisFailed(measurementAnalysisState.error)
    }

    /**
     * True while any of the four inputs is still at its unresolved value. Measurement rights are
     * not part of this check and are handled later in the not-connected reducer.
     */
    private fun isInitializing(
        bluetoothCapabilities: BluetoothCapabilities,
        locationPermission: LocationPermission,
        locationAccessState: LocationAccessState,
        devicePairingState: DevicePairingState
    ): Boolean =
        bluetoothCapabilities == BluetoothCapabilities.NotResolved ||
                locationPermission == LocationPermission.NOT_REQUESTED ||
                locationAccessState == LocationAccessState.NOT_REQUESTED ||
                devicePairingState == DevicePairingState.DevicePairingNotResolved

    private fun isBluetoothIssue(
        bluetoothCapabilities: BluetoothCapabilities,
        locationPermission: LocationPermission,
        locationAccessState: LocationAccessState
    ): Boolean =
        locationPermission == LocationPermission.DENIED_SOFT ||
                locationPermission == LocationPermission.DENIED_HARD ||
                bluetoothCapabilities == BluetoothCapabilities.NotSupported ||
                bluetoothCapabilities == BluetoothCapabilities.Disabled ||
                bluetoothCapabilities is BluetoothCapabilities.Error ||
                locationAccessState == LocationAccessState.LOCATION_OFF

    /**
     * The order sets precedence when several problems exist at once: permission, Bluetooth
     * support, Bluetooth enabled, capability error, then location off. For example, Disabled
     * together with LOCATION_OFF shows BluetoothDisabled.
     */
    private fun reduceBluetoothIssueViewState(
        previousState: MeasurementViewState,
        bluetoothCapabilities: BluetoothCapabilities,
        locationPermission: LocationPermission,
        locationAccessState: LocationAccessState
    ): MeasurementViewState = when {
        locationPermission == LocationPermission.DENIED_SOFT -> LocationPermissionSoftDenied
        locationPermission == LocationPermission.DENIED_HARD -> LocationPermissionHardDenied
        bluetoothCapabilities == BluetoothCapabilities.NotSupported -> BluetoothNotSupported
        bluetoothCapabilities == BluetoothCapabilities.Disabled -> BluetoothDisabled
        bluetoothCapabilities is BluetoothCapabilities.Error ->
            FailedToResolveBluetoothCapabilities(
                error = bluetoothCapabilities.error
            )

        locationAccessState == LocationAccessState.LOCATION_OFF -> LocationAccessDisabled
        else -> previousState
    }

    private fun reduceStartMeasurementWhileNotConnectedState(
        previousState: MeasurementViewState,
        measurementRightsState: MeasurementRightsState,
        devicePairingState: DevicePairingState,
        isScanningDevices: Boolean
    ): MeasurementViewState {
        // Rights are checked before pairing, so with NoRights or a rights failure no connection is
        // attempted even when a device is paired.
        when (measurementRightsState) {
            // Measurement rights not resolved yet -> nothing to do
            MeasurementRightsState.MeasurementRightsNotResolved -> return previousState

            // Rights are resolved so we can proceed to pairing state
            is MeasurementRightsState.MeasurementRightsResolved -> {
                val rights = measurementRightsState.measurementRights
                // Subscription is not allowing us to measure -> update UI
                if (rights is MeasurementRights.NoRights) {
                    return NoRightsToMeasure
                }
            }

            // There was a failure in the use case -> update UI
            is MeasurementRightsState.FailedToResolveMeasurementRights ->
                return FailedToResolveMeasurementRights(
                    error = measurementRightsState.error
                )
        }

        // We have rights let's check the pairing state
        when (devicePairingState) {
            // Device pairing not resolved -> nothing to do
            DevicePairingState.DevicePairingNotResolved -> Unit

            // We have a paired device -> connect unless a scan is running
            is DevicePairingState.PairedDevice -> if (!isScanningDevices) {
                // The connection starts here, inside a reducer; the guard in connectToDevice()
                // keeps later source changes from repeating it.
                connectToDevice()
            }

            // There is no device paired -> update UI
            DevicePairingState.DeviceNotPaired -> return SensorNotPaired

            // There was a failure in the use case -> update UI
            is DevicePairingState.ResolvingPairedDeviceFailed ->
                return FailedLoadingPairedSensor(devicePairingState.error)
        }

        // With a paired device and no scan, previousState is returned, so the screen stays as it
        // was until the status moves to connecting and SensorFound appears.
        return if (isScanningDevices) {
            // Update UI about scan status
            ScanningSensor
        } else {
            // We are in the same state:
            // nothing to do, just return the last state
            previousState
        }
    }

    /**
     * This handles the start phase, so MeasurementDone and MeasurementFailed keep the previous
     * start state here; only MeasurementRunning moves to the Measurement family.
     */
    private fun reduceStartMeasurementWhileSensorConnectedState(
        previousState: MeasurementViewState,
        measurementState: MeasurementState,
        isReceivingEcgData: Boolean,
        isReceivingOmegaData: Boolean,
        heartRate: Short,
        batteryLevel: Short,
        ecgSignalQuality: SignalQuality,
        ecgProgress: Float,
        omegaProgress: Float
    ): MeasurementViewState {
        // Handled states, any other keeps the previous state:
        // - NotReadyToMeasure: sensor connected, receiving ECG & Omega data
        // - ReadyToMeasure: ready to start the measurement
        // - MeasurementRunning: the measurement is in progress
        return when {
            measurementState == MeasurementState.NotReadyToMeasure ->
                SensorConnected(
                    isReceivingEcgData,
                    isReceivingOmegaData,
                    heartRate.toInt(),
                    batteryLevel.toInt(),
                    ecgSignalQuality
                )

            measurementState == MeasurementState.ReadyToMeasure ->
                ReadyToMeasure(
                    isReceivingEcgData,
                    isReceivingOmegaData,
                    heartRate.toInt(),
                    batteryLevel.toInt(),
                    ecgSignalQuality
                )

            measurementState == MeasurementState.MeasurementRunning ->
                Measurement.MeasurementRunning(
                    heartRate.toInt(),
                    batteryLevel.toInt(),
                    ecgProgress,
                    omegaProgress,
                    isReceivingOmegaData,
                    ecgSignalQuality
                )

            else -> previousState
        }
    }

    /**
     * Covers every failure reason. Only SENSOR_DISCONNECTED is renamed, to SENSOR_LOST; the others
     * map to the view reason of the same name.
     */
    private fun reduceMeasurementFailureViewState(
        measurementFailedState: MeasurementState.MeasurementFailed
    ): Measurement = when (measurementFailedState.reason) {
        MeasurementFailureReason.CANCELLED_BY_USER ->
            Measurement.MeasurementCancelledByUser

        MeasurementFailureReason.SENSOR_DISCONNECTED ->
            Measurement.MeasurementFailed(SENSOR_LOST)

        MeasurementFailureReason.INVALID_ECG_DATA ->
            Measurement.MeasurementFailed(INVALID_ECG_DATA)

        MeasurementFailureReason.INVALID_OMEGA_DATA ->
            Measurement.MeasurementFailed(INVALID_OMEGA_DATA)

        MeasurementFailureReason.OMEGA_ELECTRODE_DISCONNECTED ->
            Measurement.MeasurementFailed(OMEGA_ELECTRODE_DISCONNECTED)

        MeasurementFailureReason.TOO_NOISY_ECG_SIGNAL ->
            Measurement.MeasurementFailed(TOO_NOISY_ECG_SIGNAL)
    }

    /**
     * Resets to NotResolved first so the start screen shows Initializing until a value is written
     * through onBluetoothCapabilitiesChanged() or onBluetoothCapabilitiesError().
     */
    private fun subscribeBluetoothCapabilities() {
        bluetoothCapabilities.value = BluetoothCapabilities.NotResolved
        viewModelScope.launch {
            // Runs in viewModelScope, so it ends when the view model is cleared, not on reset(); a
            // later initialise() launches another one.
            SubscribeBluetoothCapabilitiesBlock(this@MeasurementViewModel)()
        }
    }

    fun onBluetoothCapabilitiesChanged(connectivity: BluetoothLeConnectivity) {
        // Turning on and turning off both count as Disabled, so only BLUETOOTH_ON yields Enabled
        // and lets the start reducer move past the Bluetooth checks.
        bluetoothCapabilities.value = when (connectivity) {
            BluetoothLeConnectivity.BLUETOOT_LE_NOT_SUPPORTED -> BluetoothCapabilities.NotSupported
            BluetoothLeConnectivity.BLUETOOT_LE_SUPPORTED_BUT_NOT_AVAILABLE -> BluetoothCapabilities.SupportedNotAvailable
            BluetoothLeConnectivity.BLUETOOTH_TURNING_OFF -> BluetoothCapabilities.Disabled
            BluetoothLeConnectivity.BLUETOOTH_OFF -> BluetoothCapabilities.Disabled
            BluetoothLeConnectivity.BLUETOOTH_TURNING_ON -> BluetoothCapabilities.Disabled
            BluetoothLeConnectivity.BLUETOOTH_ON -> BluetoothCapabilities.Enabled
        }
    }

    fun onBluetoothCapabilitiesError(throwable: Throwable) {
        // An Error capability makes isBluetoothIssue() true and shows
        // FailedToResolveBluetoothCapabilities; a null localized message becomes an empty string.
        bluetoothCapabilities.value = BluetoothCapabilities.Error(
            UIError.Unknown(
                throwable,
                message = throwable.localizedMessage ?: ""
            )
        )
    }

    private fun subscribeLocationAccessState() {
        // NOT_REQUESTED keeps the start screen in Initializing until onLocationAccessChanged()
        // reports another value.
        locationAccessState.value = LocationAccessState.NOT_REQUESTED
        viewModelScope.launch {
            SubscribeLocationAccessStateBlock(this@MeasurementViewModel)()
        }
    }

    fun onLocationAccessChanged(locationAccessState: DomainEntityLocationAccessState) {
        Timber.d("Location access changed: $locationAccessState")

        // Uses setValue, so it must be called on the main thread.
        this.locationAccessState.value = when (locationAccessState) {
            DomainEntityLocationAccessState.NOT_REQUESTED -> LocationAccessState.NOT_REQUESTED
            DomainEntityLocationAccessState.LOCATION_ON -> LocationAccessState.LOCATION_ON
            DomainEntityLocationAccessState.LOCATION_OFF -> LocationAccessState.LOCATION_OFF
        }
    }

    fun onLocationAccessError(throwable: Throwable) {
        bluetoothCapabilities.value = BluetoothCapabilities.Error(
            UIError.Unknown(
                throwable,
                message = throwable.localizedMessage ?: ""
            )
        )
    }

    /**
     * Both flags go false before new rights arrive, so ECG and Omega values stay unpublished until
     * rights resolve.
     */
    private fun subscribeMeasurementRights() {
        measurementRightsState.value = MeasurementRightsState.MeasurementRightsNotResolved
        canMeasureEcg = false
        canMeasureOmega = false
        viewModelScope.launch {
            // The imported extension is aliased because, inside this class, the name
            // subscribeMeasurementRights would resolve to this private member.
            this@MeasurementViewModel.observeMeasurementRights()
        }
    }

    fun measurementRightsChanged(measurementRights: Response<DomainEntityMeasurementRights>) {
        // The state goes out through postValue and reaches the reducers later on the main thread,
        // while the flags below are set at once.
        when (measurementRights) {
            is SuccessResponse -> {
                Timber.d("User has rights to measure: ${measurementRights.data}")
                val rights = MeasurementRightsMapper.fromMeasurementRightsEntity(measurementRights.data)

                // Each flag comes from its own check, so ECG may be allowed while Omega is not.
                canMeasureEcg = canMeasureEcg(rights)
                canMeasureOmega = canMeasureOmega(rights)
                measurementRightsState.postValue(
                    MeasurementRightsState.MeasurementRightsResolved(
                        rights
                    )
                )
            }

            is FailureResponse -> {
                Timber.w("Failed to load measurement rights: ${measurementRights.error}")
                measurementRightsState.postValue(
                    MeasurementRightsState.FailedToResolveMeasurementRights(
                        ErrorMapper.toUIError(
                            measurementRights.error
                        )
                    )
                )
                // Cleared flags stop ECG and Omega values from being published; the posted failure
                // makes the not-connected reducer return before any connect.
                canMeasureEcg = false
                canMeasureOmega = false
            }
        }
    }

    /**
     * Same outcome as a FailureResponse, but the error is wrapped as UIError.Unknown with the
     * throwable's localized message.
     */
    fun measurementRightsError(throwable: Throwable) {
        measurementRightsState.postValue(
            MeasurementRightsState.FailedToResolveMeasurementRights(
                UIError.Unknown(
                    throwable,
                    message = throwable.localizedMessage ?: ""
                )
            )
        )
        canMeasureEcg = false
        canMeasureOmega = false
    }

    private fun subscribePairedDevice() {
        viewModelScope.launch {
            // Aliased for the same reason as observeMeasurementRights: the bare name would resolve
            // to this member.
            this@MeasurementViewModel.observePairedDevice()
        }
    }

    private fun subscribeDeviceConnectionState() {
        val disposable = measuringUseCases.deviceConnectionStatus()
            .observeOn(schedulerProvider.main())
            .subscribe(
                { onDeviceConnectionStatusChanged(it) },
                { onDeviceConnectionStatusError(it) }
            )

        // Added to disposables so reset() and onCleared() dispose it.
        disposables.add(disposable)
    }

    private fun subscribeDeviceScanRunning() {
        val disposable = measuringUseCases.isDeviceScanRunning()
            .observeOn(schedulerProvider.main())
            .subscribe(
                { onDeviceScanRunningChanged(it) },
                { onDeviceScanRunningError(it) }
            )

        disposables.add(disposable)
    }

    private fun subscribeHeartRate() {
        val disposable = measuringUseCases.heartRate()
            .observeOn(schedulerProvider.main())
            .subscribe({ onHeartRateChanged(it) }, { onHeartRateError(it) })

        disposables.add(disposable)
    }

    private fun subscribeBatteryLevel() {
        val disposable = measuringUseCases.batteryLevel()
            .observeOn(schedulerProvider.main())
            .subscribe({ onBatteryLevelChanged(it) }, { onBatteryLevelError(it) })

        disposables.add(disposable)
    }

    private fun subscribeECGPackets() {
        val disposable = measuringUseCases.ecgPackets()
            .observeOn(schedulerProvider.main())
            .subscribe({ onECGDataPacketChanged(it) }, { onECGDataPacketError(it) })

        disposables.add(disposable)
    }

    private fun subscribeOmegaPackets() {
        val disposable = measuringUseCases.omegaPackets()
            .observeOn(schedulerProvider.main())
            .subscribe({ onOmegaDataPacketChanged(it) }, { onOmegaDataPacketError(it) })

        disposables.add(disposable)
    }

    private fun subscribeECGSignalState() {
        val disposable = measuringUseCases.ecgSignalQuality()
            .observeOn(schedulerProvider.main())
            .subscribe({ onECGSignalStateChanged(it) }, { onECGSignalStateError(it) })

        disposables.add(disposable)
    }

    private fun subscribeECGMeasurementProgress() {
        val disposable = measuringUseCases.ecgMeasurementProgress()
            .observeOn(schedulerProvider.main())
            .subscribe({ onECGMeasurementProgressChanged(it) }, { onECGMeasurementProgressError(it) })

        disposables.add(disposable)
    }

    private fun subscribeOmegaMeasurementProgress() {
        val disposable = measuringUseCases.omegaMeasurementProgress()
            .observeOn(schedulerProvider.main())
            .subscribe({ onOmegaMeasurementProgressChanged(it) }, { onOmegaMeasurementProgressError(it) })

        disposables.add(disposable)
    }

    private fun subscribeMeasurementState() {
        val disposable = measuringUseCases.measurementState()
            .observeOn(schedulerProvider.main())
            .subscribe({ onMeasurementStateChanged(it) }, { onMeasurementStateError(it) })

        disposables.add(disposable)
    }

    private fun loadMeasurementPersonalInfo() {
        viewModelScope.launch {
            LoadMeasurementPersonalInfoBlock(this@MeasurementViewModel)()
        }
    }

    suspend fun analyseMeasurement() {
        measurementAnalysisState.postValue(MeasurementAnalysisState.Analysing)
        when (val status = syncUseCases.sync()) {
            is SuccessResponse -> measurementAnalysisState.postValue(MeasurementAnalysisState.AnalysisDone)
            is FailureResponse -> measurementAnalysisState.postValue(
                MeasurementAnalysisState.AnalysisFailed(ErrorMapper.toUIError(status.error))
            )
        }
    }

    /**
     * A success with a null device means nothing is paired. PairedDevice lets the not-connected
     * reducer start a connection, while DeviceNotPaired shows SensorNotPaired.
     */
    fun onPairedDeviceChanged(pairedDeviceResponse: Response<DeviceEntity?>) {
        Timber.d("Selected device changed: $pairedDeviceResponse")
        val state = when (pairedDeviceResponse) {
            is SuccessResponse -> {
                val device = pairedDeviceResponse.data
                if (device == null) {
                    DeviceNotPaired
                } else {
                    PairedDevice(device)
                }
            }

            is FailureResponse -> ResolvingPairedDeviceFailed(
                ErrorMapper.toUIError(pairedDeviceResponse.error)
            )
        }
        devicePairingState.value = state
    }

    /**
     * Only logged; devicePairingState keeps its last value, so the start screen stays Initializing
     * if no pairing value has arrived yet.
     */
    fun onPairedDeviceError(throwable: Throwable) {
        Timber.w("Getting selected sensor failed: ${throwable.localizedMessage}")
    }

    private fun onDeviceConnectionStatusChanged(deviceConnectionStatus: DeviceConnectionStatus) {
        Timber.d("Device connection status: %s", deviceConnectionStatus)
        // Only a move into disconnected clears the flags. Since previousConnectionState starts as
        // DISCONNECTED, initial or repeated disconnected values leave them alone. Clearing them
        // lets the next reducer run reconnect to a paired device.
        if (deviceConnectionStatus.isDisconnected() && !previousConnectionState.isDisconnected()) {
            connecting = false
            connected = false
        }
        // Recorded before publishing so the check above compares against this status on the next
        // emission.
        previousConnectionState = deviceConnectionStatus
        this.deviceConnectionStatus.value = deviceConnectionStatus
    }

    private fun onDeviceConnectionStatusError(throwable: Throwable) {
        Timber.w("Getting device connection status failed: ${throwable.localizedMessage}")
    }

    private fun onDeviceScanRunningChanged(scanRunning: Boolean) {
        isDeviceScanRunning.value = scanRunning
    }

    private fun onDeviceScanRunningError(throwable: Throwable) {
        Timber.w("Getting device scan running failed: ${throwable.localizedMessage}")
    }

    private fun onHeartRateChanged(heartRate: Short) {
        this.heartRate.value = heartRate
    }

    private fun onHeartRateError(throwable: Throwable) {
        Timber.w("Getting heart rate failed: ${throwable.localizedMessage}")
    }

    private fun onBatteryLevelChanged(batteryLevel: Short) {
        this.batteryLevel.value = batteryLevel
    }

    private fun onBatteryLevelError(throwable: Throwable) {
        Timber.w("Getting battery level failed: ${throwable.localizedMessage}")
    }

    private fun onECGDataPacketChanged(dataPacket: ECGDataPacket) {
        // Lost packets are only logged; the packet's values are still used.
        if (dataPacket.packetsLost) {
            Timber.i("ECG packets lost")
        }

        val hasECGData = dataPacket.values.isNotEmpty()

        // The first packet with data marks ECG as received ...
        if (hasECGData && !ecgReceived) {
            ecgReceived = true
        }

        // ... and values are published only if ECG may be measured.
        if (hasECGData && canMeasureEcg) {
            // Values are published only with ECG rights; without them the ECG list keeps its last
            // value, which after reset is empty.
            ecgValues.value = dataPacket.values
        }
    }

    private fun onECGDataPacketError(throwable: Throwable) {
        Timber.w("Getting ECG data packet failed: ${throwable.localizedMessage}")
    }

    private fun onOmegaDataPacketChanged(dataPacket: OmegaDataPacket) {
        val hasOmegaData = dataPacket.millivoltValues.isNotEmpty()
        if (dataPacket.packetsLost) {
            Timber.i("Omega packets lost")
        }

        // Connected electrodes with data mark Omega as received ...
        if (dataPacket.electrodesConnected && hasOmegaData && !omegaReceived) {
            Timber.d("Omega electrodes connected")
            omegaReceived = true
        }

        // ... and disconnected electrodes reset it.
        if (!dataPacket.electrodesConnected && omegaReceived) {
            Timber.i("Omega electrodes disconnected during measuring")
            omegaReceived = false
        }
        // Values are published only with connected electrodes, non-empty data and Omega rights; a
        // packet failing any check leaves the last list in place.
        if (dataPacket.electrodesConnected && hasOmegaData && canMeasureOmega) {
            omegaMillivoltValues.value = dataPacket.millivoltValues
        }
    }

    private fun onOmegaDataPacketError(throwable: Throwable) {
        Timber.w("Getting Omega data packet failed: ${throwable.localizedMessage}")
    }

    private fun onECGSignalStateChanged(signalQuality: DomainEntitySignalQuality) {
        // A new quality reruns the reducers, and the connected and running states carry it to the
        // view.
        ecgSignalQuality.value = SignalQualityAdapter.fromEntity(signalQuality)
    }

    private fun onECGSignalStateError(throwable: Throwable) {
        Timber.w("Getting ECG signal noise failed: ${throwable.localizedMessage}")
    }

    private fun onECGMeasurementProgressChanged(measurementProgress: MeasurementProgress) {
        // Written on every emission, unlike Omega progress below, so each ECG value reruns the
        // progress mediator and the view reducers.
        ecgProgress.value = measurementProgress.progress
    }

    private fun onECGMeasurementProgressError(throwable: Throwable) {
        Timber.w("Getting ECG measurement progress failed: ${throwable.localizedMessage}")
    }

    private fun onOmegaMeasurementProgressChanged(measurementProgress: MeasurementProgress) {
        // Equal values are skipped because LiveData notifies on every setValue, which would rerun
        // updateProgress() and the view reducers for nothing.
        if (omegaProgress.value != measurementProgress.progress) {
            omegaProgress.value = measurementProgress.progress
        }
    }

    private fun onOmegaMeasurementProgressError(throwable: Throwable) {
        Timber.w("Getting Omega measurement progress failed: ${throwable.localizedMessage}")
    }

    private fun onMeasurementStateChanged(state: MeasurementState) {
        // Same guard as Omega progress: an equal state would otherwise rerun the reducers.
        if (measurementState.value != state) {
            measurementState.value = state
        }
    }

    private fun onMeasurementStateError(throwable: Throwable) {
        Timber.w("Getting measurement state failed: ${throwable.localizedMessage}")
    }

    /**
     * Any value that is a Rights allows ECG.
     */
    private fun canMeasureEcg(measurementRights: MeasurementRights) =
        measurementRights is MeasurementRights.Rights

    /**
     * Omega needs exactly ECGAndOmega, compared by ==.
     */
    private fun canMeasureOmega(measurementRights: MeasurementRights) =
        measurementRights == MeasurementRights.Rights.ECGAndOmega

    /**
     * Both units cover the 30 to 200 kilogram span in grams. For imperial, the ends are rounded
     * inward to whole pounds so they stay within the metric limits: about 66.1 lb rounds up to 67
     * and about 440.9 lb down to 440. Steps are one pound instead of 500 grams.
     */
    fun weightValueRangeForMeasurementUnit(measurementUnit: MeasurementUnit): WeightValueRange = when (measurementUnit) {
        MeasurementUnit.METRIC -> WeightValueRange(
            minimum = Weight(30.kilograms.toGrams.toInt()),
            maximum = Weight(200.kilograms.toGrams.toInt()),
            step = Weight(500.grams.toGrams.toInt())
        )

        MeasurementUnit.IMPERIAL -> WeightValueRange(
            minimum = Weight(ceil(30.kilograms.toPounds).toLong().pounds.toGrams.toInt()),
            maximum = Weight(floor(200.kilograms.toPounds).toLong().pounds.toGrams.toInt()),
            step = Weight(1.pounds.toGrams.toInt())
        )
    }

    fun weightFormatterForMeasurementUnit(measurementUnit: MeasurementUnit): ValueFormatter<Weight, String> = when (measurementUnit) {
        // A new formatter instance is made on each call; no instance is cached.
        MeasurementUnit.METRIC -> MetricWeightFormatter()
        MeasurementUnit.IMPERIAL -> ImperialWeightFormatter()
    }

    /**
     * Builds the same default as initDataSources() but returns it without publishing it.
     */
    fun defaultPersonalInfoState(): MeasurementPersonalInfoState = with(MeasurementPersonalInfo.defaultNewInstance()) {
        MeasurementPersonalInfoState(
            personalInfo = this,
            weightFormatter = weightFormatterForMeasurementUnit(this.measurementUnit),
            weightValueRange = weightValueRangeForMeasurementUnit(this.measurementUnit)
        )
    }
}
