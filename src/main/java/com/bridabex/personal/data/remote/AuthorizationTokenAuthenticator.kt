/*
 * Answers OkHttp authentication challenges by refreshing the access token and retrying the failed
 * request with the new bearer token. authenticate blocks on refreshAccessTokenSync using
 * refreshToken. Returning null makes OkHttp stop and hand the failed response to the caller. The
 * data source, refresh token and access token must all be set first, since any one of them being
 * null ends in null.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.data.AccessToken
import com.bridabex.personal.data.AuthorizationDataSource
import com.bridabex.personal.data.FailureResponseData
import com.bridabex.personal.data.RefreshToken
import com.bridabex.personal.data.SuccessResponseData

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AuthorizationTokenAuthenticator : Authenticator {
    private var authorizationDataSource: AuthorizationDataSource? = null

    @Volatile
    private var accessToken: AccessToken? = null

    @Volatile
    var refreshToken: RefreshToken? = null

    @Volatile
    var isEnabled: Boolean = true

    fun setAccessToken(accessToken: AccessToken?) {
        this.accessToken = accessToken
    }

    fun setAuthorizationDataSource(authorizationDataSource: AuthorizationDataSource) {
        this.authorizationDataSource = authorizationDataSource
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        if (isEnabled) {
            // The stored access token only gates retrying; its value is not read, and the
            // refreshed token goes only into the retried request's header.
            accessToken ?: return null
            return when (isRequestWithAccessToken(response)) {
                true -> refreshToken?.let { refreshToken ->
                    authorizationDataSource?.let { authorizationDataSource ->
                        when (val data = authorizationDataSource.refreshAccessTokenSync(refreshToken)) {
                            is SuccessResponseData -> data.data.let { accessToken ->
                                newRequestWithAccessToken(response.request, accessToken)
                            }
                            is FailureResponseData -> null
                        }
                    }
                }
                false -> null
            }
        } else {
            return null
        }
    }

    /**
     * Only requests that went out with a bearer header get a refresh, so requests the interceptor
     * left untouched are not retried.
     */
    private fun isRequestWithAccessToken(response: Response): Boolean =
        response.request.header("Authorization")?.startsWith("Bearer") ?: false

    private fun newRequestWithAccessToken(request: Request, accessToken: AccessToken): Request = request
        .newBuilder()
        .header("Authorization", "Bearer ${accessToken.value}")
        .build()
}
