/*
 * Turns the authorization info stream from AuthorizationUseCases into one AuthorizationState
 * LiveData. The state starts as Initializing and then follows each emission: a success becomes a
 * LoggedIn variant, and a failure response or a flow error becomes UserNotLoggedIn. logout and
 * setGDPRConsentGiven only call the use cases and never write the state, so any change they cause
 * shows up only if the stream emits again.
 */
package com.bridabex.personal.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.AuthorizationInfo
import com.bridabex.personal.domain.usecases.AuthorizationUseCases

import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import timber.log.Timber

class AuthorizationViewModel @Inject constructor(
    private val authorizationUseCases: AuthorizationUseCases
) : ViewModel() {

    /**
     * Written with .value, which must happen on the main thread; this holds because viewModelScope
     * runs its coroutines on the main dispatcher.
     */
    private val mutableAuthorizationState = MutableLiveData<AuthorizationState>()
    val authorizationState: LiveData<AuthorizationState> = mutableAuthorizationState

    init {
        // Set before subscribing, so observers see Initializing until the first emission arrives.
        mutableAuthorizationState.value = AuthorizationState.Initializing
        subscribeAuthorizationInfo()
    }

    fun logout() {
        viewModelScope.launch {
            authorizationUseCases.unauthorizeUser()
        }
    }

    fun setGDPRConsentGiven() {
        authorizationUseCases.setGDPRConsentGivenForLoggedInUser()
    }

    private fun subscribeAuthorizationInfo() {
        viewModelScope.launch {
            // catch sits before collect, so it handles only upstream failures; once it has run,
            // the flow completes and later authorization changes are no longer observed.
            authorizationUseCases.getAuthorizationInfo()
                .catch { error ->
                    onAuthorizationInfoError(error)
                }
                .collect { info ->
                    onAuthorizationInfoChanged(info)
                }
        }
    }

    private fun onAuthorizationInfoChanged(response: Response<AuthorizationInfo>) {
        Timber.d("Authorization info changed: %s", response)
        when (response) {
            is SuccessResponse -> setAuthorized(response.data)

            is FailureResponse -> setUnauthorized()
        }
    }

    private fun onAuthorizationInfoError(throwable: Throwable) {
        Timber.w(throwable)
        setUnauthorized()
    }

    /**
     * If authorizedAsLoggedInUser is false, the admin variant puts loggedInUserId into userId and
     * authorizedUserId into adminUserId; the direct variant uses loggedInUserId only.
     */
    private fun setAuthorized(authInfo: AuthorizationInfo) {
        mutableAuthorizationState.value =
            if (authInfo.authorizedAsLoggedInUser)
                AuthorizationState.LoggedIn.AsUser(
                    authInfo.loggedInUserId.value,
                    authInfo.isUserInitCompleted
                )
            else AuthorizationState.LoggedIn.AdminUserAsOtherUser(
                authInfo.loggedInUserId.value,
                authInfo.authorizedUserId.value,
                authInfo.isUserInitCompleted
            )
    }

    private fun setUnauthorized() {
        mutableAuthorizationState.value = AuthorizationState.UserNotLoggedIn
    }
}
