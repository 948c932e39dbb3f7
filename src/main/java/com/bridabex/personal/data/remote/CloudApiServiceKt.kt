/*
 * Runs an API call on the given dispatcher and converts anything it throws into a ResponseData
 * through FailureResponseDataMapper.fromThrowable, so callers receive a value rather than an
 * exception.
 */
@file:JvmName("CloudApiServiceKt")

package com.bridabex.personal.data.remote

import com.bridabex.personal.data.ResponseData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

suspend fun <T : Any> safeApiCall(
    dispatcher: CoroutineDispatcher,
    apiCall: suspend () -> ResponseData<T>,
): ResponseData<T> =
    withContext(dispatcher) {
        try {
            apiCall.invoke()
        } catch (e: Throwable) {
            FailureResponseDataMapper.fromThrowable(e)
        }
    }
