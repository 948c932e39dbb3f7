/*
 * Tests how safeApiCall turns an exception thrown by the call into a FailureResponseData with an
 * ErrorData kind: IOException gives Network, HTTP 403 gives AccessDenied, 404 NotFound, 500 and
 * 503 ServiceUnavailable, 401 Unknown, and Moshi's JsonDataException DataConversion. Only the
 * class of the error is compared.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.data.ErrorData
import com.bridabex.personal.data.FailureResponseData
import com.squareup.moshi.JsonDataException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class FailureResponseDataMapperTest {

    /**
     * Dispatchers.Unconfined runs the block in the calling thread and runBlocking waits for it.
     */
    private fun errorOf(failure: Throwable): Class<out ErrorData> = runBlocking {
        val response = safeApiCall<Unit>(Dispatchers.Unconfined) { throw failure }
        (response as FailureResponseData).error.javaClass
    }

    /**
     * Retrofit's Response.error accepts only codes of 400 or more; the body is empty.
     */
    private fun httpStatus(code: Int) = HttpException(Response.error<Unit>(code, "".toResponseBody()))

    @Test
    fun failedCallsMapToTheErrorKindOfTheirCause() {
        assertEquals(ErrorData.Network::class.java, errorOf(IOException("unreachable")))
        assertEquals(ErrorData.AccessDenied::class.java, errorOf(httpStatus(403)))
        assertEquals(ErrorData.NotFound::class.java, errorOf(httpStatus(404)))
        assertEquals(ErrorData.ServiceUnavailable::class.java, errorOf(httpStatus(500)))
        assertEquals(ErrorData.ServiceUnavailable::class.java, errorOf(httpStatus(503)))
        // 401 has no kind of its own here and lands in Unknown.
        assertEquals(ErrorData.Unknown::class.java, errorOf(httpStatus(401)))
        assertEquals(ErrorData.DataConversion::class.java, errorOf(JsonDataException("Required value 'GUID' missing")))
    }
}
