package com.bridabex.personal.data

internal interface AuthorizationManager {

    var isEnabled: Boolean

    /**
     * Both tokens are writable and non-nullable, so they can be replaced but never nulled.
     */
    var accessToken: AccessToken
    var refreshToken: RefreshToken
}
