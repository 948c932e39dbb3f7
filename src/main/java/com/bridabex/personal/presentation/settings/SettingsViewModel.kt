/*
 * Builds the settings screen state by merging the logged-in user's name and the selected device
 * into one observable view state. The user-name flow becomes LiveData, with failures mapped to
 * null. The selected-device flow is collected in viewModelScope and written into a mutable holder.
 * A mediator rebuilds the whole state whenever either source emits, so it always carries the
 * latest value of both. The endpoint properties query the resource-location use cases on every
 * access.
 */
package com.bridabex.personal.presentation.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.DeviceEntity
import com.bridabex.personal.domain.entities.UserNameEntity
import com.bridabex.personal.domain.usecases.DeviceUseCases
import com.bridabex.personal.domain.usecases.ResourceLocationUseCases
import com.bridabex.personal.domain.usecases.UserUseCases
import com.bridabex.personal.presentation.common.Sensor
import com.bridabex.personal.presentation.common.SensorMapper
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingsViewModel @Inject constructor(
    private val userUseCases: UserUseCases,
    private val deviceUseCases: DeviceUseCases,
    private val resourceLocationUseCases: ResourceLocationUseCases
) : ViewModel() {

    /**
     * Failures become null, so the view state falls back to "--" instead of surfacing an error.
     */
    private val userName = userUseCases.getLoggedInUserName()
        .map { response: Response<UserNameEntity?> ->
            when (response) {
                is SuccessResponse -> response.data
                is FailureResponse -> null
            }
        }
        .asLiveData(viewModelScope.coroutineContext)

    private val selectedSensor = MutableLiveData<Sensor?>()

    private val mediatorViewState = MediatorLiveData<SettingsViewState>()

    val viewState: LiveData<SettingsViewState> = mediatorViewState

    val apiEndpoint: URL
        get() = resourceLocationUseCases.getApiBaseUrl()

    val isUsingDefaultApiEndpoint: Boolean
        get() = resourceLocationUseCases.isUsingDefaultApiBaseUrl()

    init {
        // Update view state if user name or selected device changes
        mediatorViewState.addSource(userName) {
            // Each handler ignores the emitted value and re-reads both sources, so an emission
            // from either rebuilds the complete state.
            updateViewState()
        }
        mediatorViewState.addSource(selectedSensor) {
            updateViewState()
        }

        loadSelectedSensor()
    }

    private fun updateViewState() {
        // A missing user name shows as "--".
        mediatorViewState.value = SettingsViewState(
            fullName = userName.value?.fullName ?: "--",
            selectedSensor = selectedSensor.value
        )
    }

    private fun loadSelectedSensor() {
        viewModelScope.launch {
            // The catch operator ends the flow, so after an error the sensor is cleared and no
            // further device changes are collected.
            deviceUseCases.getSelectedDevice()
                .catch { throwable -> onSelectedDeviceError(throwable) }
                .collect { response -> onSelectedDeviceChanged(response) }
        }
    }

    internal fun onSelectedDeviceChanged(response: Response<DeviceEntity?>) {
        Timber.d("Selected device changed: $response")

        // A success with null data and a failure both clear the sensor, so the view shows nothing
        // selected.
        selectedSensor.value = when (response) {
            is SuccessResponse -> response.data?.let { SensorMapper.fromDeviceEntity(it) }
            is FailureResponse -> null
        }
    }

    internal fun onSelectedDeviceError(throwable: Throwable) {
        Timber.d("Selected device error: ${throwable.localizedMessage}")
        selectedSensor.value = null
    }
}
