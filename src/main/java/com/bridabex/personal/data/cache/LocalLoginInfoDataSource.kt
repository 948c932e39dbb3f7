/*
 * Stores remembered login fields, session tokens and per-user flags in preferences, and publishes
 * the authorization state to observers. A conflated broadcast channel holds the latest
 * authorization result. It is seeded from preferences at construction and sent a new value after
 * every save, invalidation or flag change, so a subscriber sees the newest state first. Consent,
 * personal-info and login-count values use keys suffixed with the user id, so invalidating the
 * session keys leaves them in place unless they are removed explicitly.
 */
package com.bridabex.personal.data.cache

import com.bridabex.personal.data.AccessToken
import com.bridabex.personal.data.AuthenticationCookie
import com.bridabex.personal.data.AuthorizationData
import com.bridabex.personal.data.EmailAddress
import com.bridabex.personal.data.ErrorData
import com.bridabex.personal.data.LoginInfoData
import com.bridabex.personal.data.LoginInfoDataSource
import com.bridabex.personal.data.Password
import com.bridabex.personal.data.RefreshToken
import com.bridabex.personal.data.ResponseData
import com.bridabex.personal.data.UserId

import javax.inject.Inject

import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.distinctUntilChanged

import org.threeten.bp.Instant

class LocalLoginInfoDataSource
@Inject
constructor(
    private val localApplicationPreferences: LocalApplicationPreferences
) : LoginInfoDataSource {

    // Conflated: keeps only the latest value and hands it to each new subscriber at once; trySend
    // does not suspend.
    private val authorizationDataChannel = ConflatedBroadcastChannel<ResponseData<AuthorizationData>>()

    // Seeds the channel before any subscriber can attach, so the first collector reads the stored
    // state instead of waiting for a write.
    init {
        authorizationDataChannel.trySend(doGetAuthorizationData())
    }

    override fun getLoginInfo(): ResponseData<LoginInfoData> {
        // Missing values become empty strings and rememberMe defaults to false, so this reports
        // success even when nothing was saved.
        val email = localApplicationPreferences.getString(EMAIL_KEY) ?: ""
        val password = localApplicationPreferences.getString(PASSWORD_KEY) ?: ""
        val rememberMe = localApplicationPreferences.getBoolean(REMEMBER_ME_KEY)

        return ResponseData.success(
            LoginInfoData(EmailAddress(email), Password(password), rememberMe)
        )
    }

    override fun saveLoginInfo(loginInfo: LoginInfoData) {
        localApplicationPreferences.putString(EMAIL_KEY, loginInfo.email.value)
        localApplicationPreferences.putString(PASSWORD_KEY, loginInfo.password.value)
        localApplicationPreferences.putBoolean(REMEMBER_ME_KEY, loginInfo.rememberMe)
    }

    override fun removeLoginInfo() {
        localApplicationPreferences.removeValue(EMAIL_KEY)
        localApplicationPreferences.removeValue(PASSWORD_KEY)
        localApplicationPreferences.removeValue(REMEMBER_ME_KEY)
    }

    // Each collection opens a fresh subscription to the shared channel; distinctUntilChanged drops
    // a value that compares equal to the one just emitted, such as a flag update that changed
    // nothing.
    override fun getAuthorizationData(): Flow<ResponseData<AuthorizationData>> {
        return flow { emitAll(authorizationDataChannel.openSubscription()) }.distinctUntilChanged()
    }

    // If any of the five session strings is absent, the result is a NotFound failure. Otherwise
    // the per-user flags are read under the logged-in user id, defaulting to false and a login
    // count of 0.
    private fun doGetAuthorizationData(): ResponseData<AuthorizationData> {
        val authorizedUserId: String? = localApplicationPreferences.getString(AUTHORIZED_USER_ID_KEY)
        val loggedInUserId: String? = localApplicationPreferences.getString(USER_ID_KEY)
        val accessToken: String? = localApplicationPreferences.getString(ACCESS_TOKEN_KEY)
        val refreshToken: String? = localApplicationPreferences.getString(REFRESH_TOKEN_KEY)
        val authenticationCookie: String? = localApplicationPreferences.getString(AUTHENTICATION_COOKIE_KEY)

        return if (authorizedUserId == null || loggedInUserId == null || accessToken == null || refreshToken == null || authenticationCookie == null) {
            ResponseData.failure(
                ErrorData.NotFound(
                    Exception("Authorization data not found"),
                    "Authorization data not found"
                )
            )
        } else {
            val isGDPRConsentGiven: Boolean = localApplicationPreferences.getBoolean(getGDPRKey(loggedInUserId))
            val isPersonalInfoUpdatedAfterLogin: Boolean = localApplicationPreferences.getBoolean(getPersonalInfoUpdatedAfterLoginKey(loggedInUserId))
            val loginCount: Long = localApplicationPreferences.getLong(getLoginCountKey(loggedInUserId), 0L)

            ResponseData.success(
                AuthorizationData(
                    UserId(authorizedUserId),
                    UserId(loggedInUserId),
                    AccessToken(accessToken),
                    RefreshToken(refreshToken),
                    AuthenticationCookie(authenticationCookie),
                    isGDPRConsentGiven,
                    isPersonalInfoUpdatedAfterLogin,
                    loginCount,
                )
            )
        }
    }

    // Writes every field, with the per-user flags under keys built from loggedInUserId, then
    // publishes the given object itself rather than re-reading preferences.
    override fun saveAuthorizationData(authorizationData: AuthorizationData) {
        localApplicationPreferences.putString(AUTHORIZED_USER_ID_KEY, authorizationData.authorizedUserId.value)
        localApplicationPreferences.putString(USER_ID_KEY, authorizationData.loggedInUserId.value)
        localApplicationPreferences.putString(ACCESS_TOKEN_KEY, authorizationData.accessToken.value)
        localApplicationPreferences.putString(REFRESH_TOKEN_KEY, authorizationData.refreshToken.value)
        localApplicationPreferences.putString(AUTHENTICATION_COOKIE_KEY, authorizationData.authenticationCookie.value)
        localApplicationPreferences.putBoolean(getGDPRKey(authorizationData.loggedInUserId.value), authorizationData.isGDPRConsentGiven)
        localApplicationPreferences.putBoolean(getPersonalInfoUpdatedAfterLoginKey(authorizationData.loggedInUserId.value), authorizationData.isPersonalInfoUpdatedAfterLogin)
        localApplicationPreferences.putLong(getLoginCountKey(authorizationData.loggedInUserId.value), authorizationData.loginCount)

        authorizationDataChannel.trySend(ResponseData.success(authorizationData))
    }

    // Clears the session keys and the last sync time, while consent and login count stay stored
    // for the user. The personal-info flag is removed only when an id is passed, and then for that
    // id, even if it differs from the stored logged-in id.
    override fun invalidateAuthorizationData(userId: UserId?) {
        localApplicationPreferences.removeValue(AUTHORIZED_USER_ID_KEY)
        localApplicationPreferences.removeValue(USER_ID_KEY)
        localApplicationPreferences.removeValue(ACCESS_TOKEN_KEY)
        localApplicationPreferences.removeValue(REFRESH_TOKEN_KEY)
        localApplicationPreferences.removeValue(AUTHENTICATION_COOKIE_KEY)
        localApplicationPreferences.removeValue(LAST_SYNC_TIME_KEY)

        if (userId != null) {
            localApplicationPreferences.removeValue(getPersonalInfoUpdatedAfterLoginKey(userId.value))
        }

        // Publishes the same NotFound failure that doGetAuthorizationData returns once the session
        // keys are gone.
        authorizationDataChannel.trySend(
            ResponseData.failure(
                ErrorData.NotFound(
                    Exception("Authorization data not found"),
                    "Authorization data not found"
                )
            )
        )
    }

    // With no stored sync time this returns Instant.EPOCH, not the current time that getInstant
    // would otherwise default to.
    override fun getLastSyncTime(): ResponseData<Instant> {
        return ResponseData.success(localApplicationPreferences.getInstant(LAST_SYNC_TIME_KEY, Instant.EPOCH))
    }

    // Kept to whole seconds by putInstant.
    override fun updateLastSyncTime(timestamp: Instant) {
        localApplicationPreferences.putInstant(LAST_SYNC_TIME_KEY, timestamp)
    }

    // Re-reads all stored data after writing the flag so the published value includes it; with no
    // session stored, a NotFound failure is published instead.
    override fun setGDPRConsentGiven(userId: UserId) {
        localApplicationPreferences.putBoolean(getGDPRKey(userId.value), true)

        val data: ResponseData<AuthorizationData> = doGetAuthorizationData()
        authorizationDataChannel.trySend(data)
    }

    // Publishes the re-read state in the same way as setGDPRConsentGiven.
    override fun setPersonalInfoUpdatedAfterLogin(userId: UserId) {
        localApplicationPreferences.putBoolean(getPersonalInfoUpdatedAfterLoginKey(userId.value), true)

        val data: ResponseData<AuthorizationData> = doGetAuthorizationData()
        authorizationDataChannel.trySend(data)
    }

    // Reads the flag for any user id, whether or not that user's session is stored; an absent key
    // means false.
    override fun isGDPRConsentGiven(userId: UserId): ResponseData<Boolean> {
        return ResponseData.success(localApplicationPreferences.getBoolean(getGDPRKey(userId.value)))
    }

    // Returns 0 for a user whose count was never saved.
    override fun getLoginCount(userId: UserId): ResponseData<Long> {
        return ResponseData.success(localApplicationPreferences.getLong(getLoginCountKey(userId.value), 0))
    }

    // Joins the prefix and id with a hyphen, for example AuthorizationGDPRConsent-42 for user id
    // 42.
    private fun getGDPRKey(userId: String): String {
        return String.format("%s-%s", GDPR_CONSENT_KEY, userId)
    }

    private fun getLoginCountKey(userId: String): String {
        return String.format("%s-%s", LOGIN_COUNT_KEY, userId)
    }

    private fun getPersonalInfoUpdatedAfterLoginKey(userId: String): String {
        return String.format("%s-%s", PERSONAL_INFO_UPDATED_AFTER_LOGIN_KEY, userId)
    }

    // Preference key names; renaming one leaves values already stored under the old name
    // unreadable.
    companion object {
        private const val EMAIL_KEY = "LoginRememberEmail"
        private const val PASSWORD_KEY = "LoginRememberPassword"
        private const val REMEMBER_ME_KEY = "LoginRememberRememberMe"

        private const val AUTHORIZED_USER_ID_KEY = "AuthorizationAuthorizedUserId"
        private const val USER_ID_KEY = "AuthorizationUserId"
        private const val ACCESS_TOKEN_KEY = "AuthorizationAccessToken"
        private const val REFRESH_TOKEN_KEY = "AuthorizationRefreshToken"
        private const val AUTHENTICATION_COOKIE_KEY = "AuthorizationAuthenticationCookie"
        private const val LAST_SYNC_TIME_KEY = "AuthorizationLastSyncTime"
        private const val GDPR_CONSENT_KEY = "AuthorizationGDPRConsent"
        private const val PERSONAL_INFO_UPDATED_AFTER_LOGIN_KEY = "AuthorizationPersonalInfoUpdatedAfterLogin"
        private const val LOGIN_COUNT_KEY = "AuthorizationLoginCount"
    }
}
