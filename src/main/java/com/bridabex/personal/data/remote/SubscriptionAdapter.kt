/*
 * Turns a remote Subscription into the app's SubscriptionData by wrapping its ids in typed id
 * classes and copying its plain fields. It also turns tag lists into feature flags through
 * case-insensitive name matching. License fields come from the caller. Both timestamps are set to
 * the moment of conversion.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.data.SubscriptionData
import com.bridabex.personal.data.SubscriptionId
import com.bridabex.personal.data.SubscriptionTypeId
import com.bridabex.personal.data.UserId
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime

object SubscriptionAdapter {
    /**
     * Tag names compared against Tag.name in hasTagWithName; the match ignores letter case.
     */
    private const val ECG_TAG = "SubscriptionTypeTagHasECG"
    private const val DC_TAG = "SubscriptionTypeTagHasDC_EEG"
    private const val DONT_SHOW_RESULT_TAG = "SubscriptionTagDontShowDataToAthletes"

    /**
     * isLicense and licenseExpirationDate are not in Subscription and default to false and null.
     * modifiedAt and createdAt come from two separate Instant.now() calls, so they can differ
     * slightly.
     */
    fun toSubscriptionData(
        relatedToUserId: UserId,
        subscription: Subscription,
        isLicense: Boolean = false,
        licenseExpirationDate: OffsetDateTime? = null,
    ): SubscriptionData = SubscriptionData(
        id = SubscriptionId(subscription.id),
        relatedToUserId = relatedToUserId,
        ownerUserId = UserId(subscription.ownerUserID),
        name = subscription.name,
        type = SubscriptionTypeId(subscription.typeID),
        startTime = subscription.startTime,
        endTime = subscription.endTime,
        isTrial = subscription.isTrial,
        isDisabled = subscription.isDisabled,
        isEcgMeasuringEnabled = subscription.typeTags.isEcgMeasuringEnabled(),
        isOmegaMeasuringEnabled = subscription.typeTags.isDcMeasuringEnabled(),
        isAllowedToSeeResults = subscription.tags.isAllowedToSeeResults(),
        isLicense = isLicense,
        licenseExpirationDate = licenseExpirationDate,
        recurringInMonths = subscription.recurringScheduleInMonths,
        modifiedAt = Instant.now(),
        createdAt = Instant.now(),
    )

    private fun List<Tag>.isEcgMeasuringEnabled(): Boolean = hasTagWithName(ECG_TAG)
    private fun List<Tag>.isDcMeasuringEnabled(): Boolean = hasTagWithName(DC_TAG)
    /**
     * This flag is inverted, so a subscription with no tags at all is allowed to see results. Only
     * the presence of the don't-show tag turns it off.
     */
    private fun List<Tag>.isAllowedToSeeResults(): Boolean = hasTagWithName(DONT_SHOW_RESULT_TAG).not()
    /**
     * Returns false for an empty list, so both measuring flags default to off.
     */
    private fun List<Tag>.hasTagWithName(tagName: String): Boolean = this.any { tag -> tag.name.equals(tagName, ignoreCase = true) }
}
