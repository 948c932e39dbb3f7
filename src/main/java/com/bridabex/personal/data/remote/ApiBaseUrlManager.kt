/*
 * Wraps one owned ChangeableBaseUrlInterceptor and exposes its enabled flag and base URL as
 * properties.
 */
package com.bridabex.personal.data.remote

class ApiBaseUrlManager() {
    private val interceptor = ChangeableBaseUrlInterceptor()

    var isEnabled: Boolean
        get() = interceptor.isEnabled
        set(value) { interceptor.isEnabled = value }

    var baseUrl: String
        get() = interceptor.baseUrl
        set(value) { interceptor.baseUrl = value }

    /**
     * This secondary constructor sets the base URL after the interceptor exists.
     */
    constructor(initialBaseUrl: String) : this() {
        baseUrl = initialBaseUrl
    }

    fun getInterceptor(): ChangeableBaseUrlInterceptor {
        return interceptor
    }

}
