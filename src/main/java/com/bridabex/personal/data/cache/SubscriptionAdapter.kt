/*
 * Converts a subscription between its Room row and SubscriptionData, copying the same seventeen
 * fields in both directions and wrapping the id, user ids and type in their value types.
 */
package com.bridabex.personal.data.cache

import com.bridabex.personal.data.SubscriptionData
import com.bridabex.personal.data.SubscriptionId
import com.bridabex.personal.data.SubscriptionTypeId
import com.bridabex.personal.data.UserId
import com.bridabex.personal.data.cache.room.Subscription

internal object SubscriptionAdapter {
    /**
     * Three fields change names on the way: startDate and endDate become startTime and endTime,
     * and the row's isDcMeasuringEnabled becomes isOmegaMeasuringEnabled; every other field keeps
     * its name.
     */
    fun fromSubscription(subscription: Subscription): SubscriptionData =
        SubscriptionData(
            id = SubscriptionId(value = subscription.id),
            relatedToUserId = UserId(value = subscription.relatedToUserId),
            ownerUserId = UserId(value = subscription.ownerUserId),
            name = subscription.name,
            type = SubscriptionTypeId(value = subscription.type),
            startTime = subscription.startDate,
            endTime = subscription.endDate,
            isTrial = subscription.isTrial,
            isDisabled = subscription.isDisabled,
            isEcgMeasuringEnabled = subscription.isEcgMeasuringEnabled,
            isOmegaMeasuringEnabled = subscription.isDcMeasuringEnabled,
            isAllowedToSeeResults = subscription.isAllowedToSeeResults,
            isLicense = subscription.isLicense,
            licenseExpirationDate = subscription.licenseExpirationDate,
            recurringInMonths = subscription.recurringInMonths,
            createdAt = subscription.createdAt,
            modifiedAt = subscription.modifiedAt,
        )

    /**
     * Inverse of fromSubscription: each field read there is written here, so converting a row to
     * SubscriptionData and back gives the same field values. A field added to either type must be
     * mapped in both functions, or it is lost on the round trip.
     */
    fun toSubscription(subscriptionData: SubscriptionData): Subscription =
        Subscription(
            id = subscriptionData.id.value,
            relatedToUserId = subscriptionData.relatedToUserId.value,
            ownerUserId = subscriptionData.ownerUserId.value,
            name = subscriptionData.name,
            type = subscriptionData.type.value,
            startDate = subscriptionData.startTime,
            endDate = subscriptionData.endTime,
            isTrial = subscriptionData.isTrial,
            isDisabled = subscriptionData.isDisabled,
            isEcgMeasuringEnabled = subscriptionData.isEcgMeasuringEnabled,
            isDcMeasuringEnabled = subscriptionData.isOmegaMeasuringEnabled,
            isAllowedToSeeResults = subscriptionData.isAllowedToSeeResults,
            isLicense = subscriptionData.isLicense,
            licenseExpirationDate = subscriptionData.licenseExpirationDate,
            recurringInMonths = subscriptionData.recurringInMonths,
            createdAt = subscriptionData.createdAt,
            modifiedAt = subscriptionData.modifiedAt,
        )
}
