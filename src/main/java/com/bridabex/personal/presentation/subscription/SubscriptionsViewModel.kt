/*
 * Follows the logged-in user through the authorization flow and, each time the user id changes,
 * restarts collection of that user's subscriptions. Results are published through viewState as
 * loading, loaded or failed states. Authorization collection starts at construction. Each new id
 * cancels the previous subscription job before launching a new one, and onCleared cancels both
 * jobs.
 */
package com.bridabex.personal.presentation.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.AuthorizationInfo
import com.bridabex.personal.domain.entities.SubscriptionEntity
import com.bridabex.personal.domain.entities.UserId
import com.bridabex.personal.domain.usecases.AuthorizationUseCases
import com.bridabex.personal.domain.usecases.SubscriptionUseCases
import com.bridabex.personal.presentation.common.ErrorMapper
import com.bridabex.personal.presentation.common.UIError

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import timber.log.Timber

class SubscriptionsViewModel @Inject constructor(internal val authorizationUseCases: AuthorizationUseCases, internal val subscriptionUseCases: SubscriptionUseCases) : ViewModel() {
    private var authInfoJob: Job? = null
    private var subscriptionJob: Job? = null

    /**
     * Holds the id whose subscriptions were last requested. It is null until the first successful
     * authorization response, so the first id always triggers a load.
     */
    private var currentUserId: UserId? = null

    private val mutableViewState = MutableLiveData<SubscriptionsViewState>()
    val viewState: LiveData<SubscriptionsViewState> = mutableViewState

    init {
        subscribeAuthorizationInfo()
    }

    override fun onCleared() {
        super.onCleared()
        authInfoJob?.cancel()
        subscriptionJob?.cancel()
    }

    private fun subscribeSubscriptions(userId: UserId) {
        // Cancelling first keeps a single collector alive, so a flow for a previous user cannot
        // post states after a switch.
        subscriptionJob?.cancel()

        // The loading state is set synchronously, before the new collection emits anything.
        mutableViewState.value = LoadingSubscriptions

        subscriptionJob = viewModelScope.launch {
            subscriptionUseCases
                .getAllSubscriptionsForUser(userId)
                .catch { onSubscriptionLoadError(it) }
                .collect(::onSubscriptionsChanged)
        }
    }

    /**
     * On success, each entity is mapped through SubscriptionMapper. An empty list gives an empty
     * loaded state rather than a failure.
     */
    internal fun onSubscriptionsChanged(response: Response<List<SubscriptionEntity>>) {
        when (response) {
            is SuccessResponse -> {
                mutableViewState.postValue(
                    SubscriptionsLoaded(response.data.map(SubscriptionMapper::fromSubscriptionEntity))
                )
            }
            is FailureResponse -> {
                mutableViewState.postValue(LoadingSubscriptionsFailed(ErrorMapper.toUIError(response.error)))
            }
        }
    }

    internal fun onSubscriptionLoadError(throwable: Throwable) {
        Timber.w(throwable)
        // A null localized message becomes an empty string.
        mutableViewState.postValue(LoadingSubscriptionsFailed(UIError.Unknown(throwable, throwable.localizedMessage ?: "")))
    }

    private fun subscribeAuthorizationInfo() {
        authInfoJob = viewModelScope.launch {
            authorizationUseCases
                .getAuthorizationInfo()
                .catch { onAuthorizationInfoError(it) }
                .collect(::onAuthorizationInfoChanged)
        }
    }

    internal fun onAuthorizationInfoChanged(response: Response<AuthorizationInfo>) {
        when (response) {
            is SuccessResponse -> {
                val userId = response.data.loggedInUserId
                // Repeated emissions with the same id are ignored, so an unchanged login neither
                // restarts the load nor shows loading again.
                if (currentUserId != userId) {
                    currentUserId = userId
                    subscribeSubscriptions(userId)
                }
            }
            is FailureResponse -> Timber.w(response.error.originalException)
        }
    }

    internal fun onAuthorizationInfoError(throwable: Throwable) {
        Timber.w(throwable)
    }
}
