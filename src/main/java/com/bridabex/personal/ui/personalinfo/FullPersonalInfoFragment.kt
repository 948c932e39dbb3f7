/*
 * Edit screen for a user's personal data: text fields, spinners, a date dialog and a toggle each
 * send every user edit straight to PersonalInfoViewModel, and each personalInfoState the view
 * model emits is written back into the same widgets. onCreate injects the factory, onViewCreated
 * wires the listeners, and onActivityCreated builds the view model, observes its three streams and
 * loads or re-applies the data. Each spinner's tag stores the position last set from state, so
 * onItemSelected drops the callback that programmatic selection echoes back. A fading overlay
 * follows uiState, and a NavigateForward command pops the back stack.
 */
package com.bridabex.personal.ui.personalinfo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentFullPersonalInfoBinding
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
import com.bridabex.personal.presentation.personalinfo.PersonalInfoState
import com.bridabex.personal.presentation.personalinfo.PersonalInfoViewModel
import com.bridabex.personal.ui.common.ErrorDialog
import com.bridabex.personal.ui.common.ErrorFormatter
import com.bridabex.personal.ui.common.FormattingArrayAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

/**
 * The fragment is the item-selected listener for every spinner and tells them apart in
 * onItemSelected by comparing the parent with the binding's spinners.
 */
class FullPersonalInfoFragment : Fragment(), AdapterView.OnItemSelectedListener {

    /**
     * Set by the application component in onCreate, so it is ready before onActivityCreated builds
     * the view model from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PersonalInfoViewModel

    /**
     * Assigned only in setPersonalInfoState; the date dialog reads it to choose its initial date.
     */
    private lateinit var dateOfBirth: LocalDate

    /**
     * Non-null only from onCreateView until onDestroyView; the binding getter throws outside that
     * window, which is why the animation end callback checks _binding itself.
     */
    private var _binding: FragmentFullPersonalInfoBinding? = null
    private val binding: FragmentFullPersonalInfoBinding get() = _binding!!

    /**
     * Each range maps spinner positions to values and back, and both are replaced with every new
     * state before the spinners are reselected.
     */
    private lateinit var weightValueRange: WeightValueRange
    private lateinit var heightValueRange: HeightValueRange

    /**
     * Produce the label shown for each weight or height entry; taken from the state together with
     * the ranges.
     */
    private lateinit var weightFormatter: ValueFormatter<Weight, String>
    private lateinit var heightFormatter: ValueFormatter<Height, String>

