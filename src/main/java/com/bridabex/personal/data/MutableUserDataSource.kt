/*
 * Declares writes for user records plus a Flow lookup by UserId. updateUser is the only write
 * whose ResponseData carries a nullable UserData.
 */
package com.bridabex.personal.data

import kotlinx.coroutines.flow.Flow

interface MutableUserDataSource {

    suspend fun upsertUser(userData: UserData): ResponseData<Unit>

    suspend fun insertUser(userData: UserData): ResponseData<Unit>

    suspend fun updateUser(userData: UserData): ResponseData<UserData?>

    suspend fun deleteUser(userData: UserData): ResponseData<Unit>

    fun getUser(userId: UserId): Flow<ResponseData<UserData>>

    suspend fun deleteAll(): ResponseData<Unit>

}
