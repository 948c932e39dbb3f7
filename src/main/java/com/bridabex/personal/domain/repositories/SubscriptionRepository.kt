/*
 * Defines subscription storage for users. The per-user list is a watchable Flow. Single reads,
 * inserts, updates, trial starts and deletes are suspending calls that return Response.
 */
package com.bridabex.personal.domain.repositories

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.SubscriptionEntity
import com.bridabex.personal.domain.entities.SubscriptionId
import com.bridabex.personal.domain.entities.SubscriptionTypeId
import com.bridabex.personal.domain.entities.UserId
import kotlinx.coroutines.flow.Flow

interface SubscriptionRepository {
    /**
     * The Response can hold null when no subscription matches the given id.
     */
    suspend fun getSubscription(id: SubscriptionId): Response<SubscriptionEntity?>
    fun getAllSubscriptionsForUser(userId: UserId): Flow<Response<List<SubscriptionEntity>>>

    suspend fun insertSubscription(subscription: SubscriptionEntity): Response<Unit>
    /**
     * Takes only a user and a subscription type, not a full SubscriptionEntity.
     */
    suspend fun startTrial(userId: UserId, subscriptionTypeId: SubscriptionTypeId): Response<Unit>
    suspend fun updateSubscription(subscription: SubscriptionEntity): Response<Unit>
    suspend fun deleteSubscription(subscription: SubscriptionEntity): Response<Unit>
    suspend fun deleteAll(): Response<Unit>
}
