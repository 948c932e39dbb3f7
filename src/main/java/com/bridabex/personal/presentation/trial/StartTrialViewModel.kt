package com.bridabex.personal.presentation.trial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.usecases.SubscriptionUseCases
import com.bridabex.personal.domain.usecases.SyncUseCases
import com.bridabex.personal.presentation.common.ErrorMapper

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartTrialViewModel @Inject constructor(
    private val subscriptionUseCases: SubscriptionUseCases,
    private val syncUseCases: SyncUseCases,
) : ViewModel() {

    /**
     * Starts at Idle, so an observer receives a value as soon as it subscribes.
     */
    private val mutableViewState: MutableLiveData<StartTrialState> =
        MutableLiveData(StartTrialState.Idle)
    val viewState: LiveData<StartTrialState> = mutableViewState

    fun startTrial() {
        // Set before launching, so the view sees Starting at once; viewModelScope runs on the main
        // thread, where value may be set.
        mutableViewState.value = StartTrialState.Starting
        viewModelScope.launch {
            when (val response: Response = subscriptionUseCases.startTrial()) {
                is SuccessResponse -> {
                    // Started is published only after sync succeeds. A sync failure shows as
                    // StartingFailed even though the trial itself already started.
                    sync()
                }

                is FailureResponse -> {
                    mutableViewState.value =
                        StartTrialState.StartingFailed(ErrorMapper.toUIError(response.error))
                    // The failure state holds for 100 ms and then returns to Idle.
                    delay(TRIAL_MESSAGE_STATE_DELAY)
                    mutableViewState.value = StartTrialState.Idle
                }
            }
        }
    }

    /**
     * Syncs after the trial has started and publishes the outcome to the view state.
     */
    private suspend fun sync() {
        when (val response: Response = syncUseCases.sync()) {
            is SuccessResponse -> {
                mutableViewState.value = StartTrialState.Started
            }

            is FailureResponse -> {
                mutableViewState.value =
                    StartTrialState.StartingFailed(ErrorMapper.toUIError(response.error))
                delay(TRIAL_MESSAGE_STATE_DELAY)
                mutableViewState.value = StartTrialState.Idle
            }
        }
    }

    private companion object {
        // How long the failure state stays before returning to idle, in milliseconds
        const val TRIAL_MESSAGE_STATE_DELAY = 100L
    }
}
