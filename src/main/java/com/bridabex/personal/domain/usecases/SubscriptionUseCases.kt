/*
 * Declares subscription operations. The one-shot CRUD calls, trial start and bulk delete suspend
 * and return a Response. The per-user list and the logged-in user's assessment and
 * measurement-rights checks are Flows of Response, so each emission can carry either data or a
 * failure.
 */
package com.bridabex.personal.domain.usecases

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.MeasurementRights
import com.bridabex.personal.domain.entities.SubscriptionEntity
import com.bridabex.personal.domain.entities.SubscriptionId
import com.bridabex.personal.domain.entities.UserId

import kotlinx.coroutines.flow.Flow

interface SubscriptionUseCases {

    /**
     * The payload is nullable, so a successful Response may still hold no subscription for the id.
     */
    suspend fun getSubscription(id: SubscriptionId): Response<SubscriptionEntity?>

    fun getAllSubscriptionsForUser(userId: UserId): Flow<Response<List<SubscriptionEntity>>>

    suspend fun insertSubscription(subscription: SubscriptionEntity): Response<Unit>

    suspend fun updateSubscription(subscription: SubscriptionEntity): Response<Unit>

    suspend fun deleteSubscription(subscription: SubscriptionEntity): Response<Unit>

    /**
     * Unlike getAllSubscriptionsForUser, these two take no user and resolve the logged-in user
     * inside the implementation.
     */
    fun getCanShowAssessmentsToLoggedInUser(): Flow<Response<Boolean>>

    fun getMeasurementRightsForLoggedInUser(): Flow<Response<MeasurementRights>>

    suspend fun startTrial(): Response<Unit>

    suspend fun deleteAll(): Response<Unit>
}
