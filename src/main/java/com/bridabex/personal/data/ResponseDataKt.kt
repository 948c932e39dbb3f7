package com.bridabex.personal.data

import com.bridabex.personal.domain.Response

/**
 * Maps a successful payload with transform; a failure keeps its error, turned into an ErrorEntity.
 */
fun <T, R> ResponseData<T>.mapSuccess(transform: (T) -> R): Response<R> =
    when (this) {
        is SuccessResponseData -> Response.success(transform(data))
        is FailureResponseData -> Response.failure(ErrorAdapter.toErrorEntity(error))
    }
