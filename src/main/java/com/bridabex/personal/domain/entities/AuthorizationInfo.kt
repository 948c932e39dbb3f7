/*
 * Holds authorization tokens and user ids, deriving status flags from the stored fields.
 */
package com.bridabex.personal.domain.entities

data class AuthorizationInfo(
    val authorizedUserId: UserId,
    val loggedInUserId: UserId,
    val accessToken: AccessToken,
    val refreshToken: RefreshToken,
    val isGDPRConsentGiven: Boolean,
    val isPersonalInfoUpdatedAfterLogin: Boolean,
    val loginCount: Long
) {
    /**
     * Both flags must be true.
     */
    val isUserInitCompleted: Boolean get() = isGDPRConsentGiven && isPersonalInfoUpdatedAfterLogin

    val authorizedAsLoggedInUser get() = authorizedUserId == loggedInUserId

    /**
     * A count of zero, one or any negative value counts as first login.
     */
    fun isFirstLogin(): Boolean = loginCount <= 1L

    fun isNotFirstLogin(): Boolean = !isFirstLogin()
}
