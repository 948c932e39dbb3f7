/*
 * Fetches a user's subscriptions and starts trials through the cloud API. Each call runs through
 * safeApiCall on the IO dispatcher, and each response is converted by an adapter that also
 * receives the UserId.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.common.CoroutineDispatchProvider
import com.bridabex.personal.data.LicenseData
import com.bridabex.personal.data.ResponseData
import com.bridabex.personal.data.SubscriptionData
import com.bridabex.personal.data.SubscriptionDataSource
import com.bridabex.personal.data.SubscriptionTypeId
import com.bridabex.personal.data.UserId
import javax.inject.Inject

class RemoteSubscriptionDataSource @Inject constructor(
    private val cloudApiService: CloudApiService,
    private val dispatchProvider: CoroutineDispatchProvider
) : SubscriptionDataSource {

    override suspend fun getAllSubscriptionsForUser(userId: UserId): ResponseData<List<SubscriptionData>> {
        return safeApiCall(dispatchProvider.io()) {
            val allSubscriptionsForUser = cloudApiService.getAllSubscriptionsForUser(userId.value)
            // Each API item maps to one SubscriptionData, in the same order, so an empty response
            // gives a successful empty list.
            return@safeApiCall ResponseData.success(allSubscriptionsForUser.map {
                SubscriptionAdapter.toSubscriptionData(
                    userId, it
                )
            })
        }
    }

    override suspend fun startTrial(
        userId: UserId, subscriptionTypeId: SubscriptionTypeId
    ): ResponseData<LicenseData> {
        return safeApiCall(dispatchProvider.io()) {
            // startTrial is given the raw id values, while the adapter gets the typed UserId
            // together with the response to build LicenseData.
            return@safeApiCall ResponseData.success(LicenseAdapter.toLicenseData(
                userId, cloudApiService.startTrial(userId.value, subscriptionTypeId.value)
            ))
        }
    }
}