    /**
     * Only the fade-out animator is kept, so a later hide or onDestroyView can cancel it.
     */
    private var progressLayoutAnimator: ViewPropertyAnimator? = null
    private var animationDuration: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as BridabexPersonalApp).component.inject(this)
        // The platform short animation time in milliseconds, used for both fading the overlay in
        // and fading it out.
        animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here; the fragment manager adds the returned root to the
        // container.
        _binding = FragmentFullPersonalInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled while _binding is still set, before the reference is cleared, so the animator
        // does not outlive the views it refers to.
        progressLayoutAnimator?.cancel()
        progressLayoutAnimator = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Listeners are wired before the view model exists; the callbacks only reach viewModel
        // later, when the user or a state change fires them.
        setUpUi()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, so it and its LiveData values survive
        // recreation of the fragment's view.
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(PersonalInfoViewModel::class.java)
        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so they never touch a null binding.
        viewModel.personalInfoState.observe(
            viewLifecycleOwner,
            { state -> setPersonalInfoState(state) })
        viewModel.uiState.observe(viewLifecycleOwner, { state -> setUIState(state) })
        viewModel.navigationCommands.observe(
            viewLifecycleOwner,
            { state -> navigate(state) })
        // A fresh start, or a recreation whose view model holds no state, loads the data.
        // Otherwise the view model has kept its state, so the current value is applied again
        // instead of being reloaded.
        if (savedInstanceState == null || viewModel.personalInfoState.value == null) {
            viewModel.loadPersonalInfo()
        } else {
            setPersonalInfoState(viewModel.personalInfoState.value)
        }
    }

    private fun setupToolbar() {
        // The toolbar gets up navigation from the NavController, and the title is then emptied,
        // since the setup shows the destination's label.
        binding.fullPersonalInfoToolbar.setupWithNavController(findNavController())
        binding.fullPersonalInfoToolbar.title = ""
    }

    private fun setUpUi() {
        setUpFirstName()
        setUpLastName()
        setUpDateOfBirthPicker()
        setUpGenderSpinner()
        setUpUnitsSpinner()
        setUpWeightSpinner()
        setUpHeightSpinner()
        setUpEmail()
        setUpNickname()
        setUpSearchableNickname()
        setUpEmailNotificationsSpinner()
        setUpUpdateButton()
        setUpProgressLayout()
    }

    private fun setUpFirstName() {
        binding.fullPersonalInfoTextFirstNameValue.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke sends the whole current text; setFirstName only rewrites the
                // field when it differs, so the state coming back does not reset the text and
                // cursor.
                viewModel.setFirstName(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun setUpLastName() {
        binding.fullPersonalInfoTextLastNameValue.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setLastName(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun setUpDateOfBirthPicker() {
        binding.fullPersonalInfoViewDateOfBirth.setOnClickListener {
            val datePickerDialog = DatePickerDialog(
                requireContext(),
                { _, year, month, dayOfMonth -> viewModel.setDateOfBirth(year, month + 1, dayOfMonth) }, dateOfBirth.year,
                dateOfBirth.monthValue - 1, dateOfBirth.dayOfMonth
            )
            datePickerDialog.setTitle(R.string.personal_info_text_select_date_of_birth)
            datePickerDialog.show()
        }
    }

    private fun setUpGenderSpinner() {
        // List order sets the position rule shared with onItemSelected and setGender: 0 is male, 1
        // is female.
        val firstOptions = listOf(
            resources.getString(R.string.personal_info_gender_male),
            resources.getString(R.string.personal_info_gender_female)
        )
        val arrayAdapter =
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                firstOptions
            )
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.fullPersonalInfoSpinnerGender.adapter = arrayAdapter
        binding.fullPersonalInfoSpinnerGender.onItemSelectedListener = this
    }

    private fun setUpUnitsSpinner() {
        // Position 0 is metric and 1 is imperial, matching onItemSelected and setUnit.
        val options = listOf(
            resources.getString(R.string.personal_info_units_metric),
            resources.getString(R.string.personal_info_units_imperial)
        )
        val arrayAdapter =
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                options
            )
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.fullPersonalInfoSpinnerUnits.adapter = arrayAdapter
        binding.fullPersonalInfoSpinnerUnits.onItemSelectedListener = this
    }

    private fun setUpWeightSpinner() {
        // Only the listener is attached here; the adapter is built in setPersonalInfoState once a
        // weight range is known, and the height spinner below follows the same pattern.
        binding.fullPersonalInfoSpinnerWeight.onItemSelectedListener = this
    }

    private fun setUpHeightSpinner() {
        binding.fullPersonalInfoSpinnerHeight.onItemSelectedListener = this
    }

    private fun setUpEmail() {
        binding.fullPersonalInfoTextEmailValue.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty or whitespace-only input is stored as no email: typing "  " sends null
                // rather than the spaces.
                if (s.isNullOrBlank()) {
                    viewModel.setEmail(null)
                } else {
                    viewModel.setEmail(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun setUpNickname() {
        binding.fullPersonalInfoTextNicknameValue.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setNickname(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun setUpSearchableNickname() {
        // The listener also runs when setSearchableNickName changes the toggle from state, sending
        // the new value back to the view model.
        binding.fullPersonalInfoToggleSearchableNickname.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSearchableNickname(isChecked)
        }
    }

    private fun setUpEmailNotificationsSpinner() {
        // Three entries, positions 0 to 2, read by onItemSelected and written by
        // setEmailNotifications.
        val options = listOf(
            resources.getString(R.string.personal_info_email_notifications_no_limitations),
            resources.getString(R.string.personal_info_email_notifications_only_urgent),
            resources.getString(R.string.personal_info_email_notifications_no_messages)
        )
        val arrayAdapter =
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                options
            )
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.fullPersonalInfoSpinnerEmailNotification.adapter = arrayAdapter
        binding.fullPersonalInfoSpinnerEmailNotification.onItemSelectedListener = this
    }

    private fun setUpUpdateButton() {
        binding.fullPersonalInfoButtonUpdate.setOnClickListener {
            // The whole current personal info is submitted; with no state loaded yet the click
            // does nothing.
            viewModel.personalInfoState.value?.let {
                viewModel.updatePersonalInfo(it.personalInfo)
            }
        }
    }

    private fun setUpProgressLayout() {
        binding.fullPersonalInfoProgressLayout.let {
            // The overlay starts hidden and fully transparent, matching where showProgressView
            // begins its fade.
            it.alpha = 0f
            it.visibility = View.GONE
        }

        // Returning true consumes every touch, so while the overlay is visible the form underneath
        // cannot be used.
        binding.fullPersonalInfoProgressLayout.setOnTouchListener { _, _ -> true }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The tag holds the position that was set programmatically
        if (parent!!.tag == position) return
        when (parent) {
            binding.fullPersonalInfoSpinnerGender -> {
                when (position) {
                    0 -> viewModel.setGender(Gender.MALE)
                    1 -> viewModel.setGender(Gender.FEMALE)
                }
            }
            binding.fullPersonalInfoSpinnerDateOfBirth -> {
                // Not possible to select date per spinner
            }
            binding.fullPersonalInfoSpinnerUnits -> {
                when (position) {
                    0 -> viewModel.setMeasurementUnit(MeasurementUnit.METRIC)
                    1 -> viewModel.setMeasurementUnit(MeasurementUnit.IMPERIAL)
                }
            }
            binding.fullPersonalInfoSpinnerWeight -> {
                // The range turns the chosen position back into a weight value; height below does
                // the same.
                viewModel.setWeight(weightValueRange.value(position))
            }
            binding.fullPersonalInfoSpinnerHeight -> {
                viewModel.setHeight(heightValueRange.value(position))
            }
            binding.fullPersonalInfoSpinnerEmailNotification -> {
                when (position) {
                    0 -> viewModel.setCommunicationPrivacyLevel(CommunicationPrivacyLevel.NO_LIMITATIONS)
                    1 -> viewModel.setCommunicationPrivacyLevel(CommunicationPrivacyLevel.ONLY_URGENT_MESSAGES_FROM_MY_SERVICES)
                    2 -> viewModel.setCommunicationPrivacyLevel(CommunicationPrivacyLevel.NO_MESSAGES)
                }
            }
        }
    }

    private fun setUpWeightAdapter(
        spinner: Spinner,
        valueFormatter: ValueFormatter<Weight, String>,
        valueRange: WeightValueRange
    ) {
        // Entries are stored as plain Int values, and each one is wrapped in Weight only to build
        // its label through the formatter.
        val arrayAdapter = FormattingArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            valueRange.values
        ) { value: Int -> valueFormatter.format(Weight(value)) }
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = arrayAdapter
    }

    private fun setUpHeightAdapter(
        spinner: Spinner,
        valueFormatter: ValueFormatter<Height, String>,
        valueRange: HeightValueRange
    ) {
        val arrayAdapter =
            FormattingArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                valueRange.values
            ) { value: Int -> valueFormatter.format(Height(value)) }
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = arrayAdapter
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * A null state is skipped. The ranges and formatters must be assigned and the adapters rebuilt
     * before setWeight and setHeight, because those look up positions in the new ranges.
     */
    private fun setPersonalInfoState(state: PersonalInfoState?) {
        if (state == null) return
        dateOfBirth = state.personalInfo.dateOfBirth
        weightFormatter = state.combinedWeightFormatter
        heightFormatter = state.combinedHeightFormatter

        weightValueRange = state.weightValueRange
        heightValueRange = state.heightValueRange

        setUpWeightAdapter(
            binding.fullPersonalInfoSpinnerWeight,
            weightFormatter,
            weightValueRange
        )
        setUpHeightAdapter(
            binding.fullPersonalInfoSpinnerHeight,
            heightFormatter,
            heightValueRange
        )

        setFirstName(state.personalInfo.firstName)
        setLastName(state.personalInfo.lastName)
        setGender(state.personalInfo.gender)
        setDateOfBirth(state.personalInfo.localizedDateOfBirth)
        setUnit(state.personalInfo.measurementUnit)
        setWeight(state.personalInfo.weight)
        setHeight(state.personalInfo.height)
        setEmail(state.personalInfo.email)
        // A missing nickname is shown as an empty field.
        setNickname(state.personalInfo.nickname ?: "")
        setSearchableNickName(state.personalInfo.searchableNickname)
        setEmailNotifications(state.personalInfo.communicationPrivacyLevel)
    }

    private fun setUIState(state: UIState) {
        when (state) {
            is UIStateWorking -> showProgressView(state.message)
            UIStateHasData -> hideProgressView()
            UIStateNoData -> hideProgressView()
            is UIStateError -> {
                hideProgressView()
                // The dialog is built inside the fragment's lifecycle scope; the message places
                // the formatted error in the screen's template text, and the details go behind the
                // extra button.
                lifecycleScope.launch {
                    val message = resources.getString(
                        R.string.full_personal_info_updating_failed_dialog_text,
                        ErrorFormatter.formatMessage(resources, state.error)
                    )
                    val details = ErrorFormatter.formatDetails(resources, state.error)
                    // The dialog cannot be cancelled, so it stays until its neutral button is
                    // pressed.
                    ErrorDialog.Builder(this@FullPersonalInfoFragment)
                        .setTitle(R.string.full_personal_info_updating_failed_dialog_title)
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

    private fun navigate(state: NavigationState?) {
        when (state) {
            is NavigateForward -> view?.findNavController()?.popBackStack()
            else -> {}
        }
    }

    private fun setFirstName(firstName: String) {
        // setText would fire the watcher and move the cursor, so it is only called when the text
        // really differs; the other text setters use the same comparison.
        if (binding.fullPersonalInfoTextFirstNameValue.text.toString() != firstName) {
            binding.fullPersonalInfoTextFirstNameValue.setText(
                firstName,
                TextView.BufferType.EDITABLE
            )
        }
    }

    private fun setLastName(lastName: String) {
        if (binding.fullPersonalInfoTextLastNameValue.text.toString() != lastName) {
            binding.fullPersonalInfoTextLastNameValue.setText(
                lastName,
                TextView.BufferType.EDITABLE
            )
        }
    }

    private fun setGender(gender: Gender) {
        val pos = when (gender) {
            Gender.MALE -> 0
            Gender.FEMALE -> 1
        }
        // The tag is set to the same position so that onItemSelected drops the echo of this
        // selection.
        binding.fullPersonalInfoSpinnerGender.setSelection(pos)
        binding.fullPersonalInfoSpinnerGender.tag = pos
    }

    private fun setDateOfBirth(dateOfBirth: String) {
        // A one-entry adapter only displays the localized date, and it is rebuilt with each state.
        val options = listOf(dateOfBirth)
        val arrayAdapter =
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                options
            )
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.fullPersonalInfoSpinnerDateOfBirth.adapter = arrayAdapter
    }

    private fun setUnit(measurementUnit: MeasurementUnit) {
        val pos = when (measurementUnit) {
            MeasurementUnit.METRIC -> 0
            MeasurementUnit.IMPERIAL -> 1
        }
        binding.fullPersonalInfoSpinnerUnits.setSelection(pos)
        binding.fullPersonalInfoSpinnerUnits.tag = pos
    }

    private fun setWeight(weight: Weight) {
        // The range gives the position of the stored weight within the adapter just built from
        // that same range.
        val pos = weightValueRange.position(weight)
        binding.fullPersonalInfoSpinnerWeight.setSelection(pos)
        binding.fullPersonalInfoSpinnerWeight.tag = pos
    }

    private fun setHeight(height: Height) {
        val pos = heightValueRange.position(height)
        binding.fullPersonalInfoSpinnerHeight.setSelection(pos)
        binding.fullPersonalInfoSpinnerHeight.tag = pos
    }

    private fun setEmail(email: String?) {
        // Clearing the field fires the email watcher with blank text, which sends null back, the
        // same value that was received.
        if (email == null) {
            binding.fullPersonalInfoTextEmailValue.setText("", TextView.BufferType.EDITABLE)
        } else {
            if (binding.fullPersonalInfoTextEmailValue.text.toString() != email) {
                binding.fullPersonalInfoTextEmailValue.setText(
                    email,
                    TextView.BufferType.EDITABLE
                )
            }
        }
    }

    private fun setNickname(nickname: String) {
        if (binding.fullPersonalInfoTextNicknameValue.text.toString() != nickname) {
            binding.fullPersonalInfoTextNicknameValue.setText(
                nickname,
                TextView.BufferType.EDITABLE
            )
        }
    }

    private fun setSearchableNickName(searchableNickname: Boolean) {
        binding.fullPersonalInfoToggleSearchableNickname.isChecked = searchableNickname
    }

    private fun setEmailNotifications(communicationPrivacyLevel: CommunicationPrivacyLevel) {
        // Two levels share position 2. With NO_NEW_PRODUCT_MARKETING stored, position 2 is
        // selected and tagged 2, so the echo is dropped; without the tag, onItemSelected would
        // store NO_MESSAGES, the only level it maps to 2.
        val pos = when (communicationPrivacyLevel) {
            CommunicationPrivacyLevel.NO_LIMITATIONS -> 0
            CommunicationPrivacyLevel.ONLY_URGENT_MESSAGES_FROM_MY_SERVICES -> 1
            CommunicationPrivacyLevel.NO_NEW_PRODUCT_MARKETING -> 2
            CommunicationPrivacyLevel.NO_MESSAGES -> 2
        }
        binding.fullPersonalInfoSpinnerEmailNotification.setSelection(pos)
        binding.fullPersonalInfoSpinnerEmailNotification.tag = pos
    }

    private fun showProgressView(message: String) {
        binding.fullPersonalInfoTextProgressMessage.text = message
        // The fade always starts from transparent. Clearing the listener removes the end listener
        // that hideProgressView put on this view's shared animator, so an interrupted fade-out
        // does not later hide the overlay again.
        binding.fullPersonalInfoProgressLayout.let {
            it.alpha = 0f
            it.visibility = View.VISIBLE
            it.animate()
                .alpha(1f)
                .setDuration(animationDuration.toLong())
                .setListener(null)
        }
    }

    private fun hideProgressView() {
        // Any running fade-out is stopped before a new one is started and stored.
        progressLayoutAnimator?.cancel()
        progressLayoutAnimator = binding.fullPersonalInfoProgressLayout.let {
            it.animate()
                .alpha(0f)
                .setDuration(animationDuration.toLong())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The fade can finish after onDestroyView, when the binding getter would
                        // throw.
                        if (_binding == null) {
                            return // binding could be already destroyed
                        }
                        // The message is cleared and the overlay removed from layout only once it
                        // is fully transparent.
                        binding.fullPersonalInfoTextProgressMessage.text = ""
                        binding.fullPersonalInfoProgressLayout.visibility = View.GONE
                    }
                })
        }
    }
}
