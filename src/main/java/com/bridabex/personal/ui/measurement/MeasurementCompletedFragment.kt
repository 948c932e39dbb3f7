/*
 * Shows the screen after a measurement finishes. On it the user picks a weight from a spinner,
 * marks the measurement as before or after exercise, adds notes, and then saves or discards it.
 * onCreate injects the factory and asks for the last known location. onActivityCreated gets the
 * activity-scoped view model and observes two streams: personal info fills the weight spinner, and
 * view state drives the progress overlay, the error dialogs and the navigation. Saving packs the
 * inputs and client details into MeasurementDetails for the view model. The weight, showingDialog
 * and alreadyNavigated fields are shared between the callbacks and the dialog coroutines.
 */
package com.bridabex.personal.ui.measurement

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.common.BuildInformationProvider
import com.bridabex.personal.databinding.FragmentMeasurementCompletedBinding
import com.bridabex.personal.presentation.common.ClientDetails
import com.bridabex.personal.presentation.common.Coordinate
import com.bridabex.personal.presentation.common.ExerciseTag
import com.bridabex.personal.presentation.common.UIError
import com.bridabex.personal.presentation.common.Weight
import com.bridabex.personal.presentation.common.WeightValueRange
import com.bridabex.personal.presentation.common.formatter.ValueFormatter
import com.bridabex.personal.presentation.measurement.MeasurementDetails
import com.bridabex.personal.presentation.measurement.MeasurementPersonalInfoState
import com.bridabex.personal.presentation.measurement.MeasurementViewModel
import com.bridabex.personal.presentation.measurement.MeasurementViewState
import com.bridabex.personal.ui.common.Dialog
import com.bridabex.personal.ui.common.ErrorDialog
import com.bridabex.personal.ui.common.ErrorFormatter
import com.bridabex.personal.ui.common.FormattingArrayAdapter
import com.bridabex.personal.ui.common.NetworkOperatorInformation
import com.bridabex.personal.ui.common.showDebugToast

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Implements OnItemSelectedListener so the weight spinner reports selections straight to this
 * fragment through onItemSelected.
 */
class MeasurementCompletedFragment : Fragment(), AdapterView.OnItemSelectedListener {

    /**
     * Filled by the component's inject call in onCreate, and it must be set before
     * onActivityCreated builds the view model from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding getter throws if it is
     * used outside that window.
     */
    private var _binding: FragmentMeasurementCompletedBinding? = null

    /**
     * Taken from the activity's ViewModelProvider, so it is scoped to the activity rather than to
     * this fragment.
     */
    private lateinit var measurementViewModel: MeasurementViewModel

    /**
     * Assigned only when a personal info state arrives; reading it before then throws.
     */
    private lateinit var weightFormatter: ValueFormatter<Weight, String>

    /**
     * Converts both ways between spinner positions and Weight values: value(position) for user
     * picks and position(weight) for programmatic selection.
     */
    private lateinit var weightValueRange: WeightValueRange

    private val binding get() = _binding!!

    /**
     * Null when the fragment had no context in onCreate, and then no location is ever requested.
     */
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Stays null if the last known location is absent or has not arrived before Save; the saved
     * coordinate then falls back to 0.0, 0.0.
     */
    private var currentLocation: Location? = null

    /**
     * Set while an error dialog coroutine is running, so failure states that arrive in that time
     * are dropped instead of stacking a second dialog.
     */
    private var showingDialog: Boolean = false

    /**
     * Makes navigateToNextStep act at most once, because several paths call it in sequence.
     */
    private var alreadyNavigated = false

    /**
     * The weight that will be saved; it stays Weight(0) until personal info or the user sets it.
     */
    private var weight: Weight = Weight(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity?.application as BridabexPersonalApp).component.inject(this)

        locationClient = context?.let { LocationServices.getFusedLocationProviderClient(it) }
        locationClient?.lastLocation?.addOnSuccessListener {
            currentLocation = it
        }

