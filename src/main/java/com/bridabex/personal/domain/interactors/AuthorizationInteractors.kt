/*
 * Exposes the authorization use cases on top of AuthorizationRepository and keeps the latest
 * authorization result in a field. The flow from getAuthorizationInfo writes that field as each
 * response passes through. The GDPR, personal-info and logout methods read it, so they only see a
 * user once that flow has been collected. authorizeUser sends each request type to a private
 * method that passes the request's fields to the matching repository call. validateActivationKey
 * checks the key locally before asking the repository.
 */
package com.bridabex.personal.domain.interactors

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.ActivationKey
import com.bridabex.personal.domain.entities.ActivationKeyValidity
import com.bridabex.personal.domain.entities.AuthorizationInfo
import com.bridabex.personal.domain.entities.LoginInfoEntity
import com.bridabex.personal.domain.entities.isNotValidCharacters
import com.bridabex.personal.domain.entities.isNotValidLength
import com.bridabex.personal.domain.repositories.AuthorizationRepository
import com.bridabex.personal.domain.usecases.ActivationKeyAuthorizationRequest
import com.bridabex.personal.domain.usecases.AdminAsUserPasswordAuthorizationRequest
import com.bridabex.personal.domain.usecases.AuthenticationCookieAuthorizationRequest
import com.bridabex.personal.domain.usecases.AuthorizationRequest
import com.bridabex.personal.domain.usecases.AuthorizationUseCases
import com.bridabex.personal.domain.usecases.PasswordAuthorizationRequest
import com.bridabex.personal.domain.usecases.RefreshAuthorizationRequest

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class AuthorizationInteractors @Inject constructor(
    private val authorizationRepository: AuthorizationRepository
) : AuthorizationUseCases {

    /**
     * Stays null until the flow from getAuthorizationInfo emits. It is written only inside that
     * flow's onEach, so it changes only while a collector is active.
     */
    private var currentAuthorizationInfo: AuthorizationInfo? = null

    override fun getLoginInfo() = authorizationRepository.getLoginInfo()

    override fun saveLoginInfo(loginInfo: LoginInfoEntity) = authorizationRepository.saveLoginInfo(loginInfo)

    override fun removeLoginInfo() = authorizationRepository.removeLoginInfo()

    override fun getAuthorizationInfo(): Flow<Response<AuthorizationInfo>> {
        // Keep the latest authorization info for the logged-in user checks below
        return authorizationRepository.getAuthorizationInfo().onEach {
            // A success stores the new info. A failure clears it to null, which makes the two
            // "ForLoggedInUser" setters below do nothing until a later success arrives.
            currentAuthorizationInfo = when (it) {
                is SuccessResponse -> it.data
                is FailureResponse -> null
            }
        }
    }

    /**
     * The repository is called only when a user id is known and the consent flag is not already
     * true. A null info, a null user id or a true flag skips the call. A null flag counts as not
     * yet sent, because the check is "== true".
     */
    override fun setGDPRConsentGivenForLoggedInUser() {
        val loggedInUserId = currentAuthorizationInfo?.loggedInUserId
        val alreadySent = currentAuthorizationInfo?.isGDPRConsentGiven == true

        if (loggedInUserId != null && !alreadySent) {
            authorizationRepository.setGDPRConsentGiven(loggedInUserId)
        }
    }

    /**
     * This follows the same rule as the GDPR setter. A known user whose
     * isPersonalInfoUpdatedAfterLogin is false or null triggers one repository call, and a true
     * flag skips it.
     */
    override fun setPersonalInfoUpdatedAfterLoginForLoggedInUser() {
        val loggedInUserId = currentAuthorizationInfo?.loggedInUserId
        val alreadySent = currentAuthorizationInfo?.isPersonalInfoUpdatedAfterLogin == true

        if (loggedInUserId != null && !alreadySent) {
            authorizationRepository.setPersonalInfoUpdatedAfterLogin(loggedInUserId)
        }
    }

    /**
     * The when has no else branch, so each request subtype must have its own branch here. Every
     * branch returns the repository's response unchanged.
     */
    override suspend fun authorizeUser(authRequest: AuthorizationRequest): Response<AuthorizationInfo> =
        when (authRequest) {
            is PasswordAuthorizationRequest -> authorizeByEmailAndPassword(authRequest)
            is AdminAsUserPasswordAuthorizationRequest -> authorizeAdminAsUserByEmailAndPassword(authRequest)
            is AuthenticationCookieAuthorizationRequest -> authorizeByAuthenticationCookie(authRequest)
            is ActivationKeyAuthorizationRequest -> authorizeByActivationKey(authRequest)
            is RefreshAuthorizationRequest -> refreshAccessToken(authRequest)
        }

    /**
     * The user id may be null if no authorization info was collected; it is still passed on.
     * Stored authorization info is removed first and cached data second.
     */
    override suspend fun unauthorizeUser() {
        val userId = currentAuthorizationInfo?.loggedInUserId
        authorizationRepository.removeAuthorizationInfo(userId)
        authorizationRepository.removeCachedData()
    }

    /**
     * Length is checked before characters, so a key that fails both reports InvalidLength. Both
     * local outcomes come back as success responses carrying the verdict. The repository is asked
     * only when both local checks pass.
     */
    override suspend fun validateActivationKey(activationKey: ActivationKey): Response<ActivationKeyValidity> {
        return when {
            activationKey.isNotValidLength() -> Response.success(ActivationKeyValidity.InvalidLength)
            activationKey.isNotValidCharacters() -> Response.success(ActivationKeyValidity.InvalidCharacters)
            else -> authorizationRepository.validateActivationKey(activationKey)
        }
    }

    private suspend fun authorizeByEmailAndPassword(
        authRequest: PasswordAuthorizationRequest
    ): Response<AuthorizationInfo> {
        return authorizationRepository.authorizeUserByEmailAndPassword(
            authRequest.loginInfo.email,
            authRequest.loginInfo.password
        )
    }

    private suspend fun authorizeAdminAsUserByEmailAndPassword(
        authRequest: AdminAsUserPasswordAuthorizationRequest
    ): Response<AuthorizationInfo> {
        // The admin's own email and password are sent together with asUserId, the user the admin
        // acts as.
        return authorizationRepository.authorizeAdminAsUserByEmailAndPassword(
            authRequest.loginInfo.email,
            authRequest.loginInfo.password,
            authRequest.asUserId
        )
    }

    private suspend fun authorizeByAuthenticationCookie(
        authRequest: AuthenticationCookieAuthorizationRequest
    ): Response<AuthorizationInfo> {
        // The cookie and both tokens are passed together in this order.
        return authorizationRepository.authorizeUserByAuthenticationCookie(
            authRequest.authenticationCookie,
            authRequest.accessToken,
            authRequest.refreshToken
        )
    }

    private suspend fun authorizeByActivationKey(
        authRequest: ActivationKeyAuthorizationRequest
    ): Response<AuthorizationInfo> {
        return authorizationRepository.authorizeUserByActivationKey(
            authRequest.activationKey
        )
    }

    private suspend fun refreshAccessToken(
        authRequest: RefreshAuthorizationRequest
    ): Response<AuthorizationInfo> {
        // The whole existing authorization info is handed over, not just a token.
        return authorizationRepository.refreshAccessToken(
            authRequest.authorizationInfo
        )
    }
}
