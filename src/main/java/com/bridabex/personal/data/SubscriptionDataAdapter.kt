/*
 * Maps subscriptions between the data-layer SubscriptionData and the domain SubscriptionEntity.
 * Both layers declare their own SubscriptionId, UserId and SubscriptionTypeId, so each id is
 * unwrapped through .value and rewrapped in the other layer's type. The remaining fields are
 * copied unchanged. Only the two timestamps differ between the directions.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.entities.SubscriptionEntity
import org.threeten.bp.Instant

object SubscriptionDataAdapter {
    fun toSubscriptionEntity(subscriptionData: SubscriptionData): SubscriptionEntity {
        // Fully qualified names select the domain id types, because the unqualified names resolve
        // to the same-named data-layer types in this package. createdAt and modifiedAt are not
        // passed.
        return SubscriptionEntity(
            id = com.bridabex.personal.domain.entities.SubscriptionId(subscriptionData.id.value),
            relatedToUserId = com.bridabex.personal.domain.entities.UserId(subscriptionData.relatedToUserId.value),
            ownerUserId = com.bridabex.personal.domain.entities.UserId(subscriptionData.ownerUserId.value),
            name = subscriptionData.name,
            type = com.bridabex.personal.domain.entities.SubscriptionTypeId(subscriptionData.type.value),
            startTime = subscriptionData.startTime,
            endTime = subscriptionData.endTime,
            isTrial = subscriptionData.isTrial,
            isDisabled = subscriptionData.isDisabled,
            isEcgMeasuringEnabled = subscriptionData.isEcgMeasuringEnabled,
            isOmegaMeasuringEnabled = subscriptionData.isOmegaMeasuringEnabled,
            isAllowedToSeeResults = subscriptionData.isAllowedToSeeResults,
            isLicense = subscriptionData.isLicense,
            licenseExpirationDate = subscriptionData.licenseExpirationDate,
            recurringInMonths = subscriptionData.recurringInMonths
        )
    }

    fun fromSubscriptionEntity(subscriptionEntity: SubscriptionEntity): SubscriptionData {
        // The entity supplies no timestamps, so createdAt and modifiedAt are set to the current
        // time. These are two separate Instant.now() calls, so the two values can differ slightly.
        return SubscriptionData(
            id = SubscriptionId(subscriptionEntity.id.value),
            relatedToUserId = UserId(subscriptionEntity.relatedToUserId.value),
            ownerUserId = UserId(subscriptionEntity.ownerUserId.value),
            name = subscriptionEntity.name,
            type = SubscriptionTypeId(subscriptionEntity.type.value),
            startTime = subscriptionEntity.startTime,
            endTime = subscriptionEntity.endTime,
            isTrial = subscriptionEntity.isTrial,
            isDisabled = subscriptionEntity.isDisabled,
            isEcgMeasuringEnabled = subscriptionEntity.isEcgMeasuringEnabled,
            isOmegaMeasuringEnabled = subscriptionEntity.isOmegaMeasuringEnabled,
            isAllowedToSeeResults = subscriptionEntity.isAllowedToSeeResults,
            isLicense = subscriptionEntity.isLicense,
            licenseExpirationDate = subscriptionEntity.licenseExpirationDate,
            recurringInMonths = subscriptionEntity.recurringInMonths,
            createdAt = Instant.now(),
            modifiedAt = Instant.now()
        )
    }
}
