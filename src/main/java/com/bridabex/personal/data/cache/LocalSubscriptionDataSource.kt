/*
 * Serves subscription records from the local SubscriptionDao, converting between DAO entities and
 * SubscriptionData through SubscriptionAdapter and wrapping results in ResponseData. Reads for one
 * user come back as a Flow that re-emits on each DAO emission. Single reads and writes are suspend
 * calls run on the provider's IO dispatcher. Both upsert methods build on getSubscription,
 * updateSubscription and insertSubscription, choosing between update and insert by whether a row
 * with the same id exists.
 */
package com.bridabex.personal.data.cache

import com.bridabex.personal.common.CoroutineDispatchProvider
import com.bridabex.personal.data.FailureResponseData
import com.bridabex.personal.data.MutableSubscriptionDataSource
import com.bridabex.personal.data.ResponseData
import com.bridabex.personal.data.SubscriptionData
import com.bridabex.personal.data.SubscriptionId
import com.bridabex.personal.data.SuccessResponseData
import com.bridabex.personal.data.UserId
import com.bridabex.personal.data.cache.room.SubscriptionDao
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LocalSubscriptionDataSource @Inject constructor(
    private val subscriptionDao: SubscriptionDao,
    private val dispatchProvider: CoroutineDispatchProvider,
) : MutableSubscriptionDataSource {
    /**
     * Each list the DAO emits is converted item by item into a new success response. There is no
     * dispatcher switch here, so the mapping runs in the collector's context.
     */
    override fun getAllSubscriptionsForUser(userId: UserId): Flow<ResponseData<List<SubscriptionData>>> =
        subscriptionDao.getAllSubscriptionsForUser(userId.value)
            .map { subscriptions ->
                ResponseData.success(
                    subscriptions.map { subscription ->
                        SubscriptionAdapter.fromSubscription(subscription)
                    }
                )
            }

    override suspend fun getSubscription(id: SubscriptionId): ResponseData<SubscriptionData?> =
        withContext(dispatchProvider.io()) {
            // A missing row gives null, which is returned as a success holding null rather than as
            // a failure; upsert relies on this to choose insert.
            val subscription = subscriptionDao.getSubscription(id.value)
            ResponseData.success(
                subscription?.let { SubscriptionAdapter.fromSubscription(subscription) }
            )
        }

    override suspend fun insertSubscription(subscriptionData: SubscriptionData): ResponseData<Unit> =
        withContext(dispatchProvider.io()) {
            // DAO exceptions are not caught here or in the other writes, so they leave the suspend
            // call instead of becoming a failure response.
            subscriptionDao.insertSubscription(SubscriptionAdapter.toSubscription(subscriptionData))
            ResponseData.success(Unit)
        }

    override suspend fun updateSubscription(subscriptionData: SubscriptionData): ResponseData<Unit> =
        withContext(dispatchProvider.io()) {
            subscriptionDao.updateSubscription(SubscriptionAdapter.toSubscription(subscriptionData))
            ResponseData.success(Unit)
        }

    override suspend fun deleteSubscription(subscriptionData: SubscriptionData): ResponseData<Unit> =
        withContext(dispatchProvider.io()) {
            subscriptionDao.deleteSubscription(SubscriptionAdapter.toSubscription(subscriptionData))
            ResponseData.success(Unit)
        }

    override suspend fun deleteAll(): ResponseData<Unit> = withContext(dispatchProvider.io()) {
        subscriptionDao.deleteAll()
        ResponseData.success(Unit)
    }

    /**
     * Takes raw id strings rather than SubscriptionId and passes the whole list to the DAO in one
     * call.
     */
    override suspend fun deleteSubscriptions(subscriptionIds: List<String>): ResponseData<Unit> =
        withContext(dispatchProvider.io()) {
            subscriptionDao.deleteSubscriptions(subscriptionIds)
            ResponseData.success(Unit)
        }

    /**
     * Looks the row up by id first: non-null data leads to an update, null leads to an insert, and
     * a lookup failure is returned without writing.
     */
    override suspend fun upsert(subscriptionData: SubscriptionData): ResponseData<Unit> =
        when (val data = getSubscription(subscriptionData.id)) {
            is SuccessResponseData -> {
                if (data.data != null) {
                    updateSubscription(subscriptionData)
                } else {
                    insertSubscription(subscriptionData)
                }
            }

            is FailureResponseData -> ResponseData.failure(data.error)
        }

    /**
     * Items are handled in order and the method returns at the first failure, so earlier items
     * stay written. With three items where the second fails, the first is saved and the third is
     * never attempted.
     */
    override suspend fun upsert(subscriptions: List<SubscriptionData>): ResponseData<Unit> {
        for (subscription in subscriptions) {
            when (val data = getSubscription(subscription.id)) {
                is SuccessResponseData -> {
                    val result = if (data.data != null) {
                        updateSubscription(subscription)
                    } else {
                        insertSubscription(subscription)
                    }
                    (result as? FailureResponseData)?.let {
                        return ResponseData.failure(it.error)
                    }
                }

                is FailureResponseData -> return ResponseData.failure(data.error)
            }
        }
        return ResponseData.success(Unit)
    }
}
