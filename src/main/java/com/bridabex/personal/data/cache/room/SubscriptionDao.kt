/*
 * Declares Room access to the subscriptions table: suspend calls read, insert, update and delete
 * Subscription rows, while the per-user query returns a Flow that emits again when the table
 * changes.
 */
package com.bridabex.personal.data.cache.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface SubscriptionDao {
    /**
     * REPLACE makes inserting an existing id overwrite the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubscription(subscription: Subscription)

    @Query("SELECT * from subscriptions")
    suspend fun getAllSubscriptions(): List<Subscription>

    @Query("SELECT * from subscriptions where related_to_user_id = :relatedToUserId")
    fun getAllSubscriptionsForUser(relatedToUserId: String): Flow<List<Subscription>>

    @Query("SELECT * from subscriptions where id = :id")
    suspend fun getSubscription(id: String): Subscription?

    @Delete
    suspend fun deleteSubscription(subscription: Subscription)

    /**
     * Not a suspend call, so it runs synchronously on the caller's thread; an empty id list
     * deletes nothing.
     */
    @Query("DELETE from subscriptions where id in (:subscriptionIds)")
    fun deleteSubscriptions(subscriptionIds: List<String>)

    @Update
    suspend fun updateSubscription(subscription: Subscription)

    @Query("delete from subscriptions")
    suspend fun deleteAll()
}
