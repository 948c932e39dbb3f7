/*
 * Defines authorization operations for the layer above. authorizeUser takes any
 * AuthorizationRequest subtype. The consent and personal-info flags take no UserId, unlike the
 * repository methods.
 */
package com.bridabex.personal.domain.usecases

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.ActivationKey
import com.bridabex.personal.domain.entities.ActivationKeyValidity
import com.bridabex.personal.domain.entities.AuthorizationInfo
import com.bridabex.personal.domain.entities.LoginInfoEntity
import kotlinx.coroutines.flow.Flow

interface AuthorizationUseCases {
    fun getAuthorizationInfo(): Flow<Response<AuthorizationInfo>>
    fun getLoginInfo(): Response<LoginInfoEntity>

    fun saveLoginInfo(loginInfo: LoginInfoEntity)
    fun removeLoginInfo()

    /**
     * Targets the user currently logged in, so it needs no UserId argument.
     */
    fun setGDPRConsentGivenForLoggedInUser()
    fun setPersonalInfoUpdatedAfterLoginForLoggedInUser()

    suspend fun unauthorizeUser()
    /**
     * One entry point for all four request kinds, chosen by the runtime type of authRequest.
     */
    suspend fun authorizeUser(authRequest: AuthorizationRequest): Response<AuthorizationInfo>
    suspend fun validateActivationKey(activationKey: ActivationKey): Response<ActivationKeyValidity>
}