        // Enabled from the start, so the system back press always goes to the discard prompt
        // instead of popping this destination.
        val onBackCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                promptReallyDiscardMeasurement()
            }
        }

        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentMeasurementCompletedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        setUpWeightSpinner()

        binding.buttonDiscard.setOnClickListener { onDiscardMeasurement() }
        binding.buttonSave.setOnClickListener { onSaveMeasurement() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws when the fragment has no activity; the view model is shared through the
        // activity's scope.
        measurementViewModel = activity?.let {
            ViewModelProvider(it, viewModelFactory)[MeasurementViewModel::class.java]
        } ?: throw Exception("Invalid activity")

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and never
        // touch a null binding.
        measurementViewModel.viewState.observe(viewLifecycleOwner) {
            updateViewState(it)
        }

        measurementViewModel.personalInfoState.observe(viewLifecycleOwner) {
            updateMeasurementPersonalInfoState(it)
        }

        // Cleared here so that each newly created view can navigate once again.
        alreadyNavigated = false
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The tag holds the position selected programmatically in setWeight
        if (parent!!.tag == position) {
            parent.tag = null
            return
        }

        // Only the weight spinner updates state, and its position maps back to a Weight through
        // the current range.
        if (parent == binding.spinnerWeight) {
            weight = weightValueRange.value(position)
        }

    }

    private fun setupToolbar() {
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = ""
        // Replaces the navigate-up handler that setupWithNavController installed, so the toolbar
        // arrow asks for confirmation just like back does.
        binding.toolbar.setNavigationOnClickListener { promptReallyDiscardMeasurement() }
    }

    private fun updateMeasurementPersonalInfoState(
        personalInfoState: MeasurementPersonalInfoState?
    ) {
        // A null state is ignored. The adapter is rebuilt before setWeight so that setSelection
        // has items at the looked-up index.
        personalInfoState?.let {
            weightFormatter = it.weightFormatter
            weightValueRange = it.weightValueRange
            setUpAdapter(binding.spinnerWeight, weightFormatter, weightValueRange)
            setWeight(it.personalInfo.weight)
        }
    }

    private fun setUpWeightSpinner() {
        binding.spinnerWeight.onItemSelectedListener = this
    }

    /**
     * Maps the completed-phase states to the progress overlay and its text; any other state falls
     * into the empty else and changes nothing.
     */
    private fun updateViewState(viewState: MeasurementViewState) {
        when (viewState) {
            MeasurementViewState.MeasurementCompleted.MeasurementNotProcessed -> {
                binding.layoutProgress.visibility = View.GONE
                binding.textProgress.text = ""
            }
            MeasurementViewState.MeasurementCompleted.SavingMeasurement -> {
                binding.layoutProgress.visibility = View.VISIBLE
                binding.textProgress.text = resources.getText(
                    R.string.measurement_completed_saving_measurement
                )
            }
            MeasurementViewState.MeasurementCompleted.AnalysingMeasurement -> {
                binding.layoutProgress.visibility = View.VISIBLE
                binding.textProgress.text = resources.getText(
                    R.string.measurement_completed_analysing_measurement
                )
            }
            MeasurementViewState.MeasurementCompleted.AnalysisDone -> {
                binding.layoutProgress.visibility = View.GONE
                binding.textProgress.text = ""
                // The only place that passes true, which marks the assessment as completed for the
                // main screen.
                navigateToNextStep(true)
            }
            is MeasurementViewState.MeasurementCompleted.SavingMeasurementFailed -> {
                Timber.w("Saving measurement failed: %s", viewState.error)
                binding.layoutProgress.visibility = View.GONE
                binding.textProgress.text = ""
                showSavingMeasurementFailed(viewState.error)
            }
            is MeasurementViewState.MeasurementCompleted.AnalysisFailed -> {
                Timber.w("Analysis failed: %s", viewState.error)
                binding.layoutProgress.visibility = View.GONE
                binding.textProgress.text = ""
                showAnalysisFailed(viewState.error)
            }
            else -> {}
        }
    }

    /**
     * The tag is written after setSelection so that onItemSelected can recognise the resulting
     * callback as programmatic and skip it.
     */
    private fun setWeight(weight: Weight) {
        this.weight = weight
        val weightIndex = weightValueRange.position(this.weight)
        binding.spinnerWeight.setSelection(weightIndex)
        binding.spinnerWeight.tag = weightIndex
    }

    private fun onDiscardMeasurement() {
        promptReallyDiscardMeasurement()
    }

    private fun onSaveMeasurement() {
        // Locks every input so a second save or an edit cannot happen while the view model saves
        // and analyses.
        binding.buttonDiscard.isEnabled = false
        binding.buttonSave.isEnabled = false
        binding.radioGroup.isEnabled = false
        binding.inputNotes.isEnabled = false
        // Any state other than "before" being checked, including neither button being checked, is
        // tagged as after exercise.
        val exerciseTag = if (binding.radioButtonBeforeExercise.isChecked) {
            ExerciseTag.BEFORE_EXERCISE
        } else {
            ExerciseTag.AFTER_EXERCISE
        }
        val buildInfo = BuildInformationProvider.getBuildInformation()
        val result = MeasurementDetails(
            currentWeight = weight,
            exerciseTag = exerciseTag,
            comment = binding.inputNotes.text.toString(),
            clientDetails = ClientDetails(
                identity = buildInfo.os.identity,
                identityId = buildInfo.os.identityId,
                osName = buildInfo.os.name,
                osVersion = buildInfo.os.version,
                deviceManufacturer = buildInfo.device.manufacturer,
                deviceModel = buildInfo.device.model,
                appName = buildInfo.app.name,
                appVersion = buildInfo.app.version,
                location = Coordinate(
                    latitude = currentLocation?.latitude ?: 0.0,
                    longitude = currentLocation?.longitude ?: 0.0,
                ),
                operator = NetworkOperatorInformation.getNetworkOperatorName(
                    context = requireContext()
                ),
                language = Locale.getDefault().language,
            ),
            null,
        )
        measurementViewModel.saveMeasurement(result)
        context?.showDebugToast("User is saving and analysing measurement data")
    }

    private fun promptReallyDiscardMeasurement() {
        // The dialog's show() suspends, so it runs in lifecycleScope and the code after it waits
        // for the user's answer.
        lifecycleScope.launch {
            // Remembers whether inputs were active, so that answering No restores that state. If a
            // save had already locked them, they stay locked.
            val inputsEnabled = binding.buttonSave.isEnabled
            binding.buttonDiscard.isEnabled = false
            binding.buttonSave.isEnabled = false
            binding.radioGroup.isEnabled = false
            binding.inputNotes.isEnabled = false
            val discardResult = Dialog.Builder(this@MeasurementCompletedFragment)
                .setTitle(R.string.measurement_completed_discard_measurement_dialog_title)
                .setMessage(R.string.measurement_completed_discard_measurement_dialog_text)
                .setCancelable(false)
                .setNegativeButton(R.string.button_no)
                .setPositiveButton(R.string.button_yes)
                .show()
            binding.buttonDiscard.isEnabled = inputsEnabled
            binding.buttonSave.isEnabled = inputsEnabled
            binding.radioGroup.isEnabled = inputsEnabled
            binding.inputNotes.isEnabled = inputsEnabled
            // Only Yes discards; No leaves the measurement and the screen as they were.
            if (discardResult == Dialog.DialogResult.PositiveButton) {
                discardMeasurement()
            }
        }
    }

    /**
     * After OK the measurement is discarded and the screen closes. The extra navigateToNextStep
     * call is a no-op because discardMeasurement has already navigated.
     */
    private fun showSavingMeasurementFailed(error: UIError) {
        if (showingDialog) {
            return
        }
        lifecycleScope.launch {
            showingDialog = true
            binding.buttonDiscard.isEnabled = false
            binding.buttonSave.isEnabled = false

            // The extra button reveals the detailed error text from formatDetails next to the
            // short message.
            ErrorDialog.Builder(this@MeasurementCompletedFragment)
                .setTitle(R.string.measurement_completed_saving_failed_dialog_title)
                .setMessage(
                    resources.getString(
                        R.string.measurement_completed_saving_failed_dialog_text,
                        ErrorFormatter.formatMessage(resources, error)
                    )
                )
                .setPositiveButton(R.string.button_ok)
                .setAdditionalButton(R.string.button_show_more)
                .setAdditionalMessage(ErrorFormatter.formatDetails(resources, error))
                .setCancelable(false)
                .show()

            showingDialog = false
            binding.buttonDiscard.isEnabled = true
            binding.buttonSave.isEnabled = true
            discardMeasurement()
            navigateToNextStep(false)
        }
    }

    /**
     * Both answers leave the screen. Discard also drops the measurement, while "try again later"
     * keeps it in the view model and only navigates.
     */
    private fun showAnalysisFailed(error: UIError) {
        if (showingDialog) {
            return
        }
        lifecycleScope.launch {
            showingDialog = true
            binding.buttonDiscard.isEnabled = false
            binding.buttonSave.isEnabled = false
            val discardResult = ErrorDialog.Builder(this@MeasurementCompletedFragment)
                .setTitle(R.string.measurement_completed_analysis_failed_dialog_title)
                .setMessage(
                    resources.getString(
                        R.string.measurement_completed_analysis_failed_dialog_text,
                        ErrorFormatter.formatMessage(resources, error)
                    )
                )
                .setAdditionalMessage(ErrorFormatter.formatDetails(resources, error))
                .setNegativeButton(R.string.measurement_completed_analysis_failed_dialog_button_discard)
                .setPositiveButton(R.string.measurement_completed_analysis_failed_dialog_button_try_again_later)
                .setAdditionalButton(R.string.button_show_more)
                .setCancelable(false)
                .show()
            showingDialog = false
            binding.buttonDiscard.isEnabled = true
            binding.buttonSave.isEnabled = true
            // Any result other than the negative button, including the positive one, skips the
            // discard.
            if (discardResult == ErrorDialog.DialogResult.NegativeButton) {
                discardMeasurement()
            }
            navigateToNextStep(false)
        }
    }

    /**
     * Disables both buttons before telling the view model, so the user cannot trigger a second
     * discard or a save during the exit.
     */
    private fun discardMeasurement() {
        binding.buttonDiscard.isEnabled = false
        binding.buttonSave.isEnabled = false
        context?.showDebugToast("User discarded measurement data")
        measurementViewModel.discardMeasurement()
        navigateToNextStep(false)
    }

    /**
     * The flag is set before navigate, so a repeated call returns early even if navigation does
     * not finish right away.
     */
    private fun navigateToNextStep(isAssessmentCompleted: Boolean) {
        if (alreadyNavigated) {
            return
        }
        alreadyNavigated = true
        // The main screen receives the flag under the key "AssessmentCompleted"; it is false for
        // every exit path except a finished analysis.
        findNavController().navigate(
            R.id.action_measurementCompletedFragment_to_mainFragment,
            bundleOf("AssessmentCompleted" to isAssessmentCompleted)
        )
    }

    private fun setUpAdapter(
        view: Spinner,
        valueFormatter: ValueFormatter<Weight, String>,
        valueRange: WeightValueRange
    ) {
        // The adapter holds the range's raw Int values, so its positions match valueRange indices,
        // and each value is wrapped in Weight only for display text.
        val adapter = FormattingArrayAdapter(
            context = requireContext(),
            resource = android.R.layout.simple_spinner_item,
            objects = valueRange.values,
            format = { it: Int -> valueFormatter.format(Weight(it)) }
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        view.adapter = adapter
    }
}
