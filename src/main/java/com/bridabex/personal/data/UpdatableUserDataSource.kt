/*
 * Suspending user source that reads a user with licenses and writes back UserData.
 */
package com.bridabex.personal.data

interface UpdatableUserDataSource {
    suspend fun getUser(userId: UserId): ResponseData<UserWithLicensesData>

    suspend fun updateUser(userData: UserData): ResponseData<UserData>
}
