/*
 * Combines sync progress, whether measurements are pending and whether the logged-in user's
 * payment failed into one MainViewState exposed as LiveData. The three inputs feed a
 * MediatorLiveData, and a change to any of them rebuilds the whole state from the current values
 * of all three. Sync runs in viewModelScope, either on request or when the sync use case reports
 * it is due. The pending-measurements flow is collected from init until onCleared, and a Response
 * extension turns a payment status into the failure flag.
 */
package com.bridabex.personal.presentation.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.PaymentStatus
import com.bridabex.personal.domain.usecases.MeasurementUseCases
import com.bridabex.personal.domain.usecases.ResourceLocationUseCases
import com.bridabex.personal.domain.usecases.SyncUseCases
import com.bridabex.personal.domain.usecases.UserUseCases
import com.bridabex.personal.presentation.common.ErrorMapper
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MainViewModel @Inject constructor(
    private val syncUseCases: SyncUseCases,
    internal val measurementUseCases: MeasurementUseCases,
    private val userUseCases: UserUseCases,
    private val resourceLocationUseCases: ResourceLocationUseCases
) : ViewModel() {

    private val syncState = MutableLiveData<SyncState>()

    private val hasPendingMeasurements = MutableLiveData<Boolean>()
    /**
     * Handle to the collection started in init, so that onCleared can cancel it.
     */
    private var pendingMeasurementsJob: Job? = null

    /**
     * asLiveData collects the flow only while the mediator has active observers, so this value
     * stays null until the first emission.
     */
    private val hasUserPaymentFailure: LiveData<Boolean> =
        userUseCases.getLoggedInUserPaymentStatus()
            .map { it.isPaymentFailed() }
            .asLiveData()

    private val mediatorViewState = MediatorLiveData<MainViewState>()

    val viewState: LiveData<MainViewState> = mediatorViewState

    init {
        mediatorViewState.addSource(syncState) { updateViewState() }
        mediatorViewState.addSource(hasPendingMeasurements) { updateViewState() }
        mediatorViewState.addSource(hasUserPaymentFailure) { updateViewState() }

        // Seeds known defaults so the first state built after observation starts is complete,
        // before any sync or flow result arrives.
        syncState.value = SyncState.Done
        hasPendingMeasurements.value = false
        subscribeHasPendingMeasurements()
    }

    override fun onCleared() {
        super.onCleared()
        pendingMeasurementsJob?.cancel()
    }

    fun sync() {
        viewModelScope.launch {
            doSync()
        }
    }

    fun syncIfNeeded() {
        viewModelScope.launch {
            if (syncUseCases.shouldSyncNow()) {
                doSync()
            }
        }
    }

    fun suggestAutomaticSyncOnNextResume() {
        syncUseCases.suggestAutomaticSync()
    }

    val urlForAddingPaymentMethods: URL
        get() = resourceLocationUseCases.getAddPaymentMethodsUrl()

    private fun updateViewState() {
        // Missing values fall back to the same defaults as init, which covers the payment flag
        // before its flow emits.
        val syncState = syncState.value ?: SyncState.Done
        val hasPendingMeasurements = hasPendingMeasurements.value ?: false
        val hasUserPaymentFailure = hasUserPaymentFailure.value ?: false

        mediatorViewState.value = MainViewState(
            syncState,
            hasPendingMeasurements,
            hasUserPaymentFailure,
        )
    }

    private fun subscribeHasPendingMeasurements() {
        pendingMeasurementsJob = viewModelScope.launch {
            // catch ends the flow, so after an upstream exception the flag stays false and
            // receives no further updates.
            measurementUseCases.hasPendingMeasurements()
                .catch { error -> hasPendingMeasurementsError(error) }
                .collect { response -> hasPendingMeasurementsChanged(response) }
        }
    }

    internal fun hasPendingMeasurementsChanged(response: Response<Boolean>) {
        when (response) {
            is SuccessResponse -> hasPendingMeasurements.value = response.data
            is FailureResponse -> hasPendingMeasurements.value = false
        }
    }

    internal fun hasPendingMeasurementsError(throwable: Throwable) {
        Timber.w(throwable)
        hasPendingMeasurements.value = false
    }

    /**
     * Running in the ViewModel's own context keeps the LiveData writes on its main dispatcher,
     * even when a caller invokes this from another scope.
     */
    internal suspend fun doSync() = withContext(viewModelScope.coroutineContext) {
        syncState.value = SyncState.Working

        when (val response = syncUseCases.sync()) {
            is SuccessResponse -> {
                syncState.value = SyncState.Done
            }
            is FailureResponse -> {
                // Observers see Error and then, 100 ms later, Done, so a repeated failure produces
                // a fresh transition instead of the state staying at Error.
                syncState.value = SyncState.Error(ErrorMapper.toUIError(response.error))

                // ping-pong
                delay(100)
                syncState.value = SyncState.Done
            }
        }
    }

}

/**
 * Only a successful lookup that returns FAILED gives true; UNKNOWN, OK and failed lookups all give
 * false.
 */
fun com.bridabex.personal.domain.Response<PaymentStatus>.isPaymentFailed(): Boolean =
    when (this) {
        is SuccessResponse -> {
            when (data) {
                PaymentStatus.UNKNOWN, PaymentStatus.OK -> false
                PaymentStatus.FAILED -> true
            }
        }
        is FailureResponse -> false
    }
