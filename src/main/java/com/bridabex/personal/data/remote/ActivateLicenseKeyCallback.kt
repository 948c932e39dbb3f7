/*
 * Turns the result of a license activation request into a ResponseData<LicenseData> and resumes
 * the waiting coroutine with it. A 2xx reply succeeds only when the body and its userId are both
 * present, and LicenseAdapter then builds the data. Every other outcome resumes with a failure.
 * HTTP replies give AccessDenied, and transport errors give whatever FailureResponseDataMapper
 * builds.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.data.ErrorData
import com.bridabex.personal.data.LicenseData
import com.bridabex.personal.data.ResponseData
import com.bridabex.personal.data.UserId

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivateLicenseKeyCallback(
        private val continuation: Continuation<ResponseData<LicenseData>>
) : Callback<License> {
    override fun onFailure(call: Call<License>, t: Throwable) {
        val error: ResponseData<LicenseData> = FailureResponseDataMapper.fromThrowable(t)
        continuation.resume(error)
    }

    override fun onResponse(call: Call<License>, response: Response<License>) {
        if (response.isSuccessful) {
            val licenseData = response.body()
            // Even a 2xx reply is reported as AccessDenied when the body or its userId is absent.
            if (licenseData != null && licenseData.userId != null) {
                val success = ResponseData.success(LicenseAdapter.toLicenseData(UserId(licenseData.userId), licenseData))
                continuation.resume(success)
            } else {
                // The message tells the two cases apart: if a body is present, only its user ID
                // was missing.
                val error = licenseData?.let { "User ID missing in license data" } ?: "License data missing"
                val errorData: ResponseData<LicenseData> =
                        ResponseData.failure(ErrorData.AccessDenied(Exception(error), error))
                continuation.resume(errorData)
            }
        } else {
            // The mapper's error-body details serve as both the exception text and the
            // AccessDenied message.
            val message = FailureResponseDataMapper.errorDetailsFromResponseBody(response.errorBody())
            val errorData: ResponseData<LicenseData> =
                    ResponseData.failure(ErrorData.AccessDenied(Exception(message), message))
            continuation.resume(errorData)
        }
    }
}
