/*
 * Drives the screen shown before a measurement starts. It has an ECG panel, an Omega panel, a
 * banner area, a noise warning and a start button. MeasurementViewModel and PermissionViewModel
 * are taken from the activity's ViewModelProvider. Their LiveData feeds updateViewState, which
 * hides every banner and then picks one show...State method for each MeasurementViewState; that
 * method fades the panel widgets through animators whose duration setupViewAnimations set earlier.
 * Permission results flow the other way, from PermissionViewModel through updatePermissionState
 * into MeasurementViewModel, and its next view state updates the screen. The binding, the voice
 * guidance menu item and the animator durations are set up in onViewCreated, before the observers
 * registered in onActivityCreated can fire. The dialogs for a missing sensor or missing rights run
 * in lifecycleScope and end by navigating away.
 */
package com.bridabex.personal.ui.measurement

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentStartMeasurementBinding
import com.bridabex.personal.presentation.Permission
import com.bridabex.personal.presentation.PermissionViewModel
import com.bridabex.personal.presentation.measurement.MeasurementViewModel
import com.bridabex.personal.presentation.measurement.MeasurementViewState
import com.bridabex.personal.presentation.measurement.SignalQuality
import com.bridabex.personal.ui.common.Dialog
import com.bridabex.personal.ui.common.showDebugToast
import com.bridabex.personal.ui.tts.TextToSpeechManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps view references only between onCreateView and onDestroyView. Everything that outlives the
 * view lives in the two activity-scoped ViewModels, so a recreated view is redrawn from their
 * latest LiveData values.
 */
class StartMeasurementFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. A callback that reads binding after the
     * view is gone hits the !! in the getter and throws, which is why pending noise-warning
     * runnables are removed before clearing.
     */
    private var _binding: FragmentStartMeasurementBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * Assigned in onActivityCreated from the activity's ViewModelProvider, so any other fragment
     * of the same activity that asks for PermissionViewModel with this factory gets the same
     * instance.
     */
    private lateinit var permissionViewModel: PermissionViewModel
    /**
     * Filled by app.component.inject in onCreate. It must be set before onActivityCreated builds
     * both ViewModelProviders with it.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Activity-scoped like permissionViewModel. startMeasurement still calls it START_DELAY ms
     * after navigating away, and that works because the ViewModel is not tied to this fragment's
     * view.
     */
    private lateinit var measurementViewModel: MeasurementViewModel

    /**
     * Platform short animation time in milliseconds, read once in onCreate. It is used for every
     * alpha fade, for both noise-warning slides and for the delay before the warning is set GONE.
     */
    private var animationDuration = 0
    /**
     * Last sample of the latest omegaMillivolts list, or 0 when that list is empty. It is read
     * only when a view state is rendered, so the Omega value text changes on the next viewState
     * emission, not on each new sample.
     */
    private var currentOmegaValue = 0f

    @Inject lateinit var textToSpeechManager: TextToSpeechManager

    /**
     * Found in setupToolbar during onViewCreated. setVoiceGuidanceEnabled, driven by an observer
     * that onActivityCreated registers later, needs it to be initialised by then or the lateinit
     * access throws.
     */
    private lateinit var voiceGuidanceMenuItem: MenuItem

    // true while the ECG noise warning is considered shown
    private var showingNoiseWarning = false

    // Runs the delayed GONE of the noise warning, so a pending one can be cancelled.
    private val noiseWarningHandler = Handler(Looper.getMainLooper())

    /**
     * Runs injection first so that viewModelFactory is ready by onActivityCreated. The cast
     * expects the hosting activity's application to be BridabexPersonalApp.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = activity?.application as BridabexPersonalApp
        app.component.inject(this)
        // config_shortAnimTime is a platform integer resource in milliseconds. It is kept as an
        // Int and converted with toLong() at each use.
        animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentStartMeasurementBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any GONE runnable still pending from hideNoiseWarning before _binding is cleared;
        // otherwise it could run after the view is destroyed and throw on the null binding.
        noiseWarningHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    /**
     * Order matters here. setupToolbar must set voiceGuidanceMenuItem, and setupViewAnimations
     * must fix the fade durations, before onActivityCreated registers the observers that use both.
     * hideAllBanners and showInitializingState give the neutral starting look until the first view
     * state is rendered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup
        setupToolbar()
        hideAllBanners()
        setupBluetoothDisabledBanner()
        setupLocationPermissionSoftDeniedBanner()
        setupLocationPermissionHardDeniedBanner()
        setupLocationServiceDisabledBanner()
        showInitializingState()
        setupViewAnimations()
        // The start button stays disabled through setStartButtonEnabled in every state except
        // ReadyToMeasure with a nominal ECG signal.
        binding.buttonStart.setOnClickListener { startMeasurement() }
        binding.buttonDetailedInstructions.setOnClickListener { showDetailedInstructions() }
        // Parks the noise warning hidden and shifted up by its own height. This matches
        // showingNoiseWarning starting false, so the first non-nominal signal takes the show path
        // in showNoiseWarning.
        binding.startMeasurementNoiseWarning.translationY = -binding.startMeasurementNoiseWarning.height.toFloat()
        binding.startMeasurementNoiseWarning.visibility = View.GONE
    }

    /**
     * Runs after onViewCreated, so the binding and the menu item already exist when the observers
     * below first fire. LiveData hands each observer its current value once the view lifecycle is
     * started, so a recreated view is redrawn from the last known state.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // run on the activity scopes the ViewModel to that activity. A missing activity throws
        // here instead of leaving the lateinit field unset.
        permissionViewModel = activity?.run {
            ViewModelProvider(this, viewModelFactory)[PermissionViewModel::class.java]
        } ?: throw Exception("Invalid activity")

        measurementViewModel = activity?.run {
            ViewModelProvider(this, viewModelFactory)[MeasurementViewModel::class.java]
        } ?: throw Exception("Invalid activity")

        // Each observer uses viewLifecycleOwner, so it stops when the view is destroyed and is
        // added again with the next view. None of them writes to a stale binding.
        measurementViewModel.viewState.observe(viewLifecycleOwner, {
            updateViewState(it)
        })

        // Only caches the value; see currentOmegaValue for when it reaches the screen.
        measurementViewModel.omegaMillivolts.observe(viewLifecycleOwner, {
            currentOmegaValue = if (it.isNotEmpty()) it.last() else 0f
        })

        measurementViewModel.audibleGuidanceEnabled.observe(viewLifecycleOwner, {
            setVoiceGuidanceEnabled(it)
        })

        // Permission results go on to MeasurementViewModel through updatePermissionState. The
        // screen changes only when that produces a new viewState.
        permissionViewModel.permission.observe(viewLifecycleOwner, {
            updatePermissionState(it)
        })

        // Starts the first permission check. Its outcome arrives through the observer registered
        // just above.
        permissionViewModel.checkPermission()
    }

    /**
     * Runs on each return to this screen, for example from the Bluetooth prompt or the settings
     * pages opened by the banners. The permission is asked to refresh, and the last view state (or
     * Initializing if there is none yet) is applied again so the banners match it. The
     * showingDialog guard keeps this from opening a second dialog.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume -----------------------------")
        permissionViewModel.requestPermissionUpdate()
        updateViewState(measurementViewModel.viewState.value ?: MeasurementViewState.StartMeasurement.Initializing)
    }

    /**
     * setupWithNavController links the toolbar's navigation icon to this fragment's NavController.
     * The title is blanked after that setup.
     */
    private fun setupToolbar() {
        binding.toolbar.inflateMenu(R.menu.measurement_menu)
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = ""
        // The listener receives clicks on every item inflated from measurement_menu;
        // onToolbarMenuItemClick acts only on the voice guidance item.
        binding.toolbar.setOnMenuItemClickListener { item ->
            onToolbarMenuItemClick(item)
        }
        voiceGuidanceMenuItem = binding.toolbar.menu.findItem(R.id.measurement_menu_voice_guidance)
    }

    private fun setupBluetoothDisabledBanner() {
        // ACTION_REQUEST_ENABLE asks the system to show its enable-Bluetooth prompt. This class
        // handles no result for request code 1; when the user comes back, onResume applies the
        // current state again.
        binding.bannerBluetoothDisabled.bluetoothDisabledButtonEnableBluetooth.setOnClickListener {
            startActivityForResult(
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                1
            )
        }
    }

    private fun setupLocationPermissionSoftDeniedBanner() {
        // Runs the same permission check as onActivityCreated; its result comes back through the
        // permission observer.
        binding.bannerLocationPermissionSoftDenied.locationPermissionButtonRequestPermission.setOnClickListener {
            permissionViewModel.checkPermission()
        }
    }

    private fun setupLocationPermissionHardDeniedBanner() {
        binding.bannerLocationPermissionHardDenied.locationPermissionButtonOpenSettings.setOnClickListener {
            // Opens the system app-details page. Uri.fromParts with the package scheme and the
            // activity's package name points that page at this app, so the user can grant the
            // location permission there.
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", activity?.packageName, null)
            }
            requireContext().startActivity(intent)
        }
    }

    private fun setupLocationServiceDisabledBanner() {
        binding.bannerLocationServiceDisabled.openLocationServiceSettings.setOnClickListener {
            // Opens the system location source settings. The screen reflects any change after the
            // user returns and onResume runs.
            val intent = Intent().apply {
                action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            }
            requireContext().startActivity(intent)
        }
    }

    /**
     * View.animate() returns the same ViewPropertyAnimator for a given view. Setting its duration
     * here once therefore makes every later animate().alpha(...) call on these eighteen views fade
     * over animationDuration. A view added to the panels without a line here would fade at the
     * animator's default duration instead.
     */
    private fun setupViewAnimations() {
        binding.startMeasurementEcgBatteryIcon.animate().setDuration(animationDuration.toLong())
        binding.startMeasurementEcgBatteryText.animate().setDuration(animationDuration.toLong())
        binding.startMeasurementEcgHeartRateIcon.animate().setDuration(animationDuration.toLong())
        binding.startMeasurementEcgHeartRateText.animate().setDuration(animationDuration.toLong())
        binding.startMeasurementEcgStateText.animate().setDuration(animationDuration.toLong())
        binding.startMeasurementEcgStateErrorIcon.animate().setDuration(animationDuration.toLong())
        binding.startMeasurementEcgStateDoneIcon.animate().setDuration(animationDuration.toLong())
        binding.startMeasurementEcgProgress.animate().setDuration(animationDuration.toLong())
        binding.startMeasurementEcgStateDescText.animate().setDuration(animationDuration.toLong())
        binding.startMeasurementOmegaBatteryIcon.animate().setDuration(animationDuration.toLong())
        binding.startMeasurementOmegaBatteryText.animate().setDuration(animationDuration.toLong())
        binding.startMeasurementOmegaValueIcon.animate().setDuration(animationDuration.toLong())
        binding.startMeasurementOmegaValueText.animate().setDuration(animationDuration.toLong())
        binding.startMeasurementOmegaStateText.animate().setDuration(animationDuration.toLong())
        binding.startMeasurementOmegaStateErrorIcon.animate().setDuration(animationDuration.toLong())
        binding.startMeasurementOmegaStateDoneIcon.animate().setDuration(animationDuration.toLong())
        binding.startMeasurementOmegaProgress.animate().setDuration(animationDuration.toLong())
        binding.startMeasurementOmegaStateDescText.animate().setDuration(animationDuration.toLong())
    }

    /**
     * The item is compared by identity with voiceGuidanceMenuItem. A null audibleGuidanceEnabled
     * counts as disabled, so the first tap enables guidance. The icon and title change only when
     * the ViewModel emits the new value back into setVoiceGuidanceEnabled. The method returns true
     * for every item, so each click counts as handled.
     */
    private fun onToolbarMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem) {
            voiceGuidanceMenuItem -> {
                if (measurementViewModel.audibleGuidanceEnabled.value == true) {
                    measurementViewModel.disableAudibleGuidance()
                } else {
                    measurementViewModel.enableAudibleGuidance()
                }
            }
        }
        return true
    }

    /**
     * Clears every banner first, so each call starts with no banner and only the banner states
     * show one again. Panel widgets are not reset here; they keep whatever the previous state
     * left, except the ones the chosen method touches. FailedLoadingPairedSensor reuses the
     * not-paired dialog, and FailedToResolveMeasurementRights reuses the no-rights dialog.
     */
    private fun updateViewState(viewState: MeasurementViewState) {
        hideAllBanners()
        when (viewState) {
            MeasurementViewState.StartMeasurement.Initializing -> { showInitializingState() }
            MeasurementViewState.StartMeasurement.SensorNotPaired -> { showSensorNotPairedState() }
            MeasurementViewState.StartMeasurement.NoRightsToMeasure -> { showNoRightsToMeasureState() }

            MeasurementViewState.StartMeasurement.BluetoothNotSupported -> { showBluetoothNotSupportedState() }
            MeasurementViewState.StartMeasurement.BluetoothDisabled -> { showBluetoothDisabledState() }
            MeasurementViewState.StartMeasurement.LocationPermissionSoftDenied -> { showLocationPermissionsSoftDeniedState() }
            MeasurementViewState.StartMeasurement.LocationPermissionHardDenied -> { showLocationPermissionsHardDeniedState() }
            MeasurementViewState.StartMeasurement.LocationAccessDisabled -> { showLocationAccessDisabledState() }

            MeasurementViewState.StartMeasurement.ScanningSensor -> { showScanningState() }
            MeasurementViewState.StartMeasurement.SensorFound -> { showSensorFoundState() }

            is MeasurementViewState.StartMeasurement.SensorConnected -> {
                if (viewState.ecgConnected && viewState.omegaConnected) {
                    showECGAndOmegaConnectedState(viewState.heartRate, viewState.batteryLevel, currentOmegaValue)
                } else if (viewState.ecgConnected) {
                    showECGConnectedState(viewState.heartRate, viewState.batteryLevel)
                } else {
                    showSensorConnectedState()
                }
                // Runs after the panel update in every connected case, so the noise warning
                // follows signalQuality even while the start button is still disabled.
                showECGSignalState(viewState.signalQuality)
            }

            is MeasurementViewState.StartMeasurement.ReadyToMeasure -> {
                // Start is enabled only for SignalQuality.Nominal. Any other quality passes true
                // as noisyECGSignal, which keeps the button disabled, and the next line slides the
                // noise warning in.
                showReadyToMeasureState(viewState.heartRate, viewState.omegaConnected, currentOmegaValue, viewState.batteryLevel, viewState.signalQuality !is SignalQuality.Nominal)
                showECGSignalState(viewState.signalQuality)
            }

            is MeasurementViewState.StartMeasurement.FailedLoadingPairedSensor -> { showSensorNotPairedState() }
            is MeasurementViewState.StartMeasurement.FailedToResolveMeasurementRights -> { showNoRightsToMeasureState() }
            is MeasurementViewState.StartMeasurement.ErrorConnectingSensor -> { showErrorState(viewState.message) }
            // A disconnect shows error icons and the disconnected text on both panels. Any state
            // not matched in this when keeps the current panels, with the banners already hidden.
            MeasurementViewState.StartMeasurement.SensorDisconnected -> { showDisconnectedState() }
            else -> {}
        }
    }

    /**
     * GRANTED goes to setLocationPermissionGrantedAndScanIfPossible, and the two denial levels go
     * to their own setters. Any Permission value other than these three is ignored.
     */
    private fun updatePermissionState(permission: Permission) {
        when (permission) {
            Permission.GRANTED -> {
                measurementViewModel.setLocationPermissionGrantedAndScanIfPossible()
            }
            Permission.DENIED_SOFT -> {
                measurementViewModel.setLocationPermissionSoftDenied()
            }
            Permission.DENIED_HARD -> {
                measurementViewModel.setLocationPermissionHardDenied()
            }
            else -> {}
        }
    }

    /**
     * Picks the icon and the title from the same flag and draws the icon with the activity's
     * theme. Example: enabled true gives the voice-on icon and the "on" title string.
     */
    private fun setVoiceGuidanceEnabled(enabled: Boolean) {
        voiceGuidanceMenuItem.icon = ResourcesCompat.getDrawable(resources, if (enabled) R.drawable.ic_voice_on else R.drawable.ic_voice_off, activity?.theme)
        voiceGuidanceMenuItem.title = resources.getString(if (enabled) R.string.measurement_menu_voice_guidance_on else R.string.measurement_menu_voice_guidance_off)
    }

    /**
     * Sets alpha directly, without animation, so the panels jump to the neutral look. Only the
     * progress indicators and the initializing text on both panels stay visible, and start is
     * disabled. The banner and dialog states call this first and then add their banner or dialog.
     */
    private fun showInitializingState() {
        binding.startMeasurementEcgBatteryIcon.alpha = 0f
        binding.startMeasurementEcgBatteryText.alpha = 0f
        binding.startMeasurementEcgHeartRateIcon.alpha = 0f
        binding.startMeasurementEcgHeartRateText.alpha = 0f
        binding.startMeasurementEcgStateText.alpha = 0f
        binding.startMeasurementEcgStateErrorIcon.alpha = 0f
        binding.startMeasurementEcgStateDoneIcon.alpha = 0f
        binding.startMeasurementEcgProgress.alpha = 1f
        binding.startMeasurementEcgStateDescText.alpha = 1f
        binding.startMeasurementEcgStateDescText.text = requireContext().getText(R.string.start_measurement_sensor_initializing)
        binding.startMeasurementOmegaBatteryIcon.alpha = 0f
        binding.startMeasurementOmegaBatteryText.alpha = 0f
        binding.startMeasurementOmegaValueIcon.alpha = 0f
        binding.startMeasurementOmegaValueText.alpha = 0f
        binding.startMeasurementOmegaStateText.alpha = 0f
        binding.startMeasurementOmegaStateErrorIcon.alpha = 0f
        binding.startMeasurementOmegaStateDoneIcon.alpha = 0f
        binding.startMeasurementOmegaProgress.alpha = 1f
        binding.startMeasurementOmegaStateDescText.alpha = 1f
        binding.startMeasurementOmegaStateDescText.text = requireContext().getText(R.string.start_measurement_sensor_initializing)
        setStartButtonEnabled(false)
    }

    /**
     * Writes visibility only when it differs. The banner helpers set all six views on every call,
     * and this skips the writes that would change nothing.
     */
    private fun setVisibilityIfChanged(view: View, visibility: Int) {
        if (view.visibility != visibility) {
            view.visibility = visibility
        }
    }

    /**
     * Hides every banner and the container itself. Each show...Banner method below shows the
     * container again with exactly one banner, so at most one banner is ever visible.
     */
    private fun hideAllBanners() {
        setVisibilityIfChanged(binding.bannerBluetoothNotAvailable.root, View.GONE)
        setVisibilityIfChanged(binding.bannerBluetoothDisabled.root, View.GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionSoftDenied.root, View.GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionHardDenied.root, View.GONE)
        setVisibilityIfChanged(binding.bannerLocationServiceDisabled.root, View.GONE)
        setVisibilityIfChanged(binding.bannerContainer, View.GONE)
    }

    /**
     * Like the four methods below, makes the container visible and leaves exactly one banner
     * VISIBLE. updateViewState has already hidden all banners, so the GONE writes here usually
     * fall into the skip in setVisibilityIfChanged.
     */
    private fun showBluetoothNotSupportedBanner() {
        setVisibilityIfChanged(binding.bannerContainer, View.VISIBLE)
        setVisibilityIfChanged(binding.bannerBluetoothNotAvailable.root, View.VISIBLE)
        setVisibilityIfChanged(binding.bannerBluetoothDisabled.root, View.GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionSoftDenied.root, View.GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionHardDenied.root, View.GONE)
        setVisibilityIfChanged(binding.bannerLocationServiceDisabled.root, View.GONE)
    }

    private fun showBluetoothDisabledBanner() {
        setVisibilityIfChanged(binding.bannerContainer, View.VISIBLE)
        setVisibilityIfChanged(binding.bannerBluetoothNotAvailable.root, View.GONE)
        setVisibilityIfChanged(binding.bannerBluetoothDisabled.root, View.VISIBLE)
        setVisibilityIfChanged(binding.bannerLocationPermissionSoftDenied.root, View.GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionHardDenied.root, View.GONE)
        setVisibilityIfChanged(binding.bannerLocationServiceDisabled.root, View.GONE)
    }

    private fun showLocationPermissionSoftDeniedBanner() {
        setVisibilityIfChanged(binding.bannerContainer, View.VISIBLE)
        setVisibilityIfChanged(binding.bannerBluetoothNotAvailable.root, View.GONE)
        setVisibilityIfChanged(binding.bannerBluetoothDisabled.root, View.GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionSoftDenied.root, View.VISIBLE)
        setVisibilityIfChanged(binding.bannerLocationPermissionHardDenied.root, View.GONE)
        setVisibilityIfChanged(binding.bannerLocationServiceDisabled.root, View.GONE)
    }

    private fun showLocationPermissionHardDeniedBanner() {
        setVisibilityIfChanged(binding.bannerContainer, View.VISIBLE)
        setVisibilityIfChanged(binding.bannerBluetoothNotAvailable.root, View.GONE)
        setVisibilityIfChanged(binding.bannerBluetoothDisabled.root, View.GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionSoftDenied.root, View.GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionHardDenied.root, View.VISIBLE)
        setVisibilityIfChanged(binding.bannerLocationServiceDisabled.root, View.GONE)
    }

    private fun showLocationServiceDisabledBanner() {
        setVisibilityIfChanged(binding.bannerContainer, View.VISIBLE)
        setVisibilityIfChanged(binding.bannerBluetoothNotAvailable.root, View.GONE)
        setVisibilityIfChanged(binding.bannerBluetoothDisabled.root, View.GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionSoftDenied.root, View.GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionHardDenied.root, View.GONE)
        setVisibilityIfChanged(binding.bannerLocationServiceDisabled.root, View.VISIBLE)
    }

    /**
     * Resets the panels to the initializing look and then opens the rights dialog, which leaves
     * the screen when it is dismissed.
     */
    private fun showNoRightsToMeasureState() {
        showInitializingState()
        showNoRightsToMeasureDialog()
    }

    /**
     * Each banner state from here on keeps the initializing look with start disabled and adds its
     * own banner over it.
     */
    private fun showBluetoothNotSupportedState() {
        showInitializingState()
        showBluetoothNotSupportedBanner()
    }

    private fun showBluetoothDisabledState() {
        showInitializingState()
        showBluetoothDisabledBanner()
    }

    private fun showLocationPermissionsSoftDeniedState() {
        showInitializingState()
        showLocationPermissionSoftDeniedBanner()
    }

    private fun showLocationPermissionsHardDeniedState() {
        showInitializingState()
        showLocationPermissionHardDeniedBanner()
    }

    private fun showLocationAccessDisabledState() {
        showInitializingState()
        showLocationServiceDisabledBanner()
    }

    /**
     * Uses animated fades, unlike showInitializingState. Both panels show the error icon and the
     * disconnected text in both the state line and the description line; all values and progress
     * fade out, and start is disabled.
     */
    private fun showDisconnectedState() {
        binding.startMeasurementEcgStateText.text = requireContext().getText(R.string.start_measurement_sensor_disconnected)
        binding.startMeasurementEcgStateText.animate().alpha(1f)
        binding.startMeasurementEcgStateErrorIcon.animate().alpha(1f)
        binding.startMeasurementEcgStateDoneIcon.animate().alpha(0f)
        binding.startMeasurementEcgBatteryIcon.animate().alpha(0f)
        binding.startMeasurementEcgBatteryText.animate().alpha(0f)
        binding.startMeasurementEcgHeartRateIcon.animate().alpha(0f)
        binding.startMeasurementEcgHeartRateText.animate().alpha(0f)
        binding.startMeasurementEcgProgress.animate().alpha(0f)
        binding.startMeasurementEcgStateDescText.text = requireContext().getText(R.string.start_measurement_sensor_disconnected)
        binding.startMeasurementEcgStateDescText.animate().alpha(1f)
        binding.startMeasurementOmegaStateText.text = requireContext().getText(R.string.start_measurement_sensor_disconnected)
        binding.startMeasurementOmegaStateText.animate().alpha(1f)
        binding.startMeasurementOmegaStateErrorIcon.animate().alpha(1f)
        binding.startMeasurementOmegaStateDoneIcon.animate().alpha(0f)
        binding.startMeasurementOmegaBatteryIcon.animate().alpha(0f)
        binding.startMeasurementOmegaBatteryText.animate().alpha(0f)
        binding.startMeasurementOmegaValueIcon.animate().alpha(0f)
        binding.startMeasurementOmegaValueText.animate().alpha(0f)
        binding.startMeasurementOmegaProgress.animate().alpha(0f)
        binding.startMeasurementOmegaStateDescText.text = requireContext().getText(R.string.start_measurement_sensor_disconnected)
        binding.startMeasurementOmegaStateDescText.animate().alpha(1f)
        setStartButtonEnabled(false)
    }

    /**
     * Applies the same reset as the banner states, then opens the not-paired dialog, which leads
     * either to pairing or back.
     */
    private fun showSensorNotPairedState() {
        Timber.d("showSensorNotPairedState")
        showInitializingState()
        showSensorNotPairedDialog()
    }

    /**
     * Both panels keep their progress indicators and show the discovering text, while every value,
     * icon and state line fades out. The state texts are also cleared.
     */
    private fun showScanningState() {
        binding.startMeasurementEcgBatteryIcon.animate().alpha(0f)
        binding.startMeasurementEcgBatteryText.animate().alpha(0f)
        binding.startMeasurementEcgStateText.animate().alpha(0f)
        binding.startMeasurementEcgStateText.text = ""
        binding.startMeasurementEcgStateErrorIcon.animate().alpha(0f)
        binding.startMeasurementEcgStateDoneIcon.animate().alpha(0f)
        binding.startMeasurementEcgHeartRateIcon.animate().alpha(0f)
        binding.startMeasurementEcgHeartRateText.animate().alpha(0f)
        binding.startMeasurementEcgProgress.animate().alpha(1f)
        binding.startMeasurementEcgStateDescText.text = requireContext().getText(R.string.start_measurement_sensor_discovering)
        binding.startMeasurementEcgStateDescText.animate().alpha(1f)
        binding.startMeasurementOmegaBatteryIcon.animate().alpha(0f)
        binding.startMeasurementOmegaBatteryText.animate().alpha(0f)
        binding.startMeasurementOmegaValueIcon.animate().alpha(0f)
        binding.startMeasurementOmegaValueText.animate().alpha(0f)
        binding.startMeasurementOmegaStateText.animate().alpha(0f)
        binding.startMeasurementOmegaStateText.text = ""
        binding.startMeasurementOmegaStateErrorIcon.animate().alpha(0f)
        binding.startMeasurementOmegaStateDoneIcon.animate().alpha(0f)
        binding.startMeasurementOmegaProgress.animate().alpha(1f)
        binding.startMeasurementOmegaStateDescText.text = requireContext().getText(R.string.start_measurement_sensor_discovering)
        binding.startMeasurementOmegaStateDescText.animate().alpha(1f)
        setStartButtonEnabled(false)
    }

    /**
     * Same layout as scanning, but with the found text instead of the discovering text.
     */
    private fun showSensorFoundState() {
        binding.startMeasurementEcgBatteryIcon.animate().alpha(0f)
        binding.startMeasurementEcgBatteryText.animate().alpha(0f)
        binding.startMeasurementEcgStateText.animate().alpha(0f)
        binding.startMeasurementEcgStateText.text = ""
        binding.startMeasurementEcgStateErrorIcon.animate().alpha(0f)
        binding.startMeasurementEcgStateDoneIcon.animate().alpha(0f)
        binding.startMeasurementEcgHeartRateIcon.animate().alpha(0f)
        binding.startMeasurementEcgHeartRateText.animate().alpha(0f)
        binding.startMeasurementEcgProgress.animate().alpha(1f)
        binding.startMeasurementEcgStateDescText.text = requireContext().getText(R.string.start_measurement_sensor_found)
        binding.startMeasurementEcgStateDescText.animate().alpha(1f)
        binding.startMeasurementOmegaBatteryIcon.animate().alpha(0f)
        binding.startMeasurementOmegaBatteryText.animate().alpha(0f)
        binding.startMeasurementOmegaValueIcon.animate().alpha(0f)
        binding.startMeasurementOmegaValueText.animate().alpha(0f)
        binding.startMeasurementOmegaStateText.animate().alpha(0f)
        binding.startMeasurementOmegaStateText.text = ""
        binding.startMeasurementOmegaStateDoneIcon.animate().alpha(0f)
        binding.startMeasurementOmegaProgress.animate().alpha(1f)
        binding.startMeasurementOmegaStateDescText.text = requireContext().getText(R.string.start_measurement_sensor_found)
        binding.startMeasurementOmegaStateDescText.animate().alpha(1f)
        setStartButtonEnabled(false)
    }

    /**
     * Used for a SensorConnected state where the ECG side is not connected. Both panels show the
     * same found text as showSensorFoundState, with progress still running.
     */
    private fun showSensorConnectedState() {
        binding.startMeasurementEcgBatteryIcon.animate().alpha(0f)
        binding.startMeasurementEcgBatteryText.animate().alpha(0f)
        binding.startMeasurementEcgStateText.animate().alpha(0f)
        binding.startMeasurementEcgStateText.text = ""
        binding.startMeasurementEcgStateErrorIcon.animate().alpha(0f)
        binding.startMeasurementEcgStateDoneIcon.animate().alpha(0f)
        binding.startMeasurementEcgHeartRateIcon.animate().alpha(0f)
        binding.startMeasurementEcgHeartRateText.animate().alpha(0f)
        binding.startMeasurementEcgProgress.animate().alpha(1f)
        binding.startMeasurementEcgStateDescText.text = requireContext().getText(R.string.start_measurement_sensor_found)
        binding.startMeasurementEcgStateDescText.animate().alpha(1f)
        binding.startMeasurementOmegaBatteryIcon.animate().alpha(0f)
        binding.startMeasurementOmegaBatteryText.animate().alpha(0f)
        binding.startMeasurementOmegaValueIcon.animate().alpha(0f)
        binding.startMeasurementOmegaValueText.animate().alpha(0f)
        binding.startMeasurementOmegaStateText.animate().alpha(0f)
        binding.startMeasurementOmegaStateText.text = ""
        binding.startMeasurementOmegaStateErrorIcon.animate().alpha(0f)
        binding.startMeasurementOmegaStateDoneIcon.animate().alpha(0f)
        binding.startMeasurementOmegaProgress.animate().alpha(1f)
        binding.startMeasurementOmegaStateDescText.text = requireContext().getText(R.string.start_measurement_sensor_found)
        binding.startMeasurementOmegaStateDescText.animate().alpha(1f)
        setStartButtonEnabled(false)
    }

    /**
     * The Omega panel keeps its progress indicator and asks for the cables; the ECG panel shows
     * connected with the done icon. A heartRate of 0 or below counts as no reading yet, so the
     * values stay hidden and the no-heart-rate text is shown. Example: heartRate 72 and
     * batteryLevel 85 fill the two format strings with those numbers, the battery icon fades to
     * 0.3 alpha and progress hides. Start stays disabled either way.
     */
    private fun showECGConnectedState(heartRate: Int, batteryLevel: Int) {
        binding.startMeasurementOmegaBatteryIcon.animate().alpha(0f)
        binding.startMeasurementOmegaBatteryText.animate().alpha(0f)
        binding.startMeasurementOmegaValueIcon.animate().alpha(0f)
        binding.startMeasurementOmegaValueText.animate().alpha(0f)
        binding.startMeasurementOmegaStateText.animate().alpha(0f)
        binding.startMeasurementOmegaStateText.text = ""
        binding.startMeasurementOmegaStateErrorIcon.animate().alpha(0f)
        binding.startMeasurementOmegaStateDoneIcon.animate().alpha(0f)
        binding.startMeasurementOmegaProgress.animate().alpha(1f)
        binding.startMeasurementOmegaStateDescText.text = requireContext().getText(R.string.start_measurement_sensor_omega_connect_cables)
        binding.startMeasurementOmegaStateDescText.animate().alpha(1f)
        binding.startMeasurementEcgStateText.animate().alpha(1f)
        binding.startMeasurementEcgStateText.text = requireContext().getText(R.string.start_measurement_sensor_connected)
        binding.startMeasurementEcgStateErrorIcon.animate().alpha(0f)
        binding.startMeasurementEcgStateDoneIcon.animate().alpha(1f)
        if (heartRate <= 0) {
            binding.startMeasurementEcgBatteryIcon.animate().alpha(0f)
            binding.startMeasurementEcgBatteryText.animate().alpha(0f)
            binding.startMeasurementEcgHeartRateIcon.animate().alpha(0f)
            binding.startMeasurementEcgHeartRateText.animate().alpha(0f)
            binding.startMeasurementEcgProgress.animate().alpha(0f)
            binding.startMeasurementEcgStateDescText.text = requireContext().getText(R.string.start_measurement_sensor_ecg_connected_no_heart_rate)
            binding.startMeasurementEcgStateDescText.animate().alpha(1f)
        } else {
            binding.startMeasurementEcgBatteryIcon.animate().alpha(0.3f)
            binding.startMeasurementEcgBatteryText.text = requireContext().getString(R.string.start_measurement_sensor_battery_level, batteryLevel)
            binding.startMeasurementEcgBatteryText.animate().alpha(1f)
            binding.startMeasurementEcgHeartRateIcon.animate().alpha(1f)
            binding.startMeasurementEcgHeartRateText.text = requireContext().getString(R.string.start_measurement_sensor_heart_rate, heartRate)
            binding.startMeasurementEcgHeartRateText.animate().alpha(1f)
            binding.startMeasurementEcgProgress.animate().alpha(0f)
            binding.startMeasurementEcgStateDescText.animate().alpha(0f)
            binding.startMeasurementEcgStateDescText.text = ""
        }
        setStartButtonEnabled(false)
    }

    /**
     * Both panels show connected with done icons. The Omega panel reuses the ECG batteryLevel for
     * its battery text and formats currentOmegaValue, the last cached millivolt sample, into its
     * value text. When heartRate is 0 or below, the values on both panels stay hidden and each
     * panel shows a description instead. Start stays disabled until ReadyToMeasure.
     */
    private fun showECGAndOmegaConnectedState(heartRate: Int, batteryLevel: Int, currentOmegaValue: Float) {
        binding.startMeasurementEcgStateText.animate().alpha(1f)
        binding.startMeasurementEcgStateErrorIcon.animate().alpha(0f)
        binding.startMeasurementEcgStateText.text = requireContext().getText(R.string.start_measurement_sensor_connected)
        binding.startMeasurementEcgStateDoneIcon.animate().alpha(1f)
        binding.startMeasurementOmegaStateErrorIcon.animate().alpha(0f)
        binding.startMeasurementOmegaStateDoneIcon.animate().alpha(1f)
        binding.startMeasurementOmegaStateText.text = requireContext().getText(R.string.start_measurement_sensor_connected)
        binding.startMeasurementOmegaStateText.animate().alpha(1f)
        // Set before the branch so the Omega description has text in the no-heart-rate case; the
        // other branch clears it again.
        binding.startMeasurementOmegaStateDescText.text = requireContext().getText(R.string.start_measurement_sensor_omega_connected)
        if (heartRate <= 0) {
            binding.startMeasurementEcgBatteryIcon.animate().alpha(0f)
            binding.startMeasurementEcgBatteryText.animate().alpha(0f)
            binding.startMeasurementEcgHeartRateIcon.animate().alpha(0f)
            binding.startMeasurementEcgHeartRateText.animate().alpha(0f)
            binding.startMeasurementEcgProgress.animate().alpha(0f)
            binding.startMeasurementEcgStateDescText.text = requireContext().getText(R.string.start_measurement_sensor_ecg_connected_no_heart_rate)
            binding.startMeasurementEcgStateDescText.animate().alpha(1f)
            binding.startMeasurementOmegaBatteryIcon.animate().alpha(0f)
            binding.startMeasurementOmegaBatteryText.animate().alpha(0f)
            binding.startMeasurementOmegaValueIcon.animate().alpha(0f)
            binding.startMeasurementOmegaValueText.animate().alpha(0f)
            binding.startMeasurementOmegaProgress.animate().alpha(0f)
            binding.startMeasurementOmegaStateDescText.text = requireContext().getText(R.string.start_measurement_sensor_omega_connected)
            binding.startMeasurementOmegaStateDescText.animate().alpha(1f)
        } else {
            binding.startMeasurementEcgBatteryIcon.animate().alpha(0.3f)
            binding.startMeasurementEcgBatteryText.text = requireContext().getString(R.string.start_measurement_sensor_battery_level, batteryLevel)
            binding.startMeasurementEcgBatteryText.animate().alpha(1f)
            binding.startMeasurementEcgHeartRateIcon.animate().alpha(1f)
            binding.startMeasurementEcgHeartRateText.text = requireContext().getString(R.string.start_measurement_sensor_heart_rate, heartRate)
            binding.startMeasurementEcgHeartRateText.animate().alpha(1f)
            binding.startMeasurementEcgProgress.animate().alpha(0f)
            binding.startMeasurementEcgStateDescText.animate().alpha(0f)
            binding.startMeasurementEcgStateDescText.text = ""

            binding.startMeasurementOmegaBatteryIcon.animate().alpha(0.3f)
            binding.startMeasurementOmegaBatteryText.text = requireContext().getString(R.string.start_measurement_sensor_battery_level, batteryLevel)
            binding.startMeasurementOmegaBatteryText.animate().alpha(1f)
            binding.startMeasurementOmegaValueIcon.animate().alpha(1f)
            binding.startMeasurementOmegaValueText.text = requireContext().getString(R.string.start_measurement_sensor_omega_value, currentOmegaValue)
            binding.startMeasurementOmegaValueText.animate().alpha(1f)
            binding.startMeasurementOmegaProgress.animate().alpha(0f)
            binding.startMeasurementOmegaStateDescText.animate().alpha(0f)
            binding.startMeasurementOmegaStateDescText.text = ""
        }
        setStartButtonEnabled(false)
    }

    /**
     * Updates the heart rate and battery texts but sets no alpha for them, so those views keep the
     * visibility the previous connected state gave them. The Omega side shows its values when
     * omegaConnected is true; otherwise it keeps its progress indicator and the connect-cables
     * prompt. Example: a nominal signal passes false for noisyECGSignal and enables both the
     * button and its title.
     */
    private fun showReadyToMeasureState(heartRate: Int, omegaConnected: Boolean, omegaValue: Float, batteryLevel: Int, noisyECGSignal: Boolean) {
        binding.startMeasurementEcgHeartRateText.text = requireContext().getString(R.string.start_measurement_sensor_heart_rate, heartRate)
        binding.startMeasurementEcgBatteryText.text = requireContext().getString(R.string.start_measurement_sensor_battery_level, batteryLevel)
        binding.startMeasurementEcgStateDescText.animate().alpha(0f)
        binding.startMeasurementEcgStateDescText.text = ""

        if (omegaConnected) {
            binding.startMeasurementOmegaStateErrorIcon.animate().alpha(0f)
            binding.startMeasurementOmegaStateDoneIcon.animate().alpha(1f)
            binding.startMeasurementOmegaStateText.text = requireContext().getText(R.string.start_measurement_sensor_connected)
            binding.startMeasurementOmegaStateText.animate().alpha(1f)
            binding.startMeasurementOmegaBatteryIcon.animate().alpha(0.3f)
            binding.startMeasurementOmegaBatteryText.text = requireContext().getString(R.string.start_measurement_sensor_battery_level, batteryLevel)
            binding.startMeasurementOmegaBatteryText.animate().alpha(1f)
            binding.startMeasurementOmegaValueIcon.animate().alpha(1f)
            binding.startMeasurementOmegaValueText.text = requireContext().getString(R.string.start_measurement_sensor_omega_value, omegaValue)
            binding.startMeasurementOmegaValueText.animate().alpha(1f)
            binding.startMeasurementOmegaProgress.animate().alpha(0f)
            binding.startMeasurementOmegaStateDescText.animate().alpha(0f)
            binding.startMeasurementOmegaStateDescText.text = ""
        } else {
            binding.startMeasurementOmegaBatteryIcon.animate().alpha(0f)
            binding.startMeasurementOmegaBatteryText.animate().alpha(0f)
            binding.startMeasurementOmegaValueIcon.animate().alpha(0f)
            binding.startMeasurementOmegaValueText.animate().alpha(0f)
            binding.startMeasurementOmegaStateText.animate().alpha(0f)
            binding.startMeasurementOmegaStateText.text = ""
            binding.startMeasurementOmegaStateErrorIcon.animate().alpha(0f)
            binding.startMeasurementOmegaStateDoneIcon.animate().alpha(0f)
            binding.startMeasurementOmegaProgress.animate().alpha(1f)
            binding.startMeasurementOmegaStateDescText.text = requireContext().getText(R.string.start_measurement_sensor_omega_connect_cables)
            binding.startMeasurementOmegaStateDescText.animate().alpha(1f)
        }
        setStartButtonEnabled(!noisyECGSignal)
    }

    /**
     * Follows showDisconnectedState, but writes the given message into both description lines, so
     * the same error text appears on the ECG panel and the Omega panel.
     */
    private fun showErrorState(message: String) {
        binding.startMeasurementEcgStateText.text = requireContext().getText(R.string.start_measurement_sensor_disconnected)
        binding.startMeasurementEcgStateText.animate().alpha(1f)
        binding.startMeasurementEcgStateErrorIcon.animate().alpha(1f)
        binding.startMeasurementEcgStateDoneIcon.animate().alpha(0f)
        binding.startMeasurementEcgBatteryIcon.animate().alpha(0f)
        binding.startMeasurementEcgBatteryText.animate().alpha(0f)
        binding.startMeasurementEcgHeartRateIcon.animate().alpha(0f)
        binding.startMeasurementEcgHeartRateText.animate().alpha(0f)
        binding.startMeasurementEcgProgress.animate().alpha(0f)
        binding.startMeasurementEcgStateDescText.text = message
        binding.startMeasurementEcgStateDescText.animate().alpha(1f)
        binding.startMeasurementOmegaStateText.text = requireContext().getText(R.string.start_measurement_sensor_disconnected)
        binding.startMeasurementOmegaStateText.animate().alpha(1f)
        binding.startMeasurementOmegaStateErrorIcon.animate().alpha(1f)
        binding.startMeasurementOmegaStateDoneIcon.animate().alpha(0f)
        binding.startMeasurementOmegaBatteryIcon.animate().alpha(0f)
        binding.startMeasurementOmegaBatteryText.animate().alpha(0f)
        binding.startMeasurementOmegaValueIcon.animate().alpha(0f)
        binding.startMeasurementOmegaValueText.animate().alpha(0f)
        binding.startMeasurementOmegaProgress.animate().alpha(0f)
        binding.startMeasurementOmegaStateDescText.text = message
        binding.startMeasurementOmegaStateDescText.animate().alpha(1f)
        setStartButtonEnabled(false)
    }

    /**
     * Called after each connected or ready rendering; any quality other than Nominal counts as
     * noisy. Both helpers return early when the warning is already in the requested state, so
     * repeated emissions do not restart the slide.
     */
    private fun showECGSignalState(signalQuality: SignalQuality) {
        if (signalQuality !is SignalQuality.Nominal) {
            showNoiseWarning()
        } else {
            hideNoiseWarning()
        }
    }

    /**
     * Slides the warning up by its own height, and fillAfter keeps it there once the slide ends.
     * The view is set GONE only after animationDuration has passed. The GONE is posted on
     * noiseWarningHandler so that showNoiseWarning and onDestroyView can cancel it. The flag
     * changes at once, not when the slide ends.
     */
    private fun hideNoiseWarning() {
        if (!showingNoiseWarning) {
            return
        }
        val target = -binding.startMeasurementNoiseWarning.height.toFloat()
        val animation = TranslateAnimation(0f, 0f, 0f, target).apply {
            duration = animationDuration.toLong()
            fillAfter = true
        }
        binding.startMeasurementNoiseWarning.startAnimation(animation)
        noiseWarningHandler.postDelayed(object : Runnable {
            override fun run() {
                binding.startMeasurementNoiseWarning.visibility = View.GONE
            }
        }, animationDuration.toLong())
        showingNoiseWarning = false
    }

    /**
     * Cancels any GONE still pending from a recent hide before making the view visible. Without
     * that, a show within animationDuration of a hide would slide in and then vanish. Example:
     * with a 200 ms duration, a hide at 0 ms and a show at 100 ms remove the runnable due at 200
     * ms. The slide starts one height above and ends at the view's laid-out position.
     */
    private fun showNoiseWarning() {
        if (showingNoiseWarning) {
            return
        }
        noiseWarningHandler.removeCallbacksAndMessages(null)
        binding.startMeasurementNoiseWarning.visibility = View.VISIBLE
        val target = -binding.startMeasurementNoiseWarning.height.toFloat()
        val animation = TranslateAnimation(0f, 0f, target, 0f).apply {
            duration = animationDuration.toLong()
            fillAfter = true
        }
        binding.startMeasurementNoiseWarning.startAnimation(animation)
        showingNoiseWarning = true
    }

    /**
     * Keeps the button and the title view in the same enabled state.
     */
    private fun setStartButtonEnabled(enabled: Boolean) {
        binding.buttonStart.isEnabled = enabled
        binding.startMeasurementStartMeasurementTitle.isEnabled = enabled
    }

    /**
     * Navigates to the measurement screen first, then asks the ViewModel to start collecting
     * START_DELAY ms later on the main thread. The delayed call goes to the activity-scoped
     * measurementViewModel, so it remains valid after this fragment's view is replaced.
     */
    private fun startMeasurement() {
        requireContext().showDebugToast("User started measurement")

        view?.findNavController()?.navigate(R.id.action_startMeasurementFragment_to_measurementFragment)

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                measurementViewModel.startCollecting()
            }
        }, START_DELAY)
    }

    /**
     * Shared by both dialogs. While either dialog is open, further calls to either show method
     * return at once, so rendering the same state again from onResume or a repeated emission does
     * not stack dialogs. Each dialog clears it before its closing navigation.
     */
    private var showingDialog = false

    private fun showSensorNotPairedDialog() {
        if (showingDialog) {
            return
        }
        // lifecycleScope dispatches on Dispatchers.Main.immediate, so when called on the main
        // thread the flag is set before launch returns. The coroutine is cancelled when the
        // fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            showingDialog = true
            val dialog = Dialog.Builder(this@StartMeasurementFragment)
                .setTitle(R.string.start_measurement_sensor_not_paired_title)
                .setMessage(R.string.start_measurement_sensor_not_paired_text)
                .setCancelable(false)
                .setNegativeButton(R.string.button_cancel)
                .setPositiveButton(R.string.start_measurement_sensor_not_paired_button_pair_sensor)
            // The positive button leads to sensor pairing; the cancel button and any other result
            // pop this screen off the back stack. The dialog is not cancelable, so a button has to
            // close it.
            when (dialog.show()) {
                Dialog.DialogResult.PositiveButton -> {
                    showingDialog = false
                    findNavController().navigate(R.id.action_startMeasurementFragment_to_sensorFragment)
                }
                else -> {
                    showingDialog = false
                    findNavController().popBackStack()
                }
            }
        }
    }

    private fun showNoRightsToMeasureDialog() {
        if (showingDialog) {
            return
        }
        lifecycleScope.launch {
            showingDialog = true
            // The steps after this call run once showMessageDialog returns: the flag is cleared
            // and this screen is popped, so the start button is never reached in this state.
            Dialog.showMessageDialog(requireContext(), lifecycle, R.string.start_measurement_no_valid_license_to_measure_title, R.string.start_measurement_no_valid_license_to_measure_text, R.string.button_ok)
            showingDialog = false

            view?.findNavController()?.popBackStack()
        }
    }

    /**
     * Inflated without a parent because the dialog takes the view as its content. The result of
     * show is not used; the OK button only closes the dialog.
     */
    private fun showDetailedInstructions() {
        val view = layoutInflater.inflate(R.layout.view_measurement_instructions, null)
        lifecycleScope.launch {
            Dialog.Builder(this@StartMeasurementFragment)
                .setView(view)
                .setDismissOnPause(true)
                .setPositiveButton(R.string.button_ok)
                .show()
        }
    }

    companion object {
        /**
         * Delay in milliseconds between issuing the navigation and calling startCollecting.
         */
        const val START_DELAY = 300L // ms
    }
}
