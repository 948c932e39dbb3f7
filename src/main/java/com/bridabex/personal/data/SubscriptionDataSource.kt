/*
 * Declares the remote-side subscription operations: starting a trial, which yields a license, and
 * listing a user's subscriptions.
 */
package com.bridabex.personal.data

interface SubscriptionDataSource {

    suspend fun startTrial(userId: UserId, subscriptionTypeId: SubscriptionTypeId): ResponseData<LicenseData>

    suspend fun getAllSubscriptionsForUser(userId: UserId): ResponseData<List<SubscriptionData>>
}
