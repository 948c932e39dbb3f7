/*
 * Holds the user's personal info while it is edited, saves it and tells the screen what to show.
 * The edited values live in `personalInfo`, and every setter replaces them with a changed copy. A
 * `MediatorLiveData` combines those values with the first-login flag into `PersonalInfoState`,
 * whose formatters and value ranges are chosen by the selected measurement unit.
 * `loadPersonalInfo` fills the `user` field and the edited values, and `updatePersonalInfo` needs
 * that loaded `user` as the base it merges the edits into before saving. `uiState` reports
 * working, has-data or error around these calls, and `navigationCommands` emits `NavigateForward`
 * once a save succeeds.
 */
package com.bridabex.personal.presentation.personalinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.UserEntity
import com.bridabex.personal.domain.usecases.AuthorizationUseCases
import com.bridabex.personal.domain.usecases.UserUseCases
import com.bridabex.personal.presentation.common.ErrorMapper
import com.bridabex.personal.presentation.common.Height
import com.bridabex.personal.presentation.common.HeightValueRange
import com.bridabex.personal.presentation.common.MeasurementUnit
import com.bridabex.personal.presentation.common.NavigateForward
import com.bridabex.personal.presentation.common.NavigationState
import com.bridabex.personal.presentation.common.SingleLiveEvent
import com.bridabex.personal.presentation.common.UIError
import com.bridabex.personal.presentation.common.UIState
import com.bridabex.personal.presentation.common.UIStateError
import com.bridabex.personal.presentation.common.UIStateHasData
import com.bridabex.personal.presentation.common.UIStateWorking
import com.bridabex.personal.presentation.common.Weight
import com.bridabex.personal.presentation.common.WeightValueRange
import com.bridabex.personal.presentation.common.centimeters
import com.bridabex.personal.presentation.common.grams
import com.bridabex.personal.presentation.common.kilograms
import com.bridabex.personal.presentation.common.millimeters
import com.bridabex.personal.presentation.common.pounds
import com.bridabex.personal.presentation.common.formatter.CombinedValueFormatter
import com.bridabex.personal.presentation.common.formatter.ImperialHeightFormatter
import com.bridabex.personal.presentation.common.formatter.ImperialWeightFormatter
import com.bridabex.personal.presentation.common.formatter.MetricHeightFormatter
import com.bridabex.personal.presentation.common.formatter.MetricWeightFormatter
import com.bridabex.personal.presentation.common.formatter.ValueFormatter

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import org.threeten.bp.LocalDate

import kotlin.math.ceil
import kotlin.math.floor

/**
 * A view model managing the editing of the user's personal info.
 *
 * @property userUseCases Use cases to interact with user data.
 */
