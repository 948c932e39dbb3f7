/*
 * Declares logged-in-user access as Flows of Response, and suspending update and bulk-delete calls
 * that return Response<Unit>.
 */
package com.bridabex.personal.domain.usecases

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.PaymentStatus
import com.bridabex.personal.domain.entities.UserEntity
import com.bridabex.personal.domain.entities.UserNameEntity

import kotlinx.coroutines.flow.Flow

interface UserUseCases {

    fun getLoggedInUser(): Flow<Response<UserEntity>>

    /**
     * The name payload is nullable, so a successful emission may carry no name.
     */
    fun getLoggedInUserName(): Flow<Response<UserNameEntity?>>

    fun getLoggedInUserPaymentStatus(): Flow<Response<PaymentStatus>>

    suspend fun updateUser(user: UserEntity): Response<Unit>

    /**
     * Returns Response<Unit>, so success carries no data and callers only check the outcome.
     */
    suspend fun deleteAll(): Response<Unit>
}
