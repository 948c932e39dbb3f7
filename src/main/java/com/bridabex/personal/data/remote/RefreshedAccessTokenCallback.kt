/*
 * Resumes a suspended refresh-token request with either a new access token or a failure. It maps
 * replies the same way as the password-token callback, but keeps only the access token and ignores
 * the body's refresh token and any cookie. RemoteAuthorizationDataSource.refreshAccessTokenSync
 * builds the same result without a callback, so a change to this mapping may be needed in both
 * places.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.data.AccessToken
import com.bridabex.personal.data.ErrorData
import com.bridabex.personal.data.ResponseData

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RefreshedAccessTokenCallback(
        private val continuation: Continuation<ResponseData<AccessToken>>
) : Callback<TokenResponse> {

    /**
     * No HTTP response arrived, so the shared mapper builds the failure from the exception.
     */
    override fun onFailure(call: Call<TokenResponse>?, t: Throwable) {
        val error: ResponseData<AccessToken> = FailureResponseDataMapper.fromThrowable(t)
        continuation.resume(error)
    }

    override fun onResponse(call: Call<TokenResponse>, response: Response<TokenResponse>) {
        if (response.isSuccessful) {
            // A missing body or field gives an empty token, not a failure.
            val accessToken = AccessToken(response.body()?.accessToken ?: "")

            val successData = ResponseData.success(accessToken)
            continuation.resume(successData)
        } else {
            // With no error body, or no message extracted from it, the result is AccessDenied
            // carrying "Unknown error".
            val errorData: ResponseData<AccessToken> =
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
