/*
 * Shows a user's personal details (gender, date of birth, units, weight, height and email
 * notification level) as spinners and sends the user's edits to a view model. onCreate injects the
 * factory, onCreateView inflates the binding, onViewCreated sets up adapters and listeners, and
 * onActivityCreated gets the view model, observes its three streams, and either loads data or
 * re-applies the state it already holds. Each state rebuilds the weight and height adapters from
 * that state's ranges and formatters, then sets every spinner's selection. It also stores that
 * position in the spinner's tag, so onItemSelected passes only the user's own changes to the view
 * model. The update button sends the current state, asking for confirmation first on a first login
 * when weight or height is still a default. UI states drive a fading progress overlay and an error
 * dialog, and a forward command moves to the main screen.
 */
package com.bridabex.personal.ui.personalinfo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController

import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentPersonalInfoBinding
import com.bridabex.personal.presentation.common.Height
import com.bridabex.personal.presentation.common.HeightValueRange
import com.bridabex.personal.presentation.common.MeasurementUnit
import com.bridabex.personal.presentation.common.NavigateForward
import com.bridabex.personal.presentation.common.NavigationState
import com.bridabex.personal.presentation.common.UIState
import com.bridabex.personal.presentation.common.UIStateError
import com.bridabex.personal.presentation.common.UIStateHasData
import com.bridabex.personal.presentation.common.UIStateNoData
import com.bridabex.personal.presentation.common.UIStateWorking
import com.bridabex.personal.presentation.common.Weight
import com.bridabex.personal.presentation.common.WeightValueRange
import com.bridabex.personal.presentation.common.formatter.ValueFormatter
import com.bridabex.personal.presentation.personalinfo.CommunicationPrivacyLevel
import com.bridabex.personal.presentation.personalinfo.Gender
import com.bridabex.personal.presentation.personalinfo.PersonalInfo
import com.bridabex.personal.presentation.personalinfo.PersonalInfoState
import com.bridabex.personal.presentation.personalinfo.PersonalInfoViewModel
import com.bridabex.personal.ui.common.Dialog
import com.bridabex.personal.ui.common.ErrorDialog
import com.bridabex.personal.ui.common.ErrorFormatter
import com.bridabex.personal.ui.common.FormattingArrayAdapter

import javax.inject.Inject

import kotlinx.coroutines.launch

import org.threeten.bp.LocalDate

class PersonalInfoFragment : Fragment(), AdapterView.OnItemSelectedListener {

    /**
     * Set only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, which is why onDestroyView clears it last and removes the fade-out listener first.
     */
    private var _binding: FragmentPersonalInfoBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in onActivityCreated. The click listeners registered in setUpUi read it only when
     * they fire, by which time it is set.
     */
    private lateinit var viewModel: PersonalInfoViewModel

    /**
     * Filled by component.inject in onCreate, before onActivityCreated passes it to
     * ViewModelProvider.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Platform short animation time in milliseconds, read once and used for both the fade-in and
     * the fade-out.
     */
    private var animationDuration: Int = 0

    /**
     * Only the fade-out is kept, so the next hide can cancel it and onDestroyView can remove its
     * listener.
     */
    private var progressLayoutAnimation: ViewPropertyAnimator? = null

    /**
     * Combined formatters label the spinner entries, and primary formatters produce the values
     * quoted in the confirmation dialog. All four are replaced on every state and are unset until
     * the first one arrives.
     */
    private lateinit var combinedWeightFormatter: ValueFormatter<Weight, String>
    private lateinit var combinedHeightFormatter: ValueFormatter<Height, String>
    private lateinit var primaryWeightFormatter: ValueFormatter<Weight, String>
    private lateinit var primaryHeightFormatter: ValueFormatter<Height, String>

    /**
     * Ranges convert in both directions: value(position) for the user's selections and
     * position(value) for selections coming from the state.
     */
    private lateinit var weightValueRange: WeightValueRange
    private lateinit var heightValueRange: HeightValueRange

