/*
 * Resumes a suspended user-ID request with the ID string or a failure. A 2xx body is accepted only
 * when it is non-null and exactly 36 characters long, and anything else becomes InvalidData.
 * Non-2xx replies and transport errors go through FailureResponseDataMapper.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.data.ErrorData
import com.bridabex.personal.data.ResponseData

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserIdCallback(
        private val continuation: Continuation<ResponseData<String>>
) : Callback<String> {

    override fun onFailure(call: Call<String>?, t: Throwable) {
        val error: ResponseData<String> = FailureResponseDataMapper.fromThrowable(t)
        continuation.resume(error)
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        if (response.isSuccessful) {
            val result = response.body()
            // A valid user ID is a 36-character UUID string
            val responseData = if (result == null || result.count() != 36) {
                // Only the length is tested, so any 36-character string passes, for example one
                // with no hyphens.
                val exception = Exception("User ID is null or not in correct format")
                ResponseData.failure(ErrorData.InvalidData(exception))
            } else {
                ResponseData.success(result)
            }
            continuation.resume(responseData)
        } else {
            val error = FailureResponseDataMapper.fromResponse(response)
            continuation.resume(error)
        }
    }
}
