/*
 * Declares writes and lookups for subscriptions, each result wrapped in ResponseData. The two
 * upsert overloads accept either one SubscriptionData or a list. Per-user reads are exposed as a
 * Flow.
 */
package com.bridabex.personal.data

import kotlinx.coroutines.flow.Flow

interface MutableSubscriptionDataSource {

    suspend fun upsert(subscriptionData: SubscriptionData): ResponseData<Unit>

    suspend fun upsert(subscriptions: List<SubscriptionData>): ResponseData<Unit>

    suspend fun insertSubscription(subscriptionData: SubscriptionData): ResponseData<Unit>

    suspend fun updateSubscription(subscriptionData: SubscriptionData): ResponseData<Unit>

    suspend fun deleteSubscription(subscriptionData: SubscriptionData): ResponseData<Unit>

    /**
     * Takes plain String IDs, whereas getSubscription takes a SubscriptionId.
     */
    suspend fun deleteSubscriptions(subscriptionIds: List<String>): ResponseData<Unit>

    suspend fun getSubscription(id: SubscriptionId): ResponseData<SubscriptionData?>

    suspend fun deleteAll(): ResponseData<Unit>

    fun getAllSubscriptionsForUser(userId: UserId): Flow<ResponseData<List<SubscriptionData>>>

}
