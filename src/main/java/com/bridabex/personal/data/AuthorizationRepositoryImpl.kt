/*
 * Implements the domain AuthorizationRepository by converting between domain entities and the
 * same-named wrapper types of this data package. Local storage goes to loginInfoDataSource, remote
 * calls to authorizationDataSource, in-memory tokens to authorizationManager, and cache wiping to
 * dataManager. Every data-source result is a SuccessResponseData or FailureResponseData, mapped to
 * Response.success or to Response.failure through ErrorAdapter.toErrorEntity. Each login method
 * resolves a user id and builds an AuthorizationData record, saves it with saveAuthorizationData
 * and returns it re-wrapped as an AuthorizationInfo. The record takes its GDPR flag from stored
 * per-user state, and its login counter is the stored value plus one.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.AuthorizationInfo
import com.bridabex.personal.domain.entities.LoginInfoEntity
import com.bridabex.personal.domain.repositories.AuthorizationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Unqualified types such as UserId, AccessToken and AuthorizationData belong to this data package,
 * while the fully qualified com.bridabex.personal.domain.entities names are the domain types
 * exposed to callers, so almost every method copies .value across that boundary. deviceType is
 * only forwarded to validateActivationKey.
 */
class AuthorizationRepositoryImpl @Inject constructor(
    private val loginInfoDataSource: LoginInfoDataSource,
    private val authorizationDataSource: AuthorizationDataSource,
    private val authorizationManager: AuthorizationManager,
    private val dataManager: DataManager,
    private val deviceType: String
) : AuthorizationRepository {

    /**
     * Reads synchronously and converts a successful result with toLoginInfoEntity, so callers
     * never see the data-layer LoginInfoData; a failed read becomes a failure Response instead of
     * an exception.
     */
    override fun getLoginInfo(): Response<LoginInfoEntity> {
        val loginInfoResponse = loginInfoDataSource.getLoginInfo()
        return when (loginInfoResponse) {
            is SuccessResponseData -> Response.success(loginInfoResponse.data.toLoginInfoEntity())
            is FailureResponseData -> Response.failure(ErrorAdapter.toErrorEntity(loginInfoResponse.error))
        }
    }

    /**
     * The entity is turned into LoginInfoData by LoginInfoData.fromLoginInfoEntity before it is
     * stored, so the data source only ever receives its own type.
     */
    override fun saveLoginInfo(loginInfo: LoginInfoEntity) {
        loginInfoDataSource.saveLoginInfo(LoginInfoData.fromLoginInfoEntity(loginInfo))
    }

    override fun removeLoginInfo() {
        loginInfoDataSource.removeLoginInfo()
    }

    /**
     * Maps each emission of the stored authorization data and has a side effect per emission:
     * authorizationManager is updated every time, so the manager's tokens follow this flow only
     * while someone collects it. Each field of the data record is re-wrapped into its domain type,
     * and the authentication cookie is left out of the returned AuthorizationInfo.
     */
    override fun getAuthorizationInfo(): Flow<Response<AuthorizationInfo>> {
        return loginInfoDataSource.getAuthorizationData()
            .map { authorizationDataResponse ->
                when (authorizationDataResponse) {
                    is SuccessResponseData -> {
                        // The tokens are handed to the manager before the success value is
                        // produced, so a collector reacting to this emission already finds them in
                        // authorizationManager.
                        authorizationManager.setAccessToken(authorizationDataResponse.data.accessToken)
                        authorizationManager.setRefreshToken(authorizationDataResponse.data.refreshToken)
                        Response.success(
                            AuthorizationInfo(
                                authorizedUserId = com.bridabex.personal.domain.entities.UserId(authorizationDataResponse.data.authorizedUserId.value),
                                loggedInUserId = com.bridabex.personal.domain.entities.UserId(authorizationDataResponse.data.loggedInUserId.value),
                                accessToken = com.bridabex.personal.domain.entities.AccessToken(authorizationDataResponse.data.accessToken.value),
                                refreshToken = com.bridabex.personal.domain.entities.RefreshToken(authorizationDataResponse.data.refreshToken.value),
                                isGDPRConsentGiven = authorizationDataResponse.data.isGDPRConsentGiven,
                                isPersonalInfoUpdatedAfterLogin = authorizationDataResponse.data.isPersonalInfoUpdatedAfterLogin,
                                loginCount = authorizationDataResponse.data.loginCount
                            )
                        )
                    }
                    is FailureResponseData -> {
                        // On a failed read both manager tokens are overwritten with empty-string
                        // wrappers, so tokens from an earlier successful emission are not left in
                        // the manager.
                        authorizationManager.setAccessToken(AccessToken(""))
                        authorizationManager.setRefreshToken(RefreshToken(""))
                        Response.failure(ErrorAdapter.toErrorEntity(authorizationDataResponse.error))
                    }
                }
            }
    }

    /**
     * Only re-wraps the domain id into the data-layer UserId; storing the flag is left to
     * loginInfoDataSource.
     */
    override fun setGDPRConsentGiven(userId: com.bridabex.personal.domain.entities.UserId) {
        loginInfoDataSource.setGDPRConsentGiven(UserId(userId.value))
    }

    override fun setPersonalInfoUpdatedAfterLogin(userId: com.bridabex.personal.domain.entities.UserId) {
        loginInfoDataSource.setPersonalInfoUpdatedAfterLogin(UserId(userId.value))
    }

    /**
     * Requests tokens with the credentials, stores them in the manager, resolves the user id from
     * the returned authentication cookie, then persists and returns the session. Either remote
     * call failing returns its error and saves nothing.
     */
    override suspend fun authorizeUserByEmailAndPassword(
        email: com.bridabex.personal.domain.entities.EmailAddress,
        password: com.bridabex.personal.domain.entities.Password
    ): Response<AuthorizationInfo> {
        // Both tokens are reset before the credential request, so if that request fails the
        // manager is left with empty-string tokens rather than those of a previous session.
        authorizationManager.setAccessToken(AccessToken(""))
        authorizationManager.setRefreshToken(RefreshToken(""))

        val accessTokenResponse =
            authorizationDataSource.getAccessTokenByEmailAndPassword(
                email = EmailAddress(email.value),
                password = Password(password.value)
            )
        when (accessTokenResponse) {
            is SuccessResponseData -> {
                val accessToken =
                    accessTokenResponse.data.accessToken
                val refreshToken =
                    accessTokenResponse.data.refreshToken
                val authenticationCookie =
                    accessTokenResponse.data.authenticationCookie

                // The new tokens reach the manager before getAuthorizedUserId runs. If that second
                // call fails, they stay in the manager even though no AuthorizationData is saved.
                authorizationManager.setAccessToken(accessToken)
                authorizationManager.setRefreshToken(refreshToken)

                // The user id is looked up with the cookie from the token response, not with the
                // access token.
                val authorizedUserIdResponse =
                    authorizationDataSource.getAuthorizedUserId(authenticationCookie)

                return when (authorizedUserIdResponse) {
                    is SuccessResponseData -> {
                        val authorizedUserId =
                            UserId(authorizedUserIdResponse.data)
                        // For a normal login the authorized and logged-in ids are the same, and
                        // isPersonalInfoUpdatedAfterLogin restarts at false on every login. With a
                        // stored count of 4 the saved loginCount is 5; if the stored count cannot
                        // be read, getLoginCount yields 0 and the record gets 1.
                        val authorizationData = AuthorizationData(
                            authorizedUserId = authorizedUserId,
                            loggedInUserId = authorizedUserId,
                            accessToken = accessToken,
                            refreshToken = refreshToken,
                            authenticationCookie = authenticationCookie,
                            isGDPRConsentGiven = isGDPRConsentGiven(authorizedUserId),
                            isPersonalInfoUpdatedAfterLogin = false,
                            loginCount = getLoginCount(authorizedUserId) + 1
                        )
                        // The record is saved before the result is built, and the returned
                        // AuthorizationInfo is copied field by field from this same record, so the
                        // caller's view and the stored data agree.
                        loginInfoDataSource.saveAuthorizationData(authorizationData)
                        Response.success(
                            AuthorizationInfo(
                                authorizedUserId = com.bridabex.personal.domain.entities.UserId(
                                    authorizationData.authorizedUserId.value
                                ),
                                loggedInUserId = com.bridabex.personal.domain.entities.UserId(
                                    authorizationData.loggedInUserId.value
                                ),
                                accessToken = com.bridabex.personal.domain.entities.AccessToken(
                                    authorizationData.accessToken.value
                                ),
                                refreshToken = com.bridabex.personal.domain.entities.RefreshToken(
                                    authorizationData.refreshToken.value
                                ),
                                isGDPRConsentGiven = authorizationData.isGDPRConsentGiven,
                                isPersonalInfoUpdatedAfterLogin = authorizationData.isPersonalInfoUpdatedAfterLogin,
                                loginCount = authorizationData.loginCount
                            )
                        )
                    }
                    is FailureResponseData ->
                        Response.failure(
                            ErrorAdapter.toErrorEntity(
                                authorizedUserIdResponse.error
                            )
                        )
                }
            }
            is FailureResponseData ->
                return Response.failure(
                    ErrorAdapter.toErrorEntity(
                        accessTokenResponse.error
                    )
                )
        }
    }

    /**
     * Same sequence as authorizeUserByEmailAndPassword, but the credentials authenticate one
     * account while the session is recorded as acting for asUserId. authorizedUserId comes from
     * the server lookup and loggedInUserId from asUserId, so the two ids differ in the saved
     * record.
     */
    override suspend fun authorizeAdminAsUserByEmailAndPassword(
        email: com.bridabex.personal.domain.entities.EmailAddress,
        password: com.bridabex.personal.domain.entities.Password,
        asUserId: com.bridabex.personal.domain.entities.UserId
    ): Response<AuthorizationInfo> {
        authorizationManager.setAccessToken(AccessToken(""))
        authorizationManager.setRefreshToken(RefreshToken(""))

        val accessTokenResponse =
            authorizationDataSource.getAccessTokenByEmailAndPassword(
                email = EmailAddress(email.value),
                password = Password(password.value)
            )
        when (accessTokenResponse) {
            is SuccessResponseData -> {
                val accessToken =
                    accessTokenResponse.data.accessToken
                val refreshToken =
                    accessTokenResponse.data.refreshToken
                val authenticationCookie =
                    accessTokenResponse.data.authenticationCookie

                authorizationManager.setAccessToken(accessToken)
                authorizationManager.setRefreshToken(refreshToken)

                val authorizedUserIdResponse =
                    authorizationDataSource.getAuthorizedUserId(authenticationCookie)

                return when (authorizedUserIdResponse) {
                    is SuccessResponseData -> {
                        // The GDPR flag and the login counter are read and incremented under
                        // asUserId, not under the authenticating account. For example, if asUserId
                        // has a stored count of 2, it becomes 3, and the authenticating account's
                        // own counter is not touched.
                        val authorizationData = AuthorizationData(
                            authorizedUserId = UserId(authorizedUserIdResponse.data),
                            loggedInUserId = UserId(asUserId.value),
                            accessToken = accessToken,
                            refreshToken = refreshToken,
                            authenticationCookie = authenticationCookie,
                            isGDPRConsentGiven = isGDPRConsentGiven(UserId(asUserId.value)),
                            isPersonalInfoUpdatedAfterLogin = false,
                            loginCount = getLoginCount(UserId(asUserId.value)) + 1
                        )
                        loginInfoDataSource.saveAuthorizationData(authorizationData)
                        Response.success(
                            AuthorizationInfo(
                                authorizedUserId = com.bridabex.personal.domain.entities.UserId(
                                    authorizationData.authorizedUserId.value
                                ),
                                loggedInUserId = com.bridabex.personal.domain.entities.UserId(
                                    authorizationData.loggedInUserId.value
                                ),
                                accessToken = com.bridabex.personal.domain.entities.AccessToken(
                                    authorizationData.accessToken.value
                                ),
                                refreshToken = com.bridabex.personal.domain.entities.RefreshToken(
                                    authorizationData.refreshToken.value
                                ),
                                isGDPRConsentGiven = authorizationData.isGDPRConsentGiven,
                                isPersonalInfoUpdatedAfterLogin = authorizationData.isPersonalInfoUpdatedAfterLogin,
                                loginCount = authorizationData.loginCount
                            )
                        )
                    }
                    is FailureResponseData -> Response.failure(
                        ErrorAdapter.toErrorEntity(
                            authorizedUserIdResponse.error
                        )
                    )
                }
            }
            is FailureResponseData ->
                return Response.failure(
                    ErrorAdapter.toErrorEntity(
                        accessTokenResponse.error
                    )
                )
        }
    }

    /**
     * No token request is made: the caller supplies the cookie and both tokens, which go into the
     * manager before the user id lookup. On a lookup failure the manager keeps these tokens and
     * nothing is saved.
     */
    override suspend fun authorizeUserByAuthenticationCookie(
        authenticationCookie: com.bridabex.personal.domain.entities.AuthenticationCookie,
        accessToken: com.bridabex.personal.domain.entities.AccessToken,
        refreshToken: com.bridabex.personal.domain.entities.RefreshToken
    ): Response<AuthorizationInfo> {
        val authenticationCookieData =
            AuthenticationCookie(authenticationCookie.value)
        val accessTokenData =
            AccessToken(accessToken.value)
        authorizationManager.setAccessToken(accessTokenData)
        authorizationManager.setRefreshToken(
            RefreshToken(refreshToken.value)
        )

        val authorizedUserIdResponse =
            authorizationDataSource.getAuthorizedUserId(authenticationCookieData)

        return when (authorizedUserIdResponse) {
            is SuccessResponseData -> {
                val authorizedUserId =
                    UserId(authorizedUserIdResponse.data)
                // The saved tokens are re-wrapped from the arguments rather than read back from
                // the manager, and the counter is incremented as in the other login paths.
                val authorizationData = AuthorizationData(
                    authorizedUserId = authorizedUserId,
                    loggedInUserId = authorizedUserId,
                    accessToken = AccessToken(accessToken.value),
                    refreshToken = RefreshToken(refreshToken.value),
                    authenticationCookie = authenticationCookieData,
                    isGDPRConsentGiven = isGDPRConsentGiven(authorizedUserId),
                    isPersonalInfoUpdatedAfterLogin = false,
                    loginCount = getLoginCount(authorizedUserId) + 1
                )
                loginInfoDataSource.saveAuthorizationData(authorizationData)
                Response.success(
                    AuthorizationInfo(
                        authorizedUserId = com.bridabex.personal.domain.entities.UserId(
                            authorizationData.authorizedUserId.value
                        ),
                        loggedInUserId = com.bridabex.personal.domain.entities.UserId(
                            authorizationData.loggedInUserId.value
                        ),
                        accessToken = com.bridabex.personal.domain.entities.AccessToken(
                            authorizationData.accessToken.value
                        ),
                        refreshToken = com.bridabex.personal.domain.entities.RefreshToken(
                            authorizationData.refreshToken.value
                        ),
                        isGDPRConsentGiven = authorizationData.isGDPRConsentGiven,
                        isPersonalInfoUpdatedAfterLogin = authorizationData.isPersonalInfoUpdatedAfterLogin,
                        loginCount = authorizationData.loginCount
                    )
                )
            }
            is FailureResponseData ->
                Response.failure(
                    ErrorAdapter.toErrorEntity(
                        authorizedUserIdResponse.error
                    )
                )
        }
    }

    /**
     * Activates the key remotely and logs in as the user that the returned subscription points to.
     * Unlike the other login paths, this one never calls authorizationManager, and it saves
     * empty-string tokens and cookie.
     */
    override suspend fun authorizeUserByActivationKey(activationKey: com.bridabex.personal.domain.entities.ActivationKey): Response<AuthorizationInfo> {
        val activationKeyResponse =
            authorizationDataSource.activateLicenseKey(ActivationKey(activationKey.value))
        return when (activationKeyResponse) {
            is SuccessResponseData -> {
                // relatedToUserId is already a data-layer UserId, so it is passed straight into
                // the record and the helper lookups without re-wrapping.
                val relatedToUserId = activationKeyResponse.data.subscription.relatedToUserId
                val authorizationData = AuthorizationData(
                    authorizedUserId = relatedToUserId,
                    loggedInUserId = relatedToUserId,
                    accessToken = AccessToken(""),
                    refreshToken = RefreshToken(""),
                    authenticationCookie = AuthenticationCookie(""),
                    isGDPRConsentGiven = isGDPRConsentGiven(relatedToUserId),
                    isPersonalInfoUpdatedAfterLogin = false,
                    loginCount = getLoginCount(relatedToUserId) + 1
                )
                loginInfoDataSource.saveAuthorizationData(authorizationData)
                Response.success(
                    AuthorizationInfo(
                        authorizedUserId = com.bridabex.personal.domain.entities.UserId(
                            authorizationData.authorizedUserId.value
                        ),
                        loggedInUserId = com.bridabex.personal.domain.entities.UserId(
                            authorizationData.loggedInUserId.value
                        ),
                        accessToken = com.bridabex.personal.domain.entities.AccessToken(
                            authorizationData.accessToken.value
                        ),
                        refreshToken = com.bridabex.personal.domain.entities.RefreshToken(
                            authorizationData.refreshToken.value
                        ),
                        isGDPRConsentGiven = authorizationData.isGDPRConsentGiven,
                        isPersonalInfoUpdatedAfterLogin = authorizationData.isPersonalInfoUpdatedAfterLogin,
                        loginCount = authorizationData.loginCount
                    )
                )
            }
            is FailureResponseData -> Response.failure(
                ErrorAdapter.toErrorEntity(
                    activationKeyResponse.error
                )
            )
        }
    }

    /**
     * Sends only the stored refresh token; the response data is the new access token. User ids,
     * refresh token, flags and loginCount are carried over unchanged, so a refresh never
     * increments the counter. The saved record gets an empty-string cookie, and
     * authorizationManager is not updated here.
     */
    override suspend fun refreshAccessToken(authorizationInfo: AuthorizationInfo): Response<AuthorizationInfo> {
        val refreshTokenResponse =
            authorizationDataSource.refreshAccessToken(
                RefreshToken(
                    authorizationInfo.refreshToken.value
                )
            )
        return when (refreshTokenResponse) {
            is SuccessResponseData -> {
                val authorizationData = AuthorizationData(
                    authorizedUserId = UserId(authorizationInfo.authorizedUserId.value),
                    loggedInUserId = UserId(authorizationInfo.loggedInUserId.value),
                    accessToken = refreshTokenResponse.data,
                    refreshToken = RefreshToken(authorizationInfo.refreshToken.value),
                    authenticationCookie = AuthenticationCookie(""),
                    isGDPRConsentGiven = authorizationInfo.isGDPRConsentGiven,
                    isPersonalInfoUpdatedAfterLogin = authorizationInfo.isPersonalInfoUpdatedAfterLogin,
                    loginCount = authorizationInfo.loginCount
                )
                loginInfoDataSource.saveAuthorizationData(authorizationData)
                // The result reuses the caller's AuthorizationInfo fields and only swaps in the
                // new access token, so it matches the record saved just above.
                Response.success(
                    AuthorizationInfo(
                        authorizedUserId = authorizationInfo.authorizedUserId,
                        loggedInUserId = authorizationInfo.loggedInUserId,
                        accessToken = com.bridabex.personal.domain.entities.AccessToken(
                            authorizationData.accessToken.value
                        ),
                        refreshToken = authorizationInfo.refreshToken,
                        isGDPRConsentGiven = authorizationInfo.isGDPRConsentGiven,
                        isPersonalInfoUpdatedAfterLogin = authorizationInfo.isPersonalInfoUpdatedAfterLogin,
                        loginCount = authorizationInfo.loginCount
                    )
                )
            }
            is FailureResponseData -> {
                // A failed refresh invalidates stored data keyed by loggedInUserId. In an
                // admin-as-user session that is the impersonated user, not authorizedUserId.
                loginInfoDataSource.invalidateAuthorizationData(
                    UserId(
                        authorizationInfo.loggedInUserId.value
                    )
                )
                Response.failure(ErrorAdapter.toErrorEntity(refreshTokenResponse.error))
            }
        }
    }

    /**
     * A success Response here means only that the check completed; the key itself may still come
     * back Invalid or ServiceMissing. A Failure is reserved for errors from the data source.
     */
    override suspend fun validateActivationKey(activationKey: com.bridabex.personal.domain.entities.ActivationKey): Response<com.bridabex.personal.domain.entities.ActivationKeyValidity> {
        val activationKeyValidityResponse = authorizationDataSource.validateActivationKey(
            ActivationKey(activationKey.value),
            deviceType
        )
        return when (activationKeyValidityResponse) {
            is SuccessResponseData -> {
                // Because this when produces the branch's value, it must cover every data-layer
                // ActivationKeyValidity case, so adding a case to that type forces a new mapping
                // here.
                when (activationKeyValidityResponse.data) {
                    // Valid and ServiceMissing map one to one to the domain objects, while Invalid
                    // also carries its error value across.
                    ActivationKeyValidity.Valid ->
                        Response.success(com.bridabex.personal.domain.entities.ActivationKeyValidity.Valid)
                    is ActivationKeyValidity.Invalid ->
                        Response.success(
                            com.bridabex.personal.domain.entities.ActivationKeyValidity.Invalid(
                                (activationKeyValidityResponse.data as ActivationKeyValidity.Invalid).error
                            )
                        )
                    ActivationKeyValidity.ServiceMissing ->
                        Response.success(com.bridabex.personal.domain.entities.ActivationKeyValidity.ServiceMissing)
                }
            }
            is FailureResponseData -> Response.failure(
                ErrorAdapter.toErrorEntity(
                    activationKeyValidityResponse.error
                )
            )
        }
    }

    /**
     * A non-null id is re-wrapped into the data-layer UserId; a null id is passed through as null
     * rather than being converted.
     */
    override fun removeAuthorizationInfo(userId: com.bridabex.personal.domain.entities.UserId?) {
        loginInfoDataSource.invalidateAuthorizationData(
            if (userId != null) UserId(
                userId.value
            ) else null
        )
    }

    /**
     * Suspends only because the call to dataManager.clearCachedData may suspend; the stored login
     * and authorization data are not touched here.
     */
    override suspend fun removeCachedData() {
        dataManager.clearCachedData()
    }

    /**
     * Reads the stored flag for the user, and a failed read counts as false, so a user with no
     * stored state starts a new session without consent.
     */
    private fun isGDPRConsentGiven(userId: UserId): Boolean {
        val isGDPRConsentGivenResponse =
            loginInfoDataSource.isGDPRConsentGiven(
                UserId(
                    userId.value
                )
            )
        return when (isGDPRConsentGivenResponse) {
            is SuccessResponseData -> isGDPRConsentGivenResponse.data
            is FailureResponseData -> false
        }
    }

    /**
     * A failed read counts as 0, so a user's first recorded login gets loginCount 1 once the
     * callers add one.
     */
    private fun getLoginCount(userId: UserId): Long {
        val loginCountResponse =
            loginInfoDataSource.getLoginCount(
                UserId(userId.value)
            )
        return when (loginCountResponse) {
            is SuccessResponseData -> loginCountResponse.data
            is FailureResponseData -> 0
        }
    }
}
