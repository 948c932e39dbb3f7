/*
 * Defines authorization as a set of credential exchanges. Each suspending authorize method turns
 * one kind of credential into an AuthorizationInfo wrapped in Response. Plain methods read, save
 * or clear stored login data and set per-user flags. Authorization state is observed as a Flow,
 * but login info is read synchronously.
 */
package com.bridabex.personal.domain.repositories

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.AccessToken
import com.bridabex.personal.domain.entities.ActivationKey
import com.bridabex.personal.domain.entities.ActivationKeyValidity
import com.bridabex.personal.domain.entities.AuthenticationCookie
import com.bridabex.personal.domain.entities.AuthorizationInfo
import com.bridabex.personal.domain.entities.EmailAddress
import com.bridabex.personal.domain.entities.LoginInfoEntity
import com.bridabex.personal.domain.entities.Password
import com.bridabex.personal.domain.entities.RefreshToken
import com.bridabex.personal.domain.entities.UserId
import kotlinx.coroutines.flow.Flow

interface AuthorizationRepository {
    fun getAuthorizationInfo(): Flow<Response<AuthorizationInfo>>
    /**
     * Synchronous and not a Flow, so callers get the stored login info once and see no later
     * changes.
     */
    fun getLoginInfo(): Response<LoginInfoEntity>

    fun saveLoginInfo(loginInfo: LoginInfoEntity)
    fun removeLoginInfo()

    /**
     * Takes the current AuthorizationInfo as input and returns a new one in a Response, leaving
     * the caller to store or pass on the result.
     */
    suspend fun refreshAccessToken(authorizationInfo: AuthorizationInfo): Response<AuthorizationInfo>

    fun setGDPRConsentGiven(userId: UserId)
    fun setPersonalInfoUpdatedAfterLogin(userId: UserId)

    /**
     * Takes the admin's own email and password plus the UserId of the user to act as; the result
     * is one AuthorizationInfo.
     */
    suspend fun authorizeAdminAsUserByEmailAndPassword(
        email: EmailAddress,
        password: Password,
        asUserId: UserId
    ): Response<AuthorizationInfo>
    suspend fun authorizeUserByEmailAndPassword(email: EmailAddress, password: Password): Response<AuthorizationInfo>
    suspend fun authorizeUserByActivationKey(activationKey: ActivationKey): Response<AuthorizationInfo>
    /**
     * Needs the cookie together with both tokens, matching the three fields of
     * AuthenticationCookieAuthorizationRequest.
     */
    suspend fun authorizeUserByAuthenticationCookie(
        authenticationCookie: AuthenticationCookie,
        accessToken: AccessToken,
        refreshToken: RefreshToken
    ): Response<AuthorizationInfo>
    suspend fun validateActivationKey(activationKey: ActivationKey): Response<ActivationKeyValidity>

    /**
     * The UserId is nullable, so removal can be asked for even when no user is known.
     */
    fun removeAuthorizationInfo(userId: UserId?)
    suspend fun removeCachedData()
}
