/*
 * Rewrites the scheme, host and port of each outgoing request to a base URL that can be changed at
 * runtime, keeping the path and query. Requests tagged AbsoluteUrlRequest pass through untouched,
 * as do all requests while disabled or while no base URL has been parsed.
 */
package com.bridabex.personal.data.remote

import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

class ChangeableBaseUrlInterceptor : Interceptor {

    var baseUrl: String
        get() = httpUrl.toString()
        set(value) {
            // A string that does not parse stores null, which makes intercept pass every request
            // through.
            httpUrl = value.toHttpUrlOrNull()
        }

    @Volatile
    private var httpUrl: HttpUrl? = null

    @Volatile
    var isEnabled: Boolean = true

    @Throws(IOException::class)
    override fun intercept(chain: Chain): Response {
        // Read once into a local, so a concurrent setter cannot change the URL partway through the
        // rewrite.
        val currentHttpUrl = httpUrl
        if (!isEnabled || currentHttpUrl == null || chain.request().tag(AbsoluteUrlRequest::class.java) != null) {
            return chain.proceed(chain.request())
        }
        val newUrl = chain.request()
            .url
            .newBuilder()
            .scheme(currentHttpUrl.scheme)
            .host(currentHttpUrl.toUrl().toURI().host)
            .port(currentHttpUrl.port)
            .build()
        val newRequest =
            chain.request()
                .newBuilder()
                .url(newUrl)
                .build()
        return chain.proceed(newRequest)
    }
}
