/*
 * Maps the status of an activation-key check to an ActivationKeyValidity and resumes the suspended
 * caller with it. The body type is Void, so only the status code and error body matter.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.data.ActivationKeyValidity
import com.bridabex.personal.data.ResponseData

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ValidateActivationKeyCallback(
        private val continuation: Continuation<ResponseData<ActivationKeyValidity>>
) : Callback<Void> {

    override fun onFailure(call: Call<Void>, t: Throwable) {
        val error: ResponseData<ActivationKeyValidity> = FailureResponseDataMapper.fromThrowable(t)
        continuation.resume(error)
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        // Every HTTP reply resolves to a success result. A 404 means ServiceMissing, and any other
        // non-2xx code, such as 400, gives Invalid carrying the error-body details.
        when {
            response.isSuccessful -> {
                continuation.resume(ResponseData.success(ActivationKeyValidity.Valid))
            }
            response.code() == 404 -> {
                continuation.resume(ResponseData.success(ActivationKeyValidity.ServiceMissing))
            }
            else -> {
                val successData =
                        ResponseData.success(ActivationKeyValidity.Invalid(FailureResponseDataMapper.errorDetailsFromResponseBody(response.errorBody())))
                continuation.resume(successData)
            }
        }
    }
}
