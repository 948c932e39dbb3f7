/*
 * Bridges an enqueued Retrofit token request to a suspended coroutine. Retrofit reports back
 * through one of the two callback methods, and that method turns the outcome into a ResponseData
 * and resumes the held continuation with it. A 2xx reply combines the body's access and refresh
 * tokens with the Set-Cookie header into AuthorizationTokens. Any other HTTP reply becomes an
 * AccessDenied failure.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.data.AccessToken
import com.bridabex.personal.data.AuthenticationCookie
import com.bridabex.personal.data.AuthorizationTokens
import com.bridabex.personal.data.ErrorData
import com.bridabex.personal.data.RefreshToken
import com.bridabex.personal.data.ResponseData

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccessTokenCallback(
        private val continuation: Continuation<ResponseData<AuthorizationTokens>>
) : Callback<TokenResponse> {

    /**
     * Covers failures where no HTTP response arrived, such as an exception while sending, and
     * FailureResponseDataMapper decides the error type.
     */
    override fun onFailure(call: Call<TokenResponse>?, t: Throwable) {
        val error: ResponseData<AuthorizationTokens> = FailureResponseDataMapper.fromThrowable(t)
        continuation.resume(error)
    }

    override fun onResponse(call: Call<TokenResponse>, response: Response<TokenResponse>) {
        if (response.isSuccessful) {
            // A missing body or field gives an empty value instead of a failure, so success here
            // rests only on a 2xx status.
            val accessToken = AccessToken(response.body()?.accessToken ?: "")
            val refreshToken = RefreshToken(response.body()?.refreshToken ?: "")
            // OkHttp's Headers.get returns the last value for a name, so if several Set-Cookie
            // headers arrive only one is kept, stored unparsed with its attributes.
            val authcookie = AuthenticationCookie(response.headers().get("Set-Cookie") ?: "")

            val tokens = AuthorizationTokens(
                    accessToken = accessToken,
                    refreshToken = refreshToken,
                    authenticationCookie = authcookie
            )
            val successData = ResponseData.success(tokens)
            continuation.resume(successData)
        } else {
            // Two nullable steps fall back to the same "Unknown error" failure: there is no error
            // body, or errorMessageFromErrorBody returns null for it and the status code. A
            // message that is found becomes both the exception text and the AccessDenied message.
            val errorData: ResponseData<AuthorizationTokens> =
                    response.errorBody()
                            ?.let { AuthorizationErrorMessage.errorMessageFromErrorBody(it, response.code()) }
                            ?.let {
                                val t = Exception(it)
                                ResponseData.failure(
                                        ErrorData.AccessDenied(
                                                t,
                                                it
                                        )
                                )
                            }
                            ?: ResponseData.failure(ErrorData.AccessDenied(Exception("Unknown error"), "Unknown error"))

            continuation.resume(errorData)
        }
    }
}
