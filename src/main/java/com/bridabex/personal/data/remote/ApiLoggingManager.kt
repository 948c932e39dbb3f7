/*
 * Wraps an OkHttp HttpLoggingInterceptor and exposes its level through a four-value enum of its
 * own. logLevel has no backing field: reading it converts the interceptor's current level, and
 * writing it sets that level. A change made directly on interceptor therefore shows through
 * logLevel.
 */
package com.bridabex.personal.data.remote

import okhttp3.logging.HttpLoggingInterceptor

class ApiLoggingManager() {

    /**
     * Meant to be added to an HTTP client; its level is the only logging state kept.
     */
    val interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()

    var logLevel: ApiLogLevel
        get() {
            return logLevelFromInterceptor()
        }
        set(value) {
            setLogLevelToInterceptor(value)
        }

    /**
     * Runs the primary constructor first, so the interceptor exists before the initial level is
     * applied to it.
     */
    constructor(initialLogLevel: ApiLogLevel) : this() {
        logLevel = initialLogLevel
    }

    private fun logLevelFromInterceptor(): ApiLogLevel =
        when (interceptor.level) {
            HttpLoggingInterceptor.Level.NONE -> ApiLogLevel.NONE
            HttpLoggingInterceptor.Level.BASIC -> ApiLogLevel.BASIC
            HttpLoggingInterceptor.Level.HEADERS -> ApiLogLevel.HEADERS
            HttpLoggingInterceptor.Level.BODY -> ApiLogLevel.BODY
        }

    private fun setLogLevelToInterceptor(value: ApiLogLevel) {
        when (value) {
            ApiLogLevel.NONE -> interceptor.level = HttpLoggingInterceptor.Level.NONE
            ApiLogLevel.BASIC -> interceptor.level = HttpLoggingInterceptor.Level.BASIC
            ApiLogLevel.HEADERS -> interceptor.level = HttpLoggingInterceptor.Level.HEADERS
            ApiLogLevel.BODY -> interceptor.level = HttpLoggingInterceptor.Level.BODY
        }
    }

    enum class ApiLogLevel {
        NONE, BASIC, HEADERS, BODY
    }
}
