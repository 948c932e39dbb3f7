/*
 * Maps a user's subscriptions to the measurement rights they grant: valid ECG and omega
 * entitlements are checked first, and otherwise a no-rights reason is picked.
 */
package com.bridabex.personal.domain.entities

object MeasurementRightAdapter {
    fun subscriptionsToMeasurementRight(subscriptions: List<SubscriptionEntity>): MeasurementRights {
        val ecg = subscriptions.any { it.isValid() && it.isEcgMeasuringEnabled }
        val omega = subscriptions.any { it.isValid() && it.isOmegaMeasuringEnabled }
        val isSubscriptionListEmpty = subscriptions.isEmpty()

        return when {
            ecg && omega -> MeasurementRights.Rights.ECGAndOmega
            ecg -> MeasurementRights.Rights.ECGOnly
            // A trial is offered only when the list is empty; a non-empty list without valid ECG
            // rights falls through to the else branch.
            !ecg && !omega && isSubscriptionListEmpty -> MeasurementRights.NoRights.CanStartTrial
            else -> {
                // A valid omega-only subscription also reaches here. With no license entries,
                // all() is true, so for example only expired plain subscriptions yield
                // InvalidLicense.
                if (
                    subscriptions
                        .filter { it.isLicense }
                        .all { it.isProSubscription() }
                ) MeasurementRights.NoRights.InvalidLicense
                else MeasurementRights.NoRights.InvalidSubscription
            }
        }
    }
}
