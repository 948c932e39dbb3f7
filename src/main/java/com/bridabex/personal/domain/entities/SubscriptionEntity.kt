/*
 * Holds one subscription's data and derives its status from the current clock: days left,
 * validity, recurrence kind and whether results may be shown. These derived values change over
 * time with no field changing, and toString includes them.
 */
package com.bridabex.personal.domain.entities

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.ChronoUnit

data class SubscriptionEntity(
    val id: SubscriptionId,
    val relatedToUserId: UserId,
    val ownerUserId: UserId,
    val name: String,
    val type: SubscriptionTypeId,
    val startTime: OffsetDateTime,
    val endTime: OffsetDateTime?,
    val isTrial: Boolean,
    val isDisabled: Boolean,
    val isEcgMeasuringEnabled: Boolean,
    val isOmegaMeasuringEnabled: Boolean,
    val isAllowedToSeeResults: Boolean,
    val isLicense: Boolean,
    val licenseExpirationDate: OffsetDateTime?,
    val recurringInMonths: Int
) {
    /**
     * Counts whole days from now to endTime, truncated, so 36 hours left gives 1; a missing
     * endTime gives -1.
     */
    val daysLeft: Int
        get() = if (endTime == null) -1 else ChronoUnit.DAYS.between(OffsetDateTime.now(), endTime).toInt()

    fun isValid(): Boolean {
        // Disabled overrides every date check.
        if (isDisabled) return false

        val nowUTC = OffsetDateTime.now(ZoneOffset.UTC)
        // A license with an expiry date is judged only by that date, ignoring endTime; otherwise a
        // missing endTime means no end, so the subscription stays valid.
        return if (licenseExpirationDate != null && isLicense) {
            nowUTC.isBefore(licenseExpirationDate)
        } else {
            if (endTime == null) true
            else (nowUTC.isBefore(endTime))
        }
    }

    val recurrenceType: SubscriptionRecurrenceType
        get() = when {
            recurringInMonths == 0 && endTime != null -> SubscriptionRecurrenceType.FixedTerm
            recurringInMonths == 0 && endTime == null -> SubscriptionRecurrenceType.OpenEnded
            recurringInMonths > 0 -> SubscriptionRecurrenceType.Recurring
            else -> SubscriptionRecurrenceType.Unknown
        }
    /**
     * Needs both the permission flag and current validity, so it turns false once the subscription
     * expires.
     */
    val resultsCanBeShown: Boolean get() = isAllowedToSeeResults && isValid()
    fun isProSubscription(): Boolean = SubscriptionTypeId.proSubscriptionTypes.contains(type)

    override fun toString(): String {
        return "SubscriptionEntity(id=$id, relatedToUserId=$relatedToUserId, ownerUserId=$ownerUserId, name='$name', " +
                "type=$type, startTime=$startTime, endTime=$endTime, isTrial=$isTrial, isDisabled=$isDisabled, " +
                "isEcgMeasuringEnabled=$isEcgMeasuringEnabled, isOmegaMeasuringEnabled=$isOmegaMeasuringEnabled, " +
                "isAthletesSeeResults=$isAllowedToSeeResults, recurringInMonths=$recurringInMonths, daysLeft=$daysLeft, " +
                "isValid=${isValid()}, recurrenceType=$recurrenceType, resultsCanBeShown=$resultsCanBeShown, " +
                "isLicense=$isLicense, isProSubscription=${isProSubscription()})"
    }
}
