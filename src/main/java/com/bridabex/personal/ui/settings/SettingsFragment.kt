/*
 * Runs the settings screen. It shows the user's name, the selected sensor, the app version and,
 * when not the default, the API endpoint, and sends button taps to the profile, subscriptions,
 * sensor and web-view screens. Dependencies are injected in onCreate and the view binding lives
 * from onCreateView to onDestroyView. The view models are fetched in onActivityCreated, after
 * onViewCreated has set the click listeners, and the settings view state is then observed and
 * passed to the name and sensor widgets. Sign-out waits for a confirmation dialog, then logs out
 * and goes to the splash screen.
 */
package com.bridabex.personal.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.common.BuildInformationProvider
import com.bridabex.personal.databinding.FragmentSettingsBinding
import com.bridabex.personal.presentation.AuthorizationViewModel
import com.bridabex.personal.presentation.common.Sensor
import com.bridabex.personal.presentation.settings.SettingsViewModel
import com.bridabex.personal.presentation.settings.SettingsViewState
import com.bridabex.personal.ui.common.Dialog
import com.bridabex.personal.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class SettingsFragment : Fragment() {
    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every binding access must fall
     * inside that window.
     */
    private val binding get() = _binding!!

    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var authViewModel: AuthorizationViewModel

    /**
     * Filled by injection in onCreate and needed by onActivityCreated to build the view model
     * provider.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as BridabexPersonalApp).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy; later
        // binding reads throw until a new view is inflated.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        val version =
            BuildInformationProvider.getBuildInformation()
                .app
                .version
        // The version string fills a placeholder in a formatted resource string.
        binding.aboutCard.settingsAboutVersion.text =
            getString(R.string.settings_version_template, version)

        binding.userCard.settingsUserButtonProfile.setOnClickListener {
            view.findNavController().navigate(R.id.action_settingsFragment_to_fullPersonalInfoFragment)
        }
        binding.userCard.settingsUserButtonSubscriptions.setOnClickListener {
            view.findNavController().navigate(R.id.action_settingsFragment_to_subscriptionsFragment)
        }
        binding.userCard.settingsUserButtonSignOut.setOnClickListener {
            promptReallySignOut()
        }

        binding.sensorCard.settingsSensorButtonSelectSensor.setOnClickListener {
            view.findNavController().navigate(R.id.action_settingsFragment_to_sensorFragment)
        }

        binding.aboutCard.settingsAboutButtonTermsAndConditions.setOnClickListener {
            // The web-view destination reads an array of HTML string resource ids under this key;
            // each button passes a one-element array.
            val bundle = bundleOf("htmlStringResourceIds" to intArrayOf(R.string.terms_and_conditions_html))
            view.findNavController().navigate(
                R.id.action_settingsFragment_to_webViewFragment,
                bundle,
            )
        }
        binding.aboutCard.settingsAboutButtonPrivacyPolicy.setOnClickListener {
            val bundle = bundleOf("htmlStringResourceIds" to intArrayOf(R.string.privacy_policy_html))
            view.findNavController().navigate(
                R.id.action_settingsFragment_to_webViewFragment,
                bundle,
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The provider is scoped to this fragment, so both view models come from this fragment's
        // own store.
        val provider = ViewModelProvider(this, viewModelFactory)
        settingsViewModel = provider.get(SettingsViewModel::class.java)
        authViewModel = provider.get(AuthorizationViewModel::class.java)
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // updateViewState only touches a live binding.
        settingsViewModel.viewState.observe(viewLifecycleOwner) { updateViewState(it) }

        binding.aboutCard.settingsAboutApiEndpoint.text =
            resources.getString(R.string.settings_api_endpoint_template, settingsViewModel.apiEndpoint)

        val usingDefaultApiEndpoint = settingsViewModel.isUsingDefaultApiEndpoint
        // The endpoint line is hidden for the default endpoint and shown only for a non-default
        // one.
        if (usingDefaultApiEndpoint) {
            binding.aboutCard.settingsAboutApiEndpoint.visibility = View.GONE
        } else if (!usingDefaultApiEndpoint) {
            binding.aboutCard.settingsAboutApiEndpoint.visibility = View.VISIBLE
        }
    }

    private fun setupToolbar() {
        binding.settingsToolbar.setupWithNavController(findNavController())
        // Clears the title that setupWithNavController would otherwise take from the current
        // destination label.
        binding.settingsToolbar.title = ""
    }

    private fun updateViewState(viewState: SettingsViewState) {
        setProfileName(viewState.fullName)
        setSelectedSensor(viewState.selectedSensor)
    }

    private fun setProfileName(fullName: String) {
        binding.userCard.settingsUserFullName.text = fullName
    }

    /**
     * A null sensor hides the image and name and shows the no-sensor placeholder. A non-null
     * sensor does the reverse and shows its name.
     */
    private fun setSelectedSensor(sensor: Sensor?) {
        if (sensor != null) {
            binding.sensorCard.sensorImageSelected.visibility = View.VISIBLE
            binding.sensorCard.settingsSensorSensorName.visibility = View.VISIBLE
            binding.sensorCard.settingsSensorNoSelectedSensor.visibility = View.GONE
            binding.sensorCard.settingsSensorSensorName.text = sensor.name
        } else {
            binding.sensorCard.sensorImageSelected.visibility = View.GONE
            binding.sensorCard.settingsSensorSensorName.visibility = View.GONE
            binding.sensorCard.settingsSensorNoSelectedSensor.visibility = View.VISIBLE
            binding.sensorCard.settingsSensorSensorName.text = ""
        }
    }

    /**
     * The coroutine runs in the fragment's lifecycle scope, so it is cancelled when the fragment
     * is destroyed, and the Job is returned.
     */
    private fun promptReallySignOut() =
        lifecycleScope.launch {
            // Disabling the button while the dialog is open stops repeated taps from opening more
            // dialogs.
            binding.userCard.settingsUserButtonSignOut.isEnabled = false

            // show() suspends until the dialog closes. It can be cancelled or dismissed on pause,
            // and any result other than PositiveButton leaves the user signed in.
            val dialogResult =
                Dialog
                    .Builder(this@SettingsFragment)
                    .setTitle(R.string.settings_sign_out_dialog_title)
                    .setMessage(R.string.settings_sign_out_dialog_text)
                    .setCancelable(true)
                    .setDismissOnPause(true)
                    .setNegativeButton(R.string.button_no)
                    .setPositiveButton(R.string.button_yes)
                    .show()

            binding.userCard.settingsUserButtonSignOut.isEnabled = true

            if (dialogResult == Dialog.DialogResult.PositiveButton) {
                authViewModel.logout()
                // Navigation runs only if the fragment still has a view after the dialog returns.
                val view = getView()
                view?.let {
                    it.findNavController().navigate(R.id.action_settingsFragment_to_splashFragment)
                }
            }
        }
}
