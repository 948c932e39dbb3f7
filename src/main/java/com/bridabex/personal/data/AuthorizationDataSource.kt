/*
 * Remote authorization operations, each returning its result wrapped in ResponseData; token
 * refresh has both a suspend and a blocking form.
 */
package com.bridabex.personal.data

import java.io.IOException

interface AuthorizationDataSource {

    suspend fun getAuthorizedUserId(authenticationCookie: AuthenticationCookie): ResponseData<String>

    /**
     * Returns both tokens plus the cookie that getAuthorizedUserId later accepts.
     */
    suspend fun getAccessTokenByEmailAndPassword(
        email: EmailAddress,
        password: Password
    ): ResponseData<AuthorizationTokens>

    suspend fun refreshAccessToken(refreshToken: RefreshToken): ResponseData<AccessToken>

    /**
     * Blocking twin of refreshAccessToken for callers outside coroutines; may throw IOException.
     */
    @Throws(IOException::class)
    fun refreshAccessTokenSync(refreshToken: RefreshToken): ResponseData<AccessToken>

    suspend fun validateActivationKey(
        activationKey: ActivationKey,
        device: String
    ): ResponseData<ActivationKeyValidity>

    suspend fun activateLicenseKey(
        activationKey: ActivationKey
    ): ResponseData<LicenseData>
}