    /**
     * Copied from each state so the date picker opens on the stored date.
     */
    private lateinit var dateOfBirth: LocalDate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity?.application as BridabexPersonalApp)
            .component.inject(this)

        // Read here rather than per animation because the value is fixed for the fragment's life.
        animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentPersonalInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs while _binding is still set, so an end callback triggered by cancelling can still
        // reach the overlay views.
        progressLayoutAnimation?.cancel()
        // A fade-out still waiting to start when the view was detached starts later anyway: its
        // end must not read the cleared binding.
        progressLayoutAnimation?.setListener(null)
        progressLayoutAnimation = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUi()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to this fragment and outlives configuration changes, which is
        // what lets the restore branch below reuse its current value.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(PersonalInfoViewModel::class.java)

        // Observers are bound to the view lifecycle, so their callbacks stop before the binding is
        // cleared.
        viewModel.personalInfoState.observe(viewLifecycleOwner, { setPersonalInfoState(it) })
        viewModel.uiState.observe(viewLifecycleOwner, { setUIState(it) })
        viewModel.navigationCommands.observe(viewLifecycleOwner, { navigate(it) })

        // A first start loads the data. A recreated view re-applies the state the view model still
        // holds, so no new load is needed.
        if (savedInstanceState == null) {
            viewModel.loadPersonalInfo()
        } else {
            setPersonalInfoState(viewModel.personalInfoState.value)
        }
    }

    /**
     * Weight and height spinners only get listeners here, because their adapters depend on ranges
     * that arrive with the first state. The progress overlay starts hidden.
     */
    private fun setUpUi() {
        setUpDateOfBirthPicker()
        setUpGenderSpinner()
        setUpUnitsSpinner()
        setUpWeightSpinner()
        setUpHeightSpinner()
        setUpEmailNotificationsSpinner()
        setUpUpdateButton()
        setUpProgressLayout()
    }

    private fun setUpDateOfBirthPicker() {
        binding.personalInfoViewDateOfBirth.setOnClickListener {
            // DatePickerDialog months are 0-based and LocalDate months are 1-based, so March goes
            // in as 2 and comes back as 2 + 1 = 3. dateOfBirth is lateinit, so a tap before the
            // first state arrives does nothing.
            if (!::dateOfBirth.isInitialized) return@setOnClickListener
            DatePickerDialog(
                requireContext(),
                { _, year, month, dayOfMonth -> viewModel.setDateOfBirth(year, month + 1, dayOfMonth) },
                dateOfBirth.year,
                dateOfBirth.monthValue - 1,
                dateOfBirth.dayOfMonth
            ).apply {
                setTitle(R.string.personal_info_text_select_date_of_birth)
                show()
            }
        }
    }

    /**
     * Entry order fixes the positions: 0 is male and 1 is female, the same as in setGender and
     * onItemSelected.
     */
    private fun setUpGenderSpinner() {
        val genderEntries = listOf(
            resources.getString(R.string.personal_info_gender_male),
            resources.getString(R.string.personal_info_gender_female)
        )
        ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, genderEntries).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.personalInfoSpinnerGender.adapter = this
        }
        binding.personalInfoSpinnerGender.onItemSelectedListener = this
    }

    /**
     * Position 0 is metric and 1 is imperial, matching setUnit and onItemSelected.
     */
    private fun setUpUnitsSpinner() {
        val unitEntries = listOf(
            resources.getString(R.string.personal_info_units_metric),
            resources.getString(R.string.personal_info_units_imperial)
        )
        ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, unitEntries).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.personalInfoSpinnerUnits.adapter = this
        }
        binding.personalInfoSpinnerUnits.onItemSelectedListener = this
    }

    /**
     * Listener only. setUpWeightAdapter gives this spinner a fresh adapter on each state.
     */
    private fun setUpWeightSpinner() {
        binding.personalInfoSpinnerWeight.onItemSelectedListener = this
    }

    private fun setUpHeightSpinner() {
        binding.personalInfoSpinnerHeight.onItemSelectedListener = this
    }

    /**
     * Positions 0 to 2 follow this order and are read by onItemSelected and written by
     * setEmailNotifications.
     */
    private fun setUpEmailNotificationsSpinner() {
        val emailNotificationsEntries = listOf(
            resources.getString(R.string.personal_info_email_notifications_no_limitations),
            resources.getString(R.string.personal_info_email_notifications_only_urgent),
            resources.getString(R.string.personal_info_email_notifications_no_messages)
        )
        ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, emailNotificationsEntries).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.personalInfoSpinnerEmailNotification.adapter = this
        }
        binding.personalInfoSpinnerEmailNotification.onItemSelectedListener = this
    }

    private fun setUpUpdateButton() {
        // Sends the info held in the view model's state, not the spinners. Spinner edits have
        // already reached that state through the view model setters. A tap before any state
        // arrives does nothing.
        binding.personalInfoButtonUpdate.setOnClickListener {
            val currentState = viewModel.personalInfoState.value ?: return@setOnClickListener
            val personalInfo = currentState.personalInfo
            val isFirstLogin = currentState.isFirstLogin
            val isWeightOrHeightDefaultValue = personalInfo.isHeightDefaultValue || personalInfo.isWeightDefaultValue
            // For example, on a first login with a default height but a chosen weight, the dialog
            // asks about the height only. Otherwise the update is sent right away.
            if (isFirstLogin && isWeightOrHeightDefaultValue) {
                confirmWeightAndHeightAreCorrect(personalInfo)
            } else {
                viewModel.updatePersonalInfo(personalInfo)
            }
        }
    }

    /**
     * The button stays disabled until show() returns the choice inside this coroutine, so a second
     * tap cannot open another dialog.
     */
    private fun confirmWeightAndHeightAreCorrect(personalInfo: PersonalInfo) {
        lifecycleScope.launch {
            binding.personalInfoButtonUpdate.isEnabled = false
            val dialogResult = Dialog
                .Builder(this@PersonalInfoFragment)
                .setTitle(R.string.personal_info_weight_height_confirm_dialog_title)
                .setMessage(
                    when {
                        personalInfo.isWeightDefaultValue && personalInfo.isHeightDefaultValue -> {
                            // Both values come from the positions stored in the spinner tags,
                            // formatted with the primary formatters.
                            val height = currentHeightSelection()
                            val weight = currentWeightSelection()
                            resources.getString(
                                R.string.personal_info_weight_height_confirm_dialog_text,
                                height,
                                weight
                                )
                        }
                        personalInfo.isWeightDefaultValue && !personalInfo.isHeightDefaultValue -> {
                            val weight = currentWeightSelection()
                            resources.getString(
                                R.string.personal_info_weight_confirm_dialog_text,
                                weight
                            )
                        }
                        !personalInfo.isWeightDefaultValue && personalInfo.isHeightDefaultValue -> {
                            val height = currentHeightSelection()
                            resources.getString(
                                R.string.personal_info_height_confirm_dialog_text,
                                height
                            )
                        }
                        else -> ""
                    }
                )
                .setCancelable(false)
                .setDismissOnPause(true)
                .setNegativeButton(R.string.button_no)
                .setPositiveButton(R.string.button_yes)
                .show()
            // Re-enabled whatever the answer was. Only a positive result sends the update; any
            // other result leaves the data unsent.
            binding.personalInfoButtonUpdate.isEnabled = true
            if (dialogResult == Dialog.DialogResult.PositiveButton) {
                viewModel.updatePersonalInfo(personalInfo)
            }
        }
    }

    /**
     * The overlay starts transparent and GONE. Its touch listener consumes every touch, so while
     * it is visible the controls beneath cannot be used.
     */
    private fun setUpProgressLayout() {
        binding.personalInfoProgressLayout.apply {
            alpha = 0.0F
            visibility = View.GONE
        }
        binding.personalInfoProgressLayout.setOnTouchListener { _, _ -> true }
    }

    /**
     * One listener serves all spinners and dispatches on the spinner's identity. For example, when
     * a state sets gender to female the tag becomes 1 and the resulting callback for position 1 is
     * dropped, while a user pick of position 0 calls setGender(MALE). A null tag never matches, so
     * selections are forwarded.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Ignore selections matching the position set from the current state
        if (parent!!.tag == position) {
            return
        }

        if (parent == binding.personalInfoSpinnerGender) {
            when(position) {
                0 -> viewModel.setGender(Gender.MALE)
                1 -> viewModel.setGender(Gender.FEMALE)
            }

        } else if (parent == binding.personalInfoSpinnerDateOfBirth) {

        } else if (parent == binding.personalInfoSpinnerUnits) {
            when(position) {
                0 -> viewModel.setMeasurementUnit(MeasurementUnit.METRIC)
                1 -> viewModel.setMeasurementUnit(MeasurementUnit.IMPERIAL)
            }

        } else if (parent == binding.personalInfoSpinnerWeight) {
            // Converts the adapter position back to a Weight through the range the adapter was
            // built from.
            viewModel.setWeight(weightValueRange.value(position))

        } else if (parent == binding.personalInfoSpinnerHeight) {
            viewModel.setHeight(heightValueRange.value(position))

        } else if (parent == binding.personalInfoSpinnerEmailNotification) {
            when(position) {
                0 -> viewModel.setCommunicationPrivacyLevel(CommunicationPrivacyLevel.NO_LIMITATIONS)
                1 -> viewModel.setCommunicationPrivacyLevel(CommunicationPrivacyLevel.ONLY_URGENT_MESSAGES_FROM_MY_SERVICES)
                2 -> viewModel.setCommunicationPrivacyLevel(CommunicationPrivacyLevel.NO_MESSAGES)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Intentionally empty
    }

    /**
     * The adapter holds the range's raw Int values, and the lambda wraps each one as a Weight for
     * the formatter to label.
     */
    private fun setUpWeightAdapter(spinner: Spinner, valueFormatter: ValueFormatter<Weight, String>, valueRange: WeightValueRange) {
        FormattingArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            valueRange.values
        ) { value: Int -> valueFormatter.format(Weight(value)) }.apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = this
        }
    }

    /**
     * Same as the weight adapter, but wraps each raw value as a Height.
     */
    private fun setUpHeightAdapter(spinner: Spinner, valueFormatter: ValueFormatter<Height, String>, valueRange: HeightValueRange) {
        FormattingArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            valueRange.values
        ) { value: Int -> valueFormatter.format(Height(value)) }.apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = this
        }
    }

    /**
     * A null state does nothing. Ranges and formatters must be assigned before the adapters are
     * built, and the adapters must exist before setWeight and setHeight, which look up positions
     * in those ranges and select them in those adapters.
     */
    private fun setPersonalInfoState(personalInfoState: PersonalInfoState?) {
        if (personalInfoState == null) return

        dateOfBirth = personalInfoState.personalInfo.dateOfBirth

        combinedWeightFormatter = personalInfoState.combinedWeightFormatter
        combinedHeightFormatter = personalInfoState.combinedHeightFormatter

        primaryWeightFormatter = personalInfoState.primaryWeightFormatter
        primaryHeightFormatter = personalInfoState.primaryHeightFormatter

        weightValueRange = personalInfoState.weightValueRange
        heightValueRange = personalInfoState.heightValueRange
        setUpWeightAdapter(binding.personalInfoSpinnerWeight, combinedWeightFormatter, weightValueRange)
        setUpHeightAdapter(binding.personalInfoSpinnerHeight, combinedHeightFormatter, heightValueRange)

        setGender(personalInfoState.personalInfo.gender)
        // The date is shown as a one-entry spinner holding the localized text. Changes go through
        // the date picker on the click listener instead.
        setDateOfBirth(personalInfoState.personalInfo.localizedDateOfBirth)
        setUnit(personalInfoState.personalInfo.measurementUnit)
        setWeight(personalInfoState.personalInfo.weight)
        setHeight(personalInfoState.personalInfo.height)
        setEmailNotifications(personalInfoState.personalInfo.communicationPrivacyLevel)
    }

    /**
     * Working shows the overlay with its message. HasData and NoData hide it. Error hides it and
     * then shows the error dialog. Any other state changes nothing.
     */
    private fun setUIState(uiState: UIState) {
        when {
            uiState is UIStateWorking -> {
                showProgressView(uiState.message)
            }
            uiState == UIStateHasData -> {
                hideProgressView()
            }
            uiState == UIStateNoData -> {
                hideProgressView()
            }
            uiState is UIStateError -> {
                hideProgressView()
                // Launched because the dialog is shown from a coroutine. The message wraps the
                // formatted error, and the details appear behind the extra button.
                lifecycleScope.launch {
                    val message = resources.getString(
                        R.string.personal_info_updating_failed_dialog_text,
                        ErrorFormatter.formatMessage(resources, uiState.error)
                    )
                    val details = ErrorFormatter.formatDetails(resources, uiState.error)
                    ErrorDialog
                        .Builder(this@PersonalInfoFragment)
                        .setTitle(R.string.personal_info_updating_failed_dialog_title)
                        .setMessage(message)
                        .setAdditionalButton(R.string.button_show_more)
                        .setAdditionalMessage(details)
                        .setNeutralButton(R.string.button_ok)
                        .setCancelable(false)
                        .show()
                }
            }
        }
    }

    /**
     * Only a forward command navigates. A null view or any other state is ignored.
     */
    private fun navigate(navigationState: NavigationState?) {
        when (navigationState) {
            is NavigateForward -> view?.findNavController()?.navigate(R.id.action_personalInfoFragment_to_mainFragment)
            else -> {}
        }
    }

    /**
     * The tag must equal the position passed to setSelection, or onItemSelected would send this
     * selection back to the view model.
     */
    private fun setGender(gender: Gender) {
        val position = when (gender) {
            Gender.MALE -> 0
            Gender.FEMALE -> 1
        }
        binding.personalInfoSpinnerGender.setSelection(position)
        binding.personalInfoSpinnerGender.tag = position
    }

    /**
     * Each state replaces the adapter with a new single-entry adapter holding the new text.
     */
    private fun setDateOfBirth(dateOfBirth: String) {
        listOf(dateOfBirth).let {
            ArrayAdapter(requireContext(),android.R.layout.simple_spinner_item, it).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.personalInfoSpinnerDateOfBirth.adapter = this
            }
        }
    }

    private fun setUnit(measurementUnit: MeasurementUnit) {
        val position = when (measurementUnit) {
            MeasurementUnit.METRIC -> 0
            MeasurementUnit.IMPERIAL -> 1
        }
        binding.personalInfoSpinnerUnits.setSelection(position)
        binding.personalInfoSpinnerUnits.tag = position
    }

    /**
     * The position comes from the current range, which setPersonalInfoState assigned just before
     * this call.
     */
    private fun setWeight(weight: Weight) {
        val position = weightValueRange.position(weight)
        binding.personalInfoSpinnerWeight.setSelection(position)
        binding.personalInfoSpinnerWeight.tag = position
    }

    private fun setHeight(height: Height) {
        val position = heightValueRange.position(height)
        binding.personalInfoSpinnerHeight.setSelection(position)
        binding.personalInfoSpinnerHeight.tag = position
    }

    /**
     * Positions follow the entry order in setUpEmailNotificationsSpinner. The tag is set for the
     * same filtering as the other spinners.
     */
    private fun setEmailNotifications(emailNotifications: CommunicationPrivacyLevel) {
        val position = when (emailNotifications) {
            CommunicationPrivacyLevel.NO_NEW_PRODUCT_MARKETING -> 2
            CommunicationPrivacyLevel.ONLY_URGENT_MESSAGES_FROM_MY_SERVICES -> 1
            CommunicationPrivacyLevel.NO_LIMITATIONS -> 0
            CommunicationPrivacyLevel.NO_MESSAGES -> 2
        }
        binding.personalInfoSpinnerEmailNotification.setSelection(position)
        binding.personalInfoSpinnerEmailNotification.tag = position
    }

    /**
     * Each show restarts the fade from 0 to 1. Clearing the listener on the view's animator stops
     * the fade-out's end action from hiding the overlay after this fade-in.
     */
    private fun showProgressView(message: String) {
        binding.personalInfoTextProgressMessage.text = message
        binding.personalInfoProgressLayout.apply {
            alpha = 0.0F
            visibility = View.VISIBLE
            animate()
                .alpha(1.0F)
                .setDuration(animationDuration.toLong())
                .setListener(null)
        }
    }
    /**
     * Cancels any earlier fade-out and fades from the current alpha to 0. At the end it clears the
     * message and sets GONE, so the overlay no longer takes touches.
     */
    private fun hideProgressView() {
        progressLayoutAnimation?.cancel()
        progressLayoutAnimation = binding.personalInfoProgressLayout.animate()
            .alpha(0.0F)
            .setDuration(animationDuration.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.personalInfoTextProgressMessage.text = ""
                    binding.personalInfoProgressLayout.visibility = View.GONE
                }
            })

    }

    /**
     * Uses the position stored in the tag by setWeight rather than the live selection. For
     * example, tag 3 becomes weightValueRange.value(3), formatted by the primary formatter. The
     * confirmation path reaches this only after a state has set the tag.
     */
    private fun currentWeightSelection(): String {
        val position = binding.personalInfoSpinnerWeight.tag as Int
        return primaryWeightFormatter.format(weightValueRange.value(position))
    }

    /**
     * Same as currentWeightSelection, using the height tag, range and primary height formatter.
     */
    private fun currentHeightSelection(): String {
        val position = binding.personalInfoSpinnerHeight.tag as Int
        return primaryHeightFormatter.format(heightValueRange.value(position))
    }
}
