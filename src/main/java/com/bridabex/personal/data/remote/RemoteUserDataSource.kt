/*
 * Reads and updates a user through the cloud API, using UserDetailsAdapter to convert between the
 * API models and the app's user data. Each call runs inside safeApiCall on the dispatcher's IO
 * context and wraps its outcome in ResponseData.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.common.CoroutineDispatchProvider
import com.bridabex.personal.data.ResponseData
import com.bridabex.personal.data.UpdatableUserDataSource
import com.bridabex.personal.data.UserData
import com.bridabex.personal.data.UserId
import com.bridabex.personal.data.UserWithLicensesData
import javax.inject.Inject

class RemoteUserDataSource @Inject constructor(
    private val cloudApiService: CloudApiService,
    private val dispatchProvider: CoroutineDispatchProvider
) : UpdatableUserDataSource {

    /**
     * The API response is converted to user-with-licenses data and wrapped as a success inside the
     * safeApiCall block.
     */
    override suspend fun getUser(userId: UserId): ResponseData<UserWithLicensesData> =
        safeApiCall(dispatchProvider.io()) {
            cloudApiService
                .getUser(userId.value)
                .let(UserDetailsAdapter::toUserWitLicensesData)
                .let { ResponseData.success(it) }
        }

    /**
     * The server's reply to updateUser is not used. On success the caller gets back the same
     * userData it passed in.
     */
    override suspend fun updateUser(userData: UserData): ResponseData<UserData> =
        safeApiCall(dispatchProvider.io()) {
            userData
                .let(UserDetailsAdapter::postModelFromUserData)
                .let { cloudApiService.updateUser(it) }
            userData.let(ResponseData.Companion::success)
        }
}
