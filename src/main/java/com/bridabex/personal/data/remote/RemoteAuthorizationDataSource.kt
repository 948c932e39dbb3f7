/*
 * Implements AuthorizationDataSource on top of AuthorizationApiService. Each public suspend method
 * switches to the IO dispatcher and delegates to a private helper. The helper suspends with
 * suspendCoroutine, enqueues the matching call and hands the continuation to a callback class,
 * which resumes it with a ResponseData. refreshAccessTokenSync instead blocks on execute() and
 * maps the reply inline. Apart from the injected service and dispatcher provider, no state is kept
 * between calls.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.common.CoroutineDispatchProvider
import com.bridabex.personal.data.AccessToken
import com.bridabex.personal.data.ActivationKey
import com.bridabex.personal.data.ActivationKeyValidity
import com.bridabex.personal.data.AuthenticationCookie
import com.bridabex.personal.data.AuthorizationDataSource
import com.bridabex.personal.data.AuthorizationTokens
import com.bridabex.personal.data.EmailAddress
import com.bridabex.personal.data.ErrorData
import com.bridabex.personal.data.LicenseData
import com.bridabex.personal.data.Password
import com.bridabex.personal.data.RefreshToken
import com.bridabex.personal.data.ResponseData

import java.io.IOException

import javax.inject.Inject

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.withContext

class RemoteAuthorizationDataSource @Inject constructor(
        private val authorizationApiService: AuthorizationApiService,
        private val dispatchProvider: CoroutineDispatchProvider,

        ) : AuthorizationDataSource {

    /**
     * Resolves to AuthorizationTokens that AccessTokenCallback builds from the body and the
     * Set-Cookie header.
     */
    override suspend fun getAccessTokenByEmailAndPassword(email: EmailAddress, password: Password): ResponseData<AuthorizationTokens> =
            withContext(dispatchProvider.io()) { getAccessToken(email, password) }


    override suspend fun refreshAccessToken(refreshToken: RefreshToken): ResponseData<AccessToken> =
            withContext(dispatchProvider.io()) { getRefreshedAccessToken(refreshToken) }


    /**
     * UserIdCallback rejects any body whose length is not 36 characters.
     */
    override suspend fun getAuthorizedUserId(authenticationCookie: AuthenticationCookie): ResponseData<String> =
            withContext(dispatchProvider.io()) { getUserId(authenticationCookie) }


    /**
     * HTTP replies always resolve as success: 2xx gives Valid, 404 gives ServiceMissing and other
     * codes give Invalid. Only transport errors produce a failure.
     */
    override suspend fun validateActivationKey(
            activationKey: ActivationKey,
            device: String
    ): ResponseData<ActivationKeyValidity> =
            withContext(dispatchProvider.io()) { doValidateActivationKey(activationKey, device) }


    override suspend fun activateLicenseKey(activationKey: ActivationKey): ResponseData<LicenseData> =
            withContext(dispatchProvider.io()) { doActivateLicenseKey(activationKey) }


    /**
     * Blocks the calling thread until the server answers, so it belongs off the main thread.
     * Network errors are thrown as IOException, not returned as a failure.
     */
    @Throws(IOException::class)
    override fun refreshAccessTokenSync(refreshToken: RefreshToken): ResponseData<AccessToken> {
        val response =
                authorizationApiService.refreshToken(refreshToken = refreshToken.value).execute()
        return if (response.isSuccessful) {
            val accessToken = AccessToken(response.body()?.accessToken ?: "")
            ResponseData.success(accessToken)
        } else {
            // Uses the same fallback as RefreshedAccessTokenCallback: no error body, or no
            // extracted message, gives "Unknown error".
            val message = response.errorBody()
                    ?.let { AuthorizationErrorMessage.errorMessageFromErrorBody(it, response.code()) } ?: "Unknown error"
            val error = Exception(message)
            val errorData = ErrorData.AccessDenied(error, message)
            ResponseData.failure(errorData)
        }
    }

    /**
     * suspendCoroutine offers no cancellation hook, so cancelling the caller leaves the enqueued
     * call running. The coroutine continues only when the callback resumes it.
     */
    private suspend fun getAccessToken(
            email: EmailAddress,
            password: Password
    ): ResponseData<AuthorizationTokens> = suspendCoroutine { continuation ->
        val call = authorizationApiService.getTokenWithPassword(
                email = email.value,
                password = password.value
        )
        // enqueue returns at once, and the coroutine stays suspended until AccessTokenCallback
        // resumes the continuation.
        call.enqueue(AccessTokenCallback(continuation = continuation))
    }

    private suspend fun getRefreshedAccessToken(
            refreshToken: RefreshToken
    ): ResponseData<AccessToken> = suspendCoroutine { continuation ->
        val call = authorizationApiService.refreshToken(refreshToken = refreshToken.value)
        call.enqueue(RefreshedAccessTokenCallback(continuation = continuation))
    }


    private suspend fun getUserId(authenticationCookie: AuthenticationCookie): ResponseData<String> =
            suspendCoroutine { continuation ->
                val call = authorizationApiService.authorizedUserId(authenticationCookie.value)
                call.enqueue(UserIdCallback(continuation = continuation))
            }


    private suspend fun doValidateActivationKey(
            activationKey: ActivationKey,
            device: String
    ): ResponseData<ActivationKeyValidity> =
            suspendCoroutine { continuation ->
                val call =
                        authorizationApiService.validateActivationKey(activationKey.value, device)
                call.enqueue(ValidateActivationKeyCallback(continuation = continuation))
            }


    private suspend fun doActivateLicenseKey(activationKey: ActivationKey): ResponseData<LicenseData> =
            suspendCoroutine { continuation ->
                val call = authorizationApiService.activateLicenseKey(activationKey.value)
                call.enqueue(ActivateLicenseKeyCallback(continuation = continuation))
            }
}
