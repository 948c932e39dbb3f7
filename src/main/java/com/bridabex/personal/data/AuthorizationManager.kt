package com.bridabex.personal.data

interface AuthorizationManager {

    var isEnabled: Boolean

    /**
     * Both tokens are write-only and non-nullable, so they can be replaced but never nulled.
     */
    fun setAccessToken(accessToken: AccessToken)
    fun setRefreshToken(refreshToken: RefreshToken)
}
