/*
 * Turns a SubscriptionType into its localized display name by choosing a string resource for the
 * type and reading it from the given Resources.
 */
package com.bridabex.personal.ui.subscription

import android.content.res.Resources
import com.bridabex.personal.R
import com.bridabex.personal.presentation.subscription.SubscriptionType

object SubscriptionTypeToNameMapper {
    fun typeToName(resources: Resources, type: SubscriptionType): String {
        // The when is an expression with no else branch, so it must cover every SubscriptionType
        // value. A newly added type will not compile until it gets a resource here.
        return resources.getString(
            when(type) {
                SubscriptionType.PersonalFree -> R.string.subscriptions_name_personal_free
                SubscriptionType.PersonalBasic -> R.string.subscriptions_name_personal_basic
                SubscriptionType.PersonalLight -> R.string.subscriptions_name_personal_light
                SubscriptionType.Personal -> R.string.subscriptions_name_personal
                SubscriptionType.PersonalPremium -> R.string.subscriptions_name_personal_premium
                SubscriptionType.Team -> R.string.subscriptions_name_team
                SubscriptionType.Fitness -> R.string.subscriptions_name_fitness
                SubscriptionType.TrainingPlans -> R.string.subscriptions_name_training_plans
                SubscriptionType.CoachCoaches -> R.string.subscriptions_name_coach_coaches
                SubscriptionType.CoachAthletes -> R.string.subscriptions_name_coach_athletes
                SubscriptionType.FreeTrial -> R.string.subscriptions_name_free_trial
                // Unknown gets a generic name instead of failing.
                SubscriptionType.Unknown -> R.string.subscriptions_name_generic
            }
        )
    }
}
