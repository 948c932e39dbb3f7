/*
 * Reads a user as a watchable Flow; updates and full deletion are suspending calls.
 */
package com.bridabex.personal.domain.repositories

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.UserEntity
import com.bridabex.personal.domain.entities.UserId
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    suspend fun updateUser(user: UserEntity): Response<Unit>
    fun getUser(userId: UserId): Flow<Response<UserEntity>>
    suspend fun deleteAll(): Response<Unit>
}
