/*
 * Routes AuthorizationManager calls to the request interceptor and the token authenticator.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.data.AccessToken
import com.bridabex.personal.data.AuthorizationManager
import com.bridabex.personal.data.RefreshToken
import javax.inject.Inject

/**
 * Keeps interceptor and authenticator in step; the access token goes to both.
 */
class ApiAuthorizationManager @Inject constructor(
    val interceptor: AuthorizationInterceptor,
    val authenticator: AuthorizationTokenAuthenticator,
) : AuthorizationManager {

    /**
     * The getter reads only the interceptor's flag, so it stays accurate only while both flags are
     * set through this property.
     */
    override var isEnabled: Boolean
        get() = interceptor.isEnabled
        set(value) {
            interceptor.isEnabled = value
            authenticator.isEnabled = value
        }

    override fun setAccessToken(accessToken: AccessToken) {
        interceptor.accessToken = accessToken
        authenticator.setAccessToken(accessToken)
    }

    /**
     * Only the authenticator receives the refresh token; the interceptor is not given it.
     */
    override fun setRefreshToken(refreshToken: RefreshToken) {
        authenticator.refreshToken = refreshToken
    }
}