class PersonalInfoViewModel @Inject constructor(
    private val userUseCases: UserUseCases,
    private val authorizationUseCases: AuthorizationUseCases
) : ViewModel() {
    /**
     * Current edited values; setters never mutate it in place but post a new copy, so observers
     * see every change as a new value.
     */
    private val personalInfo: MutableLiveData<PersonalInfo>
    /**
     * Entity from the last successful `getLoggedInUser` response; stays null until that arrives
     * and is reset to null on a failure, which makes any later save report `NotFound`.
     */
    private var user: UserEntity?
    private val mutableUIState = MutableLiveData<UIState>()
    val uiState: LiveData<UIState>
        get() = mutableUIState
    /**
     * Recomputed from scratch whenever either `personalInfo` or `firstLogin` changes;
     * `MediatorLiveData` only listens to its sources while it has an active observer.
     */
    val personalInfoState: MediatorLiveData<PersonalInfoState>
    /**
     * Starts as true, so the state reports a first login until authorization info says otherwise.
     */
    private val firstLogin: MutableLiveData<Boolean>
    val navigationCommands = SingleLiveEvent<NavigationState>()

    /**
     * The sources are attached before the default values are set, so the first observer of
     * `personalInfoState` receives a state built from the default `PersonalInfo`.
     */
    init {
        this.personalInfo = MutableLiveData<PersonalInfo>()
        this.firstLogin = MutableLiveData<Boolean>(true)
        this.user = null
        this.personalInfoState = MediatorLiveData<PersonalInfoState>().apply {
            addSource(personalInfo) { updatePersonalInfoState() }
            addSource(firstLogin) { updatePersonalInfoState() }
        }
        personalInfo.value = PersonalInfo.defaultNewInstance()
        mutableUIState.value = UIStateHasData
    }

    fun loadPersonalInfo() {
        // Shown until the user flow answers; the authorization flow never changes `uiState`.
        mutableUIState.value = UIStateWorking(message = "Loading...")
        viewModelScope.launch {
            // `collect` runs for every emission until the flow completes, and each emission
            // overwrites the flag.
            authorizationUseCases.getAuthorizationInfo().collect {
                when (it) {
                    is SuccessResponse -> {
                        firstLogin.value = it.data.isFirstLogin()
                    }
                    is FailureResponse -> {
                        // Treat as a first login when authorization info is unavailable.
                        firstLogin.value = true
                    }
                }
            }
        }
        // Launched as its own coroutine because `collect` suspends until its flow completes;
        // collecting both flows in one coroutine would delay the user load behind the
        // authorization flow.
        viewModelScope.launch {
            userUseCases.getLoggedInUser().collect { response ->
                when (response) {
                    is SuccessResponse -> {
                        user = response.data
                        // Replaces any edits made before the load finished with the stored values.
                        personalInfo.value = PersonalInfoAdapter.fromUserEntity(response.data)
                        mutableUIState.postValue(UIStateHasData)
                    }
                    is FailureResponse -> {
                        user = null
                        personalInfo.value = PersonalInfo.defaultNewInstance()
                        // The error is built here rather than mapped from `response.error`, so
                        // every load failure is shown as not found.
                        val uiError = UIError.NotFound(originalException = Exception("User not found"), message = "User not found")
                        mutableUIState.postValue(UIStateError(uiError))
                    }
                }
            }
        }
    }

    fun updatePersonalInfo(personalInfo: PersonalInfo) {
        // Set before saving so the screen already shows the submitted values while `Saving...` is
        // displayed.
        this.personalInfo.value = personalInfo
        mutableUIState.value = UIStateWorking(message = "Saving...")
        viewModelScope.launch {
            // Copied into a local so the null check can smart-cast it; the `user` property is a
            // mutable `var`.
            val user = this@PersonalInfoViewModel.user
            if (user == null) {
                val uiError = UIError.NotFound(originalException = Exception("User not found"), message = "User not found")
                mutableUIState.postValue(UIStateError(uiError))
                return@launch
            }
            // The adapter merges the edited info into the loaded entity, so fields that
            // `PersonalInfo` does not carry come from `user`.
            when (val response = userUseCases.updateUser(PersonalInfoAdapter.updateUserEntityWithPersonalInfo(user, personalInfo))) {
                is SuccessResponse -> {
                    // Runs only after a successful save; then the state returns to has-data and
                    // the screen is told to move forward, in that order.
                    authorizationUseCases.setPersonalInfoUpdatedAfterLoginForLoggedInUser()
                    mutableUIState.postValue(UIStateHasData)
                    navigationCommands.invoke(NavigateForward)
                }
                is FailureResponse -> {
                    // On failure the state shows the mapped error and no navigation is emitted, so
                    // the user stays on the screen with their edits intact.
                    mutableUIState.postValue(UIStateError(ErrorMapper.toUIError(response.error)))
                }
            }
        }
    }

    fun setFirstName(firstName: String) {
        // Each setter does nothing while `personalInfo.value` is null; `init` sets a default, so
        // this only matters if that value is ever cleared.
        personalInfo.value?.run {
            updatePersonalInfoLiveData(copy(firstName = firstName))
        }
    }

    fun setLastName(lastName: String) {
        personalInfo.value?.run {
            updatePersonalInfoLiveData(copy(lastName = lastName))
        }
    }

    fun setDateOfBirth(year: Int, month: Int, dayOfMonth: Int) {
        personalInfo.value?.run {
            // `LocalDate.of` takes a 1-based month and throws `DateTimeException` for impossible
            // dates such as (2021, 2, 30); nothing here catches it.
            val dateOfBirth = LocalDate.of(year, month, dayOfMonth)
            updatePersonalInfoLiveData(copy(dateOfBirth = dateOfBirth))
        }
    }

    fun setGender(gender: Gender) {
        personalInfo.value?.run {
            updatePersonalInfoLiveData(copy(gender = gender))
        }
    }

    fun setMeasurementUnit(measurementUnit: MeasurementUnit) {
        personalInfo.value?.run {
            updatePersonalInfoLiveData(copy(measurementUnit = measurementUnit))
        }
    }

    fun setWeight(weight: Weight) {
        personalInfo.value?.run {
            updatePersonalInfoLiveData(copy(weight = weight))
        }
    }

    fun setHeight(height: Height) {
        personalInfo.value?.run {
            updatePersonalInfoLiveData(copy(height = height))
        }
    }

    fun setEmail(email: String?) {
        // Returns early when the email is unchanged, including when both values are null.
        if (personalInfo.value?.email == email) return

        personalInfo.value?.run {
            updatePersonalInfoLiveData(copy(email = email))
        }
    }

    fun setNickname(nickname: String) {
        personalInfo.value?.run {
            updatePersonalInfoLiveData(copy(nickname = nickname))
        }
    }

    fun setSearchableNickname(searchableNickname: Boolean) {
        personalInfo.value?.run {
            updatePersonalInfoLiveData(copy(searchableNickname = searchableNickname))
        }
    }

    fun setCommunicationPrivacyLevel(communicationPrivacyLevel: CommunicationPrivacyLevel) {
        personalInfo.value?.run {
            updatePersonalInfoLiveData(copy(communicationPrivacyLevel = communicationPrivacyLevel))
        }
    }

    private fun updatePersonalInfoLiveData(personalInfo: PersonalInfo) {
        // Uses the data-class equality of the copy, so setting a field to its current value emits
        // nothing and leaves `uiState` alone.
        if (this.personalInfo.value == personalInfo) return

        this.personalInfo.value = personalInfo
        // Any edit clears a previously shown error or working state.
        mutableUIState.value = UIStateHasData
    }

    private fun updatePersonalInfoState() {
        // Falls back to metric and default values when no info is set, so a state can always be
        // built.
        val units = personalInfo.value?.measurementUnit ?: MeasurementUnit.METRIC
        val personalInfo = personalInfo.value ?: PersonalInfo.defaultNewInstance()
        personalInfoState.value = PersonalInfoState(
            personalInfo = personalInfo,
            combinedWeightFormatter = combinedWeightFormatterForMeasurementUnit(units),
            combinedHeightFormatter = combinedHeightFormatterForMeasurementUnit(units),
            primaryWeightFormatter = primaryWeightFormatterForMeasurementUnit(units),
            primaryHeightFormatter = primaryHeightFormatterForMeasurementUnit(units),
            weightValueRange = weightValueRangeForMeasurementUnit(units),
            heightValueRange = heightValueRangeForMeasurementUnit(units),
            isFirstLogin = firstLogin.value ?: true)
    }

    private fun heightValueRangeForMeasurementUnit(measurementUnit: MeasurementUnit) =
        when (measurementUnit) {
            // Height is stored in millimetres: 100 cm becomes 1000 and 250 cm becomes 2500, moving
            // in 5 mm steps.
            MeasurementUnit.METRIC -> HeightValueRange(
                    minimum = Height(100.centimeters.toMillimeters.toInt()),
                    maximum = Height(250.centimeters.toMillimeters.toInt()),
                    step = Height(
                        5.millimeters.toMillimeters.toInt()
                    )
            )
            // Same limits and step as the metric branch, so switching units changes only how
            // heights are formatted, not which values can be picked.
            MeasurementUnit.IMPERIAL -> HeightValueRange(
                    minimum = Height(100.centimeters.toMillimeters.toInt()),
                    maximum = Height(250.centimeters.toMillimeters.toInt()),
                    step = Height(
                        5.millimeters.toMillimeters.toInt()
                    )
        )
    }

    private fun weightValueRangeForMeasurementUnit(measurementUnit: MeasurementUnit) =
        when (measurementUnit) {
            // Weight is stored in grams: 30 kg is 30000 and 200 kg is 200000, in 500 g steps.
            MeasurementUnit.METRIC -> WeightValueRange(
                    minimum = Weight(30.kilograms.toGrams.toInt()),
                    maximum = Weight(200.kilograms.toGrams.toInt()),
                    step = Weight(500.grams.toGrams.toInt())
            )
            // The limits are rounded inward to whole pounds. 30 kg is about 66.14 lb, which ceils
            // to 67 lb (about 30391 g), and 200 kg is about 440.92 lb, which floors to 440 lb.
            // Every 1 lb step between them therefore stays inside the metric range.
            MeasurementUnit.IMPERIAL -> WeightValueRange(
                    // Impose also metric limits to keep valid range.
                    minimum = Weight(ceil(30.kilograms.toPounds).toLong().pounds.toGrams.toInt()),
                    maximum = Weight(floor(200.kilograms.toPounds).toLong().pounds.toGrams.toInt()),
                    step = Weight(1L.pounds.toGrams.toInt())
            )
        }

    private fun combinedWeightFormatterForMeasurementUnit(measurementUnit: MeasurementUnit): ValueFormatter<Weight, String> =
        when (measurementUnit) {
            // The selected unit's formatter goes in as `formatter1` and the other unit's as
            // `formatter2`, so the order flips with the unit.
            MeasurementUnit.METRIC -> CombinedValueFormatter(
                    formatter1 = MetricWeightFormatter(),
                    formatter2 = ImperialWeightFormatter()
            )
            MeasurementUnit.IMPERIAL -> CombinedValueFormatter(
                    formatter1 = ImperialWeightFormatter(),
                    formatter2 = MetricWeightFormatter()
            )
        }

    private fun combinedHeightFormatterForMeasurementUnit(measurementUnit: MeasurementUnit): ValueFormatter<Height, String> =
        when (measurementUnit) {
            MeasurementUnit.METRIC -> CombinedValueFormatter(
                    formatter1 = MetricHeightFormatter(),
                    formatter2 = ImperialHeightFormatter()
            )
            MeasurementUnit.IMPERIAL -> CombinedValueFormatter(
                    formatter1 = ImperialHeightFormatter(),
                    formatter2 = MetricHeightFormatter()
            )
        }

    private fun primaryWeightFormatterForMeasurementUnit(measurementUnit: MeasurementUnit): ValueFormatter<Weight, String> =
        when (measurementUnit) {
            // Single-unit formatter for the selected unit, with no second unit added.
            MeasurementUnit.METRIC -> MetricWeightFormatter()
            MeasurementUnit.IMPERIAL -> ImperialWeightFormatter()
        }

    private fun primaryHeightFormatterForMeasurementUnit(measurementUnit: MeasurementUnit): ValueFormatter<Height, String> =
        when (measurementUnit) {
            // Height counterpart of the weight choice above, chosen by the same unit.
            MeasurementUnit.METRIC -> MetricHeightFormatter()
            MeasurementUnit.IMPERIAL -> ImperialHeightFormatter()
        }
}
