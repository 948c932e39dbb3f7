/*
 * Shows a list of Bluetooth sensors with one status banner at a time, driven by the view state of
 * SensorViewModel and by the location permission state of PermissionViewModel. onCreate injects
 * the factory, onViewCreated wires the banner buttons and the list, and onActivityCreated obtains
 * both view models, observes them and starts a permission check. Each permission result is passed
 * on to SensorViewModel, whose new view state comes back through viewState into updateViewState.
 * updateViewState picks one banner and refreshes the adapter. Selecting a sensor updates the view
 * model, and clicking one returns to the previous screen after 500 ms.
 */
package com.bridabex.personal.ui.sensor

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.databinding.FragmentSensorBinding
import com.bridabex.personal.presentation.Permission
import com.bridabex.personal.presentation.PermissionViewModel
import com.bridabex.personal.presentation.common.Sensor
import com.bridabex.personal.presentation.sensor.DetectionState
import com.bridabex.personal.presentation.sensor.SensorViewModel
import com.bridabex.personal.presentation.sensor.SensorViewState
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class SensorFragment : Fragment() {
    /**
     * Assigned only in onActivityCreated, which runs after onViewCreated. The click listeners set
     * up earlier read it only when clicked. onDestroy needs onActivityCreated to have run, or this
     * lateinit access throws.
     */
    private lateinit var sensorViewModel: SensorViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only between onCreateView and onDestroyView. Reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Created once per fragment instance, so it outlives each view and is attached again to the
     * new RecyclerView in setupSensorList.
     */
    private val adapter = SensorRecyclerAdapter()

    /**
     * Cleared in onDestroyView so the fragment does not keep the old view tree while it sits on
     * the back stack.
     */
    private var _binding: FragmentSensorBinding? = null
    /**
     * Obtained with the activity as owner, so it lives as long as the activity rather than this
     * fragment.
     */
    private lateinit var permissionViewModel: PermissionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the application is not an BridabexPersonalApp. Injection must finish
        // here, before onActivityCreated uses viewModelFactory.
        val app: BridabexPersonalApp = activity?.application as BridabexPersonalApp
        app.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSensorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every banner is hidden before the first view state arrives, and all click listeners are
        // set before any banner can become visible.
        setupToolbar()
        hideAllBanners()
        setupBluetoothDisabledBanner()
        setupLocationPermissionSoftDeniedBanner()
        setupLocationPermissionHardDeniedBanner()
        setupLocationServiceDisabledBanner()
        setupScanAgainBanner()
        setupSensorList()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            // The activity is the owner here, while the next line uses the fragment, so the two
            // view models have different lifetimes.
            permissionViewModel = ViewModelProvider(it, viewModelFactory).get(PermissionViewModel::class.java)
            sensorViewModel = ViewModelProvider(this, viewModelFactory).get(SensorViewModel::class.java)

            // SensorViewModel observes the fragment lifecycle, not the view lifecycle, so it stays
            // registered across view recreation until onDestroy removes it.
            lifecycle.addObserver(sensorViewModel)

            // viewLifecycleOwner stops delivery when the view is destroyed, so updateViewState
            // never reaches the binding after it is nulled.
            sensorViewModel.viewState.observe(viewLifecycleOwner, Observer { state ->
                updateViewState(state)
            })

            permissionViewModel.permission.observe(viewLifecycleOwner, Observer { permission ->
                updatePermissionState(permission)
            })

            // The result arrives through the permission LiveData and is then handled by
            // updatePermissionState.
            permissionViewModel.checkPermission()
        } ?: throw Exception("Invalid activity")
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the addObserver call in onActivityCreated.
        lifecycle.removeObserver(sensorViewModel)
    }

    private fun setupToolbar() {
        binding.toolbar.setupWithNavController(findNavController())
        // Set after setupWithNavController so the blank title replaces the destination label that
        // call applies.
        binding.toolbar.title = ""
    }

    private fun updatePermissionState(permission: Permission) {
        // Each known permission value becomes one call on SensorViewModel, which then reports back
        // through viewState. Any other value is ignored.
        when (permission) {
            Permission.GRANTED ->
                sensorViewModel.setLocationPermissionGrantedAndScanIfPossible()

            Permission.DENIED_SOFT ->
                sensorViewModel.setLocationPermissionSoftDenied()

            Permission.DENIED_HARD ->
                sensorViewModel.setLocationPermissionHardDenied()

            else -> {
                  // Permission not requested yet.
            }
        }
    }

    private fun updateViewState(state: SensorViewState) {
        // Each branch shows exactly one of the nine banners and hides the other eight.
        when (state.detectionState) {
            DetectionState.Initializing -> {
                showInitializingBluetoothBanner()
            }

            DetectionState.Inactive -> {
                showScanAgainBanner()
            }

            DetectionState.Scanning -> {
                showScanningBanner()
            }

            DetectionState.BluetoothNotSupported -> {
                showBluetoothNotSupportedBanner()
            }

            DetectionState.BluetoothDisabled -> {
                showBluetoothDisabledBanner()
            }

            DetectionState.LocationPermissionNotChecked -> {
                Timber.d("Got DetectionState.LocationPermissionNotChecked")
                // A permission that was never checked shows the soft-denied banner, whose button
                // runs checkPermission again.
                showLocationPermissionSoftDeniedBanner()
            }

            DetectionState.LocationPermissionSoftDenied -> {
                showLocationPermissionSoftDeniedBanner()
            }

            DetectionState.LocationPermissionHardDenied -> {
                showLocationPermissionHardDenied()
            }

            DetectionState.LocationServiceDisabled -> {
                showLocationServiceDisabled()
            }

            is DetectionState.UnknownError -> {
                // The message is read from the UnknownError instance and shown as the banner's
                // text.
                showUnknownError(state.detectionState.message)
            }
        }

        // The adapter is updated for every state, after the banner. The selection is set before
        // the list is replaced.
        adapter.selectSensor(state.selectedSensor)
        adapter.sensors = state.availableSensors
        // Signal levels are shown only while the state is Scanning. For example, Inactive sets
        // this to false.
        adapter.showSignalLevel = state.detectionState is DetectionState.Scanning
    }

    /**
     * The visibility is assigned only when it differs, so calls that repeat the current value do
     * nothing.
     */
    private fun setVisibilityIfChanged(view: View, visibility: Int) {
        if (view.visibility != visibility) {
            view.visibility = visibility
        }
    }

    /**
     * Hides all nine banners and clears the error text. Only this method and showUnknownError
     * write that text.
     */
    private fun hideAllBanners() {
        setVisibilityIfChanged(binding.bannerInitializingBluetooth.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanAgain.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanning.root, GONE)

        setVisibilityIfChanged(binding.bannerBluetoothNotAvailable.root, GONE)
        setVisibilityIfChanged(binding.bannerBluetoothDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerLocationPermissionSoftDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionHardDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationServiceDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerUnknownError.root, GONE)
        binding.bannerUnknownError.sensorUnknownErrorMessage.text = ""
    }

    /**
     * Used for Initializing. This and the other show methods each set one banner to VISIBLE and
     * the rest to GONE.
     */
    private fun showInitializingBluetoothBanner() {
        setVisibilityIfChanged(binding.bannerInitializingBluetooth.root, VISIBLE)
        setVisibilityIfChanged(binding.bannerSensorScanAgain.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanning.root, GONE)

        setVisibilityIfChanged(binding.bannerBluetoothNotAvailable.root, GONE)
        setVisibilityIfChanged(binding.bannerBluetoothDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerLocationPermissionSoftDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionHardDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationServiceDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerUnknownError.root, GONE)
    }

    /**
     * Used for Inactive. This banner's button calls sensorViewModel.scan().
     */
    private fun showScanAgainBanner() {
        setVisibilityIfChanged(binding.bannerInitializingBluetooth.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanAgain.root, VISIBLE)
        setVisibilityIfChanged(binding.bannerSensorScanning.root, GONE)

        setVisibilityIfChanged(binding.bannerBluetoothNotAvailable.root, GONE)
        setVisibilityIfChanged(binding.bannerBluetoothDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerLocationPermissionSoftDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionHardDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationServiceDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerUnknownError.root, GONE)
    }

    /**
     * Used for Scanning, the only state in which the adapter shows signal levels.
     */
    private fun showScanningBanner() {
        setVisibilityIfChanged(binding.bannerInitializingBluetooth.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanAgain.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanning.root, VISIBLE)

        setVisibilityIfChanged(binding.bannerBluetoothNotAvailable.root, GONE)
        setVisibilityIfChanged(binding.bannerBluetoothDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerLocationPermissionSoftDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionHardDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationServiceDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerUnknownError.root, GONE)
    }

    /**
     * The BluetoothNotSupported state maps to the bannerBluetoothNotAvailable view.
     */
    private fun showBluetoothNotSupportedBanner() {
        setVisibilityIfChanged(binding.bannerInitializingBluetooth.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanAgain.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanning.root, GONE)

        setVisibilityIfChanged(binding.bannerBluetoothNotAvailable.root, VISIBLE)
        setVisibilityIfChanged(binding.bannerBluetoothDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerLocationPermissionSoftDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionHardDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationServiceDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerUnknownError.root, GONE)
    }

    /**
     * This banner's button sends ACTION_REQUEST_ENABLE.
     */
    private fun showBluetoothDisabledBanner() {
        setVisibilityIfChanged(binding.bannerInitializingBluetooth.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanAgain.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanning.root, GONE)

        setVisibilityIfChanged(binding.bannerBluetoothNotAvailable.root, GONE)
        setVisibilityIfChanged(binding.bannerBluetoothDisabled.root, VISIBLE)

        setVisibilityIfChanged(binding.bannerLocationPermissionSoftDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionHardDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationServiceDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerUnknownError.root, GONE)
    }

    /**
     * Shared by the LocationPermissionNotChecked and LocationPermissionSoftDenied states.
     */
    private fun showLocationPermissionSoftDeniedBanner() {
        setVisibilityIfChanged(binding.bannerInitializingBluetooth.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanAgain.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanning.root, GONE)

        setVisibilityIfChanged(binding.bannerBluetoothNotAvailable.root, GONE)
        setVisibilityIfChanged(binding.bannerBluetoothDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerLocationPermissionSoftDenied.root, VISIBLE)
        setVisibilityIfChanged(binding.bannerLocationPermissionHardDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationServiceDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerUnknownError.root, GONE)
    }

    /**
     * This banner's button opens the app details settings screen.
     */
    private fun showLocationPermissionHardDenied() {
        setVisibilityIfChanged(binding.bannerInitializingBluetooth.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanAgain.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanning.root, GONE)

        setVisibilityIfChanged(binding.bannerBluetoothNotAvailable.root, GONE)
        setVisibilityIfChanged(binding.bannerBluetoothDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerLocationPermissionSoftDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionHardDenied.root, VISIBLE)
        setVisibilityIfChanged(binding.bannerLocationServiceDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerUnknownError.root, GONE)
    }

    /**
     * This banner's button opens the system location source settings.
     */
    private fun showLocationServiceDisabled() {
        setVisibilityIfChanged(binding.bannerInitializingBluetooth.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanAgain.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanning.root, GONE)

        setVisibilityIfChanged(binding.bannerBluetoothNotAvailable.root, GONE)
        setVisibilityIfChanged(binding.bannerBluetoothDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerLocationPermissionSoftDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionHardDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationServiceDisabled.root, VISIBLE)

        setVisibilityIfChanged(binding.bannerUnknownError.root, GONE)
    }

    /**
     * Unlike the other show methods, this one also sets the text. A previous message stays in the
     * hidden banner until the next error or hideAllBanners replaces it.
     */
    private fun showUnknownError(message: String) {
        setVisibilityIfChanged(binding.bannerInitializingBluetooth.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanAgain.root, GONE)
        setVisibilityIfChanged(binding.bannerSensorScanning.root, GONE)

        setVisibilityIfChanged(binding.bannerBluetoothNotAvailable.root, GONE)
        setVisibilityIfChanged(binding.bannerBluetoothDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerLocationPermissionSoftDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationPermissionHardDenied.root, GONE)
        setVisibilityIfChanged(binding.bannerLocationServiceDisabled.root, GONE)

        setVisibilityIfChanged(binding.bannerUnknownError.root, VISIBLE)
        binding.bannerUnknownError.sensorUnknownErrorMessage.text = message
    }

    private fun setupBluetoothDisabledBanner() {
        binding.bannerBluetoothDisabled.bluetoothDisabledButtonEnableBluetooth.setOnClickListener {
            val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // REQUEST_ENABLE_BT is passed as the request code that identifies this request's
            // result.
            startActivityForResult(enableBluetoothIntent, REQUEST_ENABLE_BT)
        }
    }

    private fun setupLocationPermissionSoftDeniedBanner() {
        binding.bannerLocationPermissionSoftDenied.locationPermissionButtonRequestPermission.setOnClickListener {
            // Runs the permission check again. Its outcome flows through the permission LiveData
            // to updatePermissionState.
            permissionViewModel.checkPermission()
        }
    }

    private fun setupLocationPermissionHardDeniedBanner() {
        binding.bannerLocationPermissionHardDenied.locationPermissionButtonOpenSettings.setOnClickListener {
            val intent = Intent()
            intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The "package" scheme with this app's package name makes the settings screen open on
            // this app's own details page.
            val uri = Uri.fromParts("package", activity?.packageName, null)
            intent.data = uri

            // requireContext throws if the fragment is no longer attached when the button is
            // clicked.
            requireContext().startActivity(intent)
        }
    }

    private fun setupLocationServiceDisabledBanner() {
        binding.bannerLocationServiceDisabled.openLocationServiceSettings.setOnClickListener {
            val intent = Intent()
            intent.action = android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS

            requireContext().startActivity(intent)
        }
    }

    private fun setupScanAgainBanner() {
        binding.bannerSensorScanAgain.sensorButtonScanAgain.setOnClickListener {
            // Starts a new scan. Progress comes back as view states, for example Scanning and then
            // Inactive.
            sensorViewModel.scan()
        }
    }

    private fun setupSensorList() {
        // A vertical, non-reversed list. The adapter is assigned again each time a view is
        // created.
        binding.sensorsRecyclerViewSensors.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.sensorsRecyclerViewSensors.adapter = adapter
        // Clips the list's drawing to the outline of its background.
        binding.sensorsRecyclerViewSensors.clipToOutline = true

        // The list starts empty until the first view state supplies availableSensors.
        adapter.sensors = listOf()

        // A null selection is dropped here, so selectSensor only ever receives a sensor.
        adapter.selectionChanged = { sensor -> sensor?.let { sensorSelectionChanged(it) } }
        // Click handling is separate from selection. A click leads to leaving the screen.
        adapter.sensorClicked = { sensorClicked(it) }
    }

    private fun sensorSelectionChanged(sensor: Sensor) {
        // The chosen sensor comes back as state.selectedSensor in the next view state, and
        // updateViewState passes it to the adapter.
        sensorViewModel.selectSensor(sensor)
    }

    private fun sensorClicked(sensor: Sensor?) {
        if (sensor == null) {
            // A null click does nothing, so it never starts the delayed navigation.
            return
        }

        // Delay for half a second, then return to the previous screen.
        lifecycleScope.launch {
            // lifecycleScope follows the fragment rather than its view, so this coroutine can
            // outlive the view.
            delay(500)

            // The view is checked after the delay so that popBackStack runs only if the view still
            // exists.
            view?.let {
                view?.findNavController()?.popBackStack()
            }
        }
    }

    companion object {
        /**
         * Request code passed with the enable-Bluetooth request.
         */
        const val REQUEST_ENABLE_BT = 1
    }
}
