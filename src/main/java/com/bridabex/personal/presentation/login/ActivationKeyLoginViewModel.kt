/*
 * Runs the activation-key sign-in through a single LiveData of ActivationKeyLoginState. startLogin
 * checks the key locally and shows Working, then asks AuthorizationUseCases to validate the key
 * and turns the answer into a state. completeLogin authorizes with the cookie and tokens. Both
 * paths map authorization results through activationResult, and reset returns to Idle. Synchronous
 * changes use value on the caller's thread, while results from viewModelScope coroutines are
 * posted.
 */
package com.bridabex.personal.presentation.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.AccessToken
import com.bridabex.personal.domain.entities.ActivationKey
import com.bridabex.personal.domain.entities.ActivationKeyValidity
import com.bridabex.personal.domain.entities.AuthenticationCookie
import com.bridabex.personal.domain.entities.AuthorizationInfo
import com.bridabex.personal.domain.entities.RefreshToken
import com.bridabex.personal.domain.entities.isNotValidCharacters
import com.bridabex.personal.domain.entities.isNotValidLength
import com.bridabex.personal.domain.usecases.ActivationKeyAuthorizationRequest
import com.bridabex.personal.domain.usecases.AuthenticationCookieAuthorizationRequest
import com.bridabex.personal.domain.usecases.AuthorizationUseCases
import com.bridabex.personal.presentation.common.ErrorMapper
import com.bridabex.personal.presentation.common.UIError

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Signs in with an activation key: the key is checked here and by the server, and the sign-in is
 * completed from the cookies the activation page sets.
 */
class ActivationKeyLoginViewModel @Inject constructor(
    private val authorizationUseCases: AuthorizationUseCases
) : ViewModel() {

    /**
     * Starts at Idle; only this class writes it, and activationState exposes it read-only.
     */
    private val mutableActivationState = MutableLiveData<ActivationKeyLoginState>(ActivationKeyLoginState.Idle)

    val activationState: LiveData<ActivationKeyLoginState> = mutableActivationState

    /**
     * Length is checked before characters, as the use case does. Only a key that passes both goes
     * to the server. A server without the validation service activates the key directly.
     */
    fun startLogin(activationKey: String) {
        val key = ActivationKey(activationKey)
        if (key.isNotValidLength()) {
            // Reports the raw input's length; for example, a 5-character input yields
            // InvalidLength(input, 5), and nothing reaches the server.
            mutableActivationState.value =
                ActivationKeyLoginState.ValidationError.InvalidLength(activationKey, activationKey.length)
            return
        }
        // Reached only after the length check passes, so a key failing both checks is reported as
        // a length error.
        if (key.isNotValidCharacters()) {
            mutableActivationState.value = ActivationKeyLoginState.ValidationError.InvalidCharacters(activationKey)
            return
        }

        // Set with value, which must happen on the main thread, so the UI shows progress before
        // the request starts.
        mutableActivationState.value = ActivationKeyLoginState.Working(activationKey)
        viewModelScope.launch {
            // The server may still reject a key that passed locally: it reports length or
            // character errors the same way, or gives a reason that becomes AccessDenied.
            val state = when (val response = authorizationUseCases.validateActivationKey(key)) {
                is SuccessResponse -> when (val validity = response.data) {
                    ActivationKeyValidity.Valid ->
                        ActivationKeyLoginState.ValidationDone(activationKey)
                    ActivationKeyValidity.InvalidLength ->
                        ActivationKeyLoginState.ValidationError.InvalidLength(activationKey, activationKey.length)
                    ActivationKeyValidity.InvalidCharacters ->
                        ActivationKeyLoginState.ValidationError.InvalidCharacters(activationKey)
                    is ActivationKeyValidity.Invalid ->
                        ActivationKeyLoginState.ActivationError(
                            UIError.AccessDenied(Exception(validity.reason), validity.reason)
                        )
                    // Here validation and activation happen in one call, mapped by the same
                    // activationResult as completeLogin.
                    ActivationKeyValidity.ServiceMissing ->
                        activationResult(authorizationUseCases.authorizeUser(ActivationKeyAuthorizationRequest(key)))
                }
                is FailureResponse -> ActivationKeyLoginState.ActivationError(ErrorMapper.toUIError(response.error))
            }
            // postValue hands the state to the main thread; if several states are posted before it
            // runs, observers see only the last.
            mutableActivationState.postValue(state)
        }
    }

    /**
     * Called with the tokens and the raw cookie string the activation page left behind.
     */
    fun completeLogin(accessToken: String, refreshToken: String, authenticationCookie: String) {
        viewModelScope.launch {
            // The three raw strings are wrapped in their value types and sent as one request.
            val response = authorizationUseCases.authorizeUser(
                AuthenticationCookieAuthorizationRequest(
                    AuthenticationCookie(authenticationCookie),
                    AccessToken(accessToken),
                    RefreshToken(refreshToken)
                )
            )
            mutableActivationState.postValue(activationResult(response))
        }
    }

    fun reset() {
        // Does not cancel a running request, so a result posted by startLogin or completeLogin can
        // replace Idle afterwards.
        mutableActivationState.value = ActivationKeyLoginState.Idle
    }

    /**
     * Users without GDPR consent must give it before updating personal info.
     */
    private fun activationResult(response: Response<AuthorizationInfo>): ActivationKeyLoginState =
        when (response) {
            is SuccessResponse ->
                if (response.data.isGDPRConsentGiven) {
                    ActivationKeyLoginState.ActivationDone.UpdatePersonalInfo
                } else {
                    ActivationKeyLoginState.ActivationDone.GetGDPRConsent
                }
            is FailureResponse -> ActivationKeyLoginState.ActivationError(ErrorMapper.toUIError(response.error))
        }
}
