/*
 * Declares storage for login info, authorization data, sync time and per-user flags. Reads come
 * back wrapped in ResponseData, while authorization data is offered as a Flow.
 */
package com.bridabex.personal.data

import kotlinx.coroutines.flow.Flow

import org.threeten.bp.Instant

interface LoginInfoDataSource {

    fun getLoginInfo(): ResponseData<LoginInfoData>
    fun getLastSyncTime(): ResponseData<Instant>

    fun getAuthorizationData(): Flow<ResponseData<AuthorizationData>>

    fun removeLoginInfo()

    fun updateLastSyncTime(timestamp: Instant)
    fun getLoginCount(userId: UserId): ResponseData<Long>
    fun saveLoginInfo(loginInfo: LoginInfoData)

    /**
     * A null userId is accepted here, unlike the other per-user methods.
     */
    fun invalidateAuthorizationData(userId: UserId?)
    fun saveAuthorizationData(authorizationData: AuthorizationData)
    fun setPersonalInfoUpdatedAfterLogin(userId: UserId)

    fun setGDPRConsentGiven(userId: UserId)
    fun isGDPRConsentGiven(userId: UserId): ResponseData<Boolean>
}
