/*
 * Adds an Authorization: Bearer header carrying the current access token to outgoing OkHttp
 * requests. Requests pass through unchanged when no token is set, when isEnabled is false, or when
 * they are tagged with AbsoluteUrlRequest.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.data.AccessToken

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthorizationInterceptor : Interceptor {
    @Volatile
    var accessToken: AccessToken? = null

    @Volatile
    var isEnabled: Boolean = true

    override fun intercept(chain: Interceptor.Chain): Response {
        // The property is read once into a local, so a concurrent change cannot swap it between
        // the null check and its use.
        return when (val accessToken = accessToken) {
            null -> chain.proceed(chain.request())
            else -> when (isEnabled && chain.request().tag(AbsoluteUrlRequest::class.java) == null) {
                true -> chain.proceed(newRequestWithAccessToken(chain.request(), accessToken))
                false -> chain.proceed(chain.request())
            }
        }
    }

    private fun newRequestWithAccessToken(request: Request, accessToken: AccessToken): Request = request
        .newBuilder()
        .header("Authorization", "Bearer ${accessToken.value}")
        .build()
}
