package com.bridabex.personal.data.remote

import com.bridabex.personal.data.AccessToken
import com.bridabex.personal.data.AuthorizationManager
import com.bridabex.personal.data.RefreshToken
import javax.inject.Inject

/**
 * Keeps interceptor and authenticator in step; reads come from one, writes go to both.
 */
class ApiAuthorizationManager @Inject constructor(
    val interceptor: AuthorizationInterceptor,
    val authenticator: AuthorizationTokenAuthenticator,
) : AuthorizationManager {

    override var isEnabled: Boolean
        get() = interceptor.isEnabled
        set(value) {
            interceptor.isEnabled = value
            authenticator.isEnabled = value
        }

    override var accessToken: AccessToken?
        get() = interceptor.accessToken
        set(value) {
            interceptor.accessToken = value
            authenticator.accessToken = value
        }

    /**
     * Only the authenticator holds the refresh token; the interceptor never sees it.
     */
    override var refreshToken: RefreshToken?
        get() = authenticator.refreshToken
        set(value) {
            authenticator.refreshToken = value
        }
}
