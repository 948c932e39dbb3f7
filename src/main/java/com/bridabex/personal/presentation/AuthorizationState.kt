/*
 * Models login status for AuthorizationViewModel: still starting, signed out, or signed in, either
 * directly or with an admin acting as another user.
 */
package com.bridabex.personal.presentation

sealed class AuthorizationState {
    object Initializing : AuthorizationState()

    object UserNotLoggedIn : AuthorizationState()

    sealed class LoggedIn(
        val userId: String,
        val isUserInitCompleted: Boolean
    ) : AuthorizationState() {
        class AsUser(
            userId: String,
            isUserInitCompleted: Boolean
        ) : LoggedIn(userId, isUserInitCompleted)

        class AdminUserAsOtherUser(
            userId: String,
            val adminUserId: String,
            isUserInitCompleted: Boolean
        ) : LoggedIn(userId, isUserInitCompleted)
    }
}
