/*
 * Hosts the navigation graph, picks its start screen from the authorization state, acts on a deep
 * link when first created, and keeps an app-level keep-alive service running during measurement
 * screens or while a sync runs. Observers on four view models drive this: the auth state resets
 * the graph, the measurement view state rewrites the service notification text, and the sync state
 * starts or stops the service. Three mutable fields coordinate these callbacks:
 * isKeepAliveServiceRunning, navigationInitialized and logInAdminAsUser. Injection must happen
 * before the view models are fetched, and a deep link is handled before the auth observer is
 * registered, so a pending admin login is already set when the first auth state arrives.
 */
package com.bridabex.personal.ui

import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.bridabex.permissions.PermissionProviderFactory
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.databinding.ActivityMainBinding
import com.bridabex.personal.presentation.AuthorizationState
import com.bridabex.personal.presentation.AuthorizationViewModel
import com.bridabex.personal.presentation.PermissionViewModel
import com.bridabex.personal.presentation.SyncStateViewModel
import com.bridabex.personal.presentation.deeplink.DeepLinkProcessor
import com.bridabex.personal.presentation.deeplink.DeepLinkTarget
import com.bridabex.personal.presentation.measurement.MeasurementViewModel
import com.bridabex.personal.presentation.measurement.MeasurementViewState
import com.bridabex.personal.ui.debug.RuntimeBehaviour
import com.bridabex.personal.ui.debug.TestSettings
import javax.inject.Inject
import kotlin.math.min
import kotlin.math.round
import timber.log.Timber

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding

    /**
     * Set to true only in startKeepAliveService and to false only in stopKeepAliveService. It
     * reflects this activity's own calls and gates notification text updates.
     */
    private var isKeepAliveServiceRunning = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var deepLinkProcessor: DeepLinkProcessor

    private lateinit var authViewModel: AuthorizationViewModel
    private lateinit var locationPermissionViewModel: PermissionViewModel
    private lateinit var measurementViewModel: MeasurementViewModel
    private lateinit var syncStateViewModel: SyncStateViewModel

    /**
     * Once true, later auth emissions no longer rebuild the graph. The admin-as-other-user path
     * runs before this check and can still rebuild it.
     */
    private var navigationInitialized = false
    /**
     * Holds the user id from a SignInAsOtherUserUrl deep link until the next auth state emission
     * consumes it and clears it back to null.
     */
    private var logInAdminAsUser: String? = null

    companion object {
        /**
         * The same code is passed to the permission provider and matched in
         * onRequestPermissionsResult, so both uses must stay equal.
         */
        const val LOCATION_PERMISSION_REQUEST_CODE = 1337
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and before the binding is inflated, so the
        // inflated views use it.
        setTheme(R.style.BridabexTheme)
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)

        (this.application as BridabexPersonalApp)
            .component
            .inject(this)

        // flags for initial navigation setup
        navigationInitialized = false

        // mutable state for logging in admin as other user
        logInAdminAsUser = null

        // The providers are scoped to this activity, so these instances survive configuration
        // changes. They keep their LiveData values across recreation.
        authViewModel = ViewModelProvider(this, viewModelFactory).get(AuthorizationViewModel::class.java)
        locationPermissionViewModel = ViewModelProvider(this, viewModelFactory).get(PermissionViewModel::class.java)
        measurementViewModel = ViewModelProvider(this, viewModelFactory).get(MeasurementViewModel::class.java)
        syncStateViewModel = ViewModelProvider(this, viewModelFactory).get(SyncStateViewModel::class.java)

        // look for deep link on entry
        if (savedInstanceState == null) {
            intent.data?.let { deepLinkUri -> processDeepLink(deepLinkUri) }
        }

        // Every emission updates the warning banner. Whether the graph is rebuilt depends on
        // navigationInitialized and logInAdminAsUser.
        authViewModel.authorizationState.observe(
            this,
            Observer { authorizationState ->
                setAuthorizationState(authorizationState)
            }
        )

        locationPermissionViewModel.apply {
            // The provider gets this activity and the request code. Answers to its requests come
            // back through onRequestPermissionsResult below.
            permissionProvider = (
                PermissionProviderFactory.locationPermissionProvider(
                    this@MainActivity,
                    LOCATION_PERMISSION_REQUEST_CODE
                )
            )
        }

        // Notification text follows the measurement state only while this activity has the
        // keep-alive service started.
        measurementViewModel.viewState.observe(
            this,
            Observer { viewState ->
                if (isKeepAliveServiceRunning) {
                    updateForegroundNotificationState(viewState)
                }
            }
        )

        // Receives a Boolean. True starts the service with the syncing message, and false may stop
        // it depending on the current screen.
        syncStateViewModel.syncRunningFlow.observe(
            this,
            Observer {
                updateSyncState(it)
            }
        )

        // Observers only receive values once the lifecycle is started, which is after onCreate
        // returns. By then the content view and its nav host fragment exist for
        // setNavigationState.
        setContentView(binding.root)

        // The cast requires the layout to contain a NavHostFragment with this tag. A missing
        // fragment makes the cast throw.
        val navHostFragment =
            supportFragmentManager.findFragmentByTag("nav_host_fragment") as NavHostFragment

        // Entering the start screen starts the service and initialises measurement, and the two
        // later measurement screens leave everything as is. Any other destination stops the
        // service and resets measurement. For example, going start → measurement → completed keeps
        // the service running, and returning to the main screen then stops it.
        navHostFragment.navController.addOnDestinationChangedListener { _, destination, _ ->
            title = ""
            when (destination.id) {
                R.id.startMeasurementFragment -> {
                    startKeepAliveService(R.string.keep_alive_service_notification_initializing)
                    measurementViewModel.initialise()
                }

                R.id.measurementFragment -> {} // no-op
                R.id.measurementCompletedFragment -> {} // no-op

                else -> {
                    stopKeepAliveService()
                    measurementViewModel.reset()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While in the foreground, the volume keys adjust the media stream. onPause restores the
        // default.
        setVolumeControlStream(AudioManager.STREAM_MUSIC)

        // Update permission state on resume
        locationPermissionViewModel.requestPermissionUpdate()
    }

    override fun onPause() {
        super.onPause()
        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A rotation recreates the activity with this flag set, so the service survives it. It is
        // stopped only when the activity is really destroyed.
        if (!isChangingConfigurations) {
            stopKeepAliveService()
        }
    }

    /**
     * Handles a deep link [Uri] by acting on the target parsed by the [DeepLinkProcessor]
     */
    private fun processDeepLink(uri: Uri) {
        // The parser returns a sealed target, and each branch below handles one kind.
        when (val deepLinkTarget = deepLinkProcessor.parse(uri)) {
            is DeepLinkTarget.BaseUrls -> {
                // The API base URL is replaced first, and then the current user is logged out.
                deepLinkProcessor.configureBaseUrls(deepLinkTarget.apiBaseUrl)
                // logout as existing user
                authViewModel.logout()
            }
            is DeepLinkTarget.SignInAsOtherUserUrl -> {
                Timber.d("Logout and sign in as user '%s'", deepLinkTarget.userId)
                authViewModel.logout()

                // The id is stored after the logout. setAuthorizationState picks it up on the next
                // emission and opens the login screen with it as an argument.
                logInAdminAsUser = deepLinkTarget.userId
            }
            is DeepLinkTarget.InternalTestMode -> {
                Timber.d("Internal test mode is now %s", if (deepLinkTarget.enabled) "ENABLED" else "DISABLED")
                // Switches the debug screen feature on or off, as given by the link.
                RuntimeBehaviour.setFeatureEnabled(TestSettings.DEBUG_SCREEN, deepLinkTarget.enabled)
            }
            DeepLinkTarget.InvalidTarget -> {
                Timber.w("Deep link did not contain any recognizable targets")
            }
        }
    }

    /**
     * Will set up the Graph for [NavHostFragment] based on the current [AuthorizationState] value
     */
    private fun setAuthorizationState(authState: AuthorizationState) {
        Timber.d("setAuthorizationState: %s", authState)

        // The banner shows only for an admin logged in as another user. Every other state hides
        // it.
        when (authState) {
            is AuthorizationState.LoggedIn.AdminUserAsOtherUser ->
                with(binding.warningUsingAsOtherUser) {
                    visibility = View.VISIBLE
                    text = resources.getString(R.string.warning_using_as_other_user)
                }
            else -> binding.warningUsingAsOtherUser.visibility = View.GONE
        }

        // log in as other user, supports deep linking
        logInAdminAsUser?.let {
            // start at login screen with admin
            setNavigationState(R.id.loginFragment, bundleOf("logInAdminAsUserId" to it))

            // Marking navigation as set makes the once-only block below return early for this
            // emission.
            navigationInitialized = true
            // Clearing the id ensures the login screen is opened for this user only once.
            logInAdminAsUser = null
        }

        // auth state actions that we only want to do once
        if (navigationInitialized) return

        // Initializing leaves the graph unset and the flag false, so a later emission chooses the
        // start screen.
        when (authState) {
            AuthorizationState.Initializing -> {
                // do nothing
            }
            AuthorizationState.UserNotLoggedIn -> {
                setNavigationState(R.id.splashFragment)

                navigationInitialized = true
            }
            is AuthorizationState.LoggedIn -> {
                // A logged-in user whose initialisation is incomplete is logged out and sent to
                // the splash screen instead of the main screen.
                if (authState.isUserInitCompleted) {
                    setNavigationState(R.id.mainFragment)

                    navigationInitialized = true
                } else {
                    // logout current user, their initialisation is not completed
                    authViewModel.logout()
                    setNavigationState(R.id.splashFragment)

                    navigationInitialized = true
                }
            }
        }
    }

    /**
     * Will start/stop the keep-alive service based on sync activity.
     */
    private fun updateSyncState(syncRunning: Boolean) {
        // Sync start always starts the service, and that also updates its message to the syncing
        // text.
        when (syncRunning) {
            true -> {
                Timber.d("Sync running")
                startKeepAliveService(R.string.keep_alive_service_notification_message_syncing)
            }
            false -> {
                Timber.d("Sync idle")
                val navHostFragment =
                    supportFragmentManager.findFragmentByTag("nav_host_fragment") as NavHostFragment
                // Before any graph is set, currentDestination is null, which falls into the branch
                // that stops the service.
                when (navHostFragment.navController.currentDestination?.id) {
                    R.id.startMeasurementFragment,
                    R.id.measurementFragment,
                    R.id.measurementCompletedFragment -> {} // keep alive while measuring
                    else -> stopKeepAliveService()
                }
            }
        }
    }

    /**
     * Overload for start screens that need no arguments.
     */
    private fun setNavigationState(startDestId: Int) {
        setNavigationState(startDestId, arguments = null)
    }

    /**
     * Convenience function for setting up the [NavGraph] for the [NavHostFragment]
     */
    private fun setNavigationState(startDestId: Int, arguments: Bundle?) {
        val navHostFragment =
            supportFragmentManager.findFragmentByTag("nav_host_fragment") as NavHostFragment

        val inflater = navHostFragment.navController.navInflater

        // A fresh graph is inflated on each call so its start destination can be changed. setGraph
        // then replaces the current graph and opens that start destination with the given
        // arguments.
        val graph = inflater.inflate(
            R.navigation.nav_graph
        ).apply {
            setStartDestination(startDestId)
        }

        navHostFragment.navController.setGraph(graph, arguments)
    }

    /**
     * Called when we receive the response to permission requests
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        Timber.d("onRequestPermissionsResult: requestCode = $requestCode, permissions = $permissions, grantResults = $grantResults")
        // Results for any other request code are ignored here.
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_CODE -> {
                checkPermissionUpdate(grantResults)
            }
        }
    }

    /**
     * Evaluates to whichever setter runs, so the expression's result is Unit.
     */
    private fun checkPermissionUpdate(grantResults: IntArray) = if (verifyGrantedPermission(grantResults)) {
        locationPermissionViewModel.setPermissionGranted()
    } else {
        locationPermissionViewModel.setPermissionDenied()
    }

    /**
     * Every entry must be granted. An empty array also counts as granted, because all returns true
     * when there are no elements.
     */
    private fun verifyGrantedPermission(grantResults: IntArray): Boolean =
        grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    /**
     * The flag is set before the app call, so measurement updates that arrive afterwards are
     * passed on.
     */
    private fun startKeepAliveService(@StringRes initialNotificationMessageResId: Int) {
        isKeepAliveServiceRunning = true
        val initialNotificationMessage = resources.getString(initialNotificationMessageResId)
        (this.application as BridabexPersonalApp).startKeepAlive(initialNotificationMessage)
    }

    private fun stopKeepAliveService() {
        isKeepAliveServiceRunning = false
        (this.application as BridabexPersonalApp).stopKeepAlive()
    }

    private fun updateForegroundNotificationState(viewState: MeasurementViewState) {
        // Repeats the observer's check, so this method never pushes text while the service is
        // stopped.
        if (!isKeepAliveServiceRunning) {
            return
        }

        // The when is exhaustive over the sealed view states, so a new state must be added here to
        // compile. Stopped maps to an empty message, and several states share one string, such as
        // both location permission denials.
        val message = when (viewState) {
            MeasurementViewState.Stopped -> ""
            MeasurementViewState.StartMeasurement.Initializing -> resources.getString(R.string.keep_alive_service_notification_message_initializing)
            MeasurementViewState.StartMeasurement.NoRightsToMeasure -> resources.getString(R.string.keep_alive_service_notification_message_no_rights_to_measure)
            MeasurementViewState.StartMeasurement.SensorNotPaired -> resources.getString(R.string.keep_alive_service_notification_message_sensor_not_paired)
            MeasurementViewState.StartMeasurement.BluetoothNotSupported -> resources.getString(R.string.keep_alive_service_notification_message_bluetooth_disabled)
            MeasurementViewState.StartMeasurement.BluetoothDisabled -> resources.getString(R.string.keep_alive_service_notification_message_bluetooth_disabled)
            MeasurementViewState.StartMeasurement.LocationPermissionSoftDenied -> resources.getString(R.string.keep_alive_service_notification_message_location_permission_denied)
            MeasurementViewState.StartMeasurement.LocationPermissionHardDenied -> resources.getString(R.string.keep_alive_service_notification_message_location_permission_denied)
            MeasurementViewState.StartMeasurement.LocationAccessDisabled -> resources.getString(R.string.keep_alive_service_notification_message_location_access_denied)
            MeasurementViewState.StartMeasurement.ScanningSensor -> resources.getString(R.string.keep_alive_service_notification_message_scanning_sensor)
            MeasurementViewState.StartMeasurement.SensorFound -> resources.getString(R.string.keep_alive_service_notification_message_sensor_found)
            is MeasurementViewState.StartMeasurement.SensorConnected -> resources.getString(R.string.keep_alive_service_notification_message_sensor_connected)
            is MeasurementViewState.StartMeasurement.ReadyToMeasure -> resources.getString(R.string.keep_alive_service_notification_message_ready_to_measure)
            is MeasurementViewState.StartMeasurement.FailedLoadingPairedSensor -> resources.getString(R.string.keep_alive_service_notification_message_sensor_not_paired)
            is MeasurementViewState.StartMeasurement.FailedToResolveMeasurementRights -> resources.getString(R.string.keep_alive_service_notification_message_no_rights_to_measure)
            is MeasurementViewState.StartMeasurement.FailedToResolveBluetoothCapabilities -> resources.getString(R.string.keep_alive_service_notification_message_error_resolving_bluetooth_capabilities)
            is MeasurementViewState.StartMeasurement.ErrorConnectingSensor -> resources.getString(R.string.keep_alive_service_notification_message_error_connecting_sensor, viewState.message)
            MeasurementViewState.StartMeasurement.SensorDisconnected -> resources.getString(R.string.keep_alive_service_notification_message_sensor_disconnected)
            is MeasurementViewState.Measurement.MeasurementRunning -> {
                // Each progress value is scaled to a rounded percentage, and the lower of the two
                // is shown. For example, ECG 0.456 becomes 46 and omega 0.3 becomes 30, so the
                // notification shows 30.
                val progressPercentageECG = round(viewState.ecgProgress * 100f).toInt()
                val progressPercentageOmega = round(viewState.omegaProgress * 100f).toInt()

                resources.getString(
                    R.string.keep_alive_service_notification_message_measurement_running,
                    min(progressPercentageECG, progressPercentageOmega)
                )
            }
            MeasurementViewState.Measurement.MeasurementDone -> resources.getString(R.string.keep_alive_service_notification_message_measurement_done)
            MeasurementViewState.Measurement.MeasurementCancelledByUser -> resources.getString(R.string.keep_alive_service_notification_message_measurement_cancelled_by_user)
            is MeasurementViewState.Measurement.MeasurementFailed -> resources.getString(R.string.keep_alive_service_notification_message_measurement_failed)
            // The completed-phase states each map to their own string, and the failures among them
            // carry extra data that the text leaves out.
            MeasurementViewState.MeasurementCompleted.MeasurementNotProcessed -> resources.getString(R.string.keep_alive_service_notification_message_measurement_not_processed)
            MeasurementViewState.MeasurementCompleted.SavingMeasurement -> resources.getString(R.string.keep_alive_service_notification_message_saving_measurement)
            MeasurementViewState.MeasurementCompleted.AnalysingMeasurement -> resources.getString(R.string.keep_alive_service_notification_message_analysing_measurement)
            MeasurementViewState.MeasurementCompleted.AnalysisDone -> resources.getString(R.string.keep_alive_service_notification_message_analysis_done)
            is MeasurementViewState.MeasurementCompleted.SavingMeasurementFailed -> resources.getString(R.string.keep_alive_service_notification_message_failed_saving_measurement)
            is MeasurementViewState.MeasurementCompleted.AnalysisFailed -> resources.getString(R.string.keep_alive_service_notification_message_analysis_failed)
        }

        (this.application as BridabexPersonalApp).updateKeepAliveMessage(message)
    }
}
