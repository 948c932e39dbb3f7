/*
 * Converts domain SubscriptionEntity objects into presentation Subscription values, turning the
 * domain type id and recurrence type into the presentation enums. fromSubscriptionEntity is the
 * only public entry point: it copies the plain fields and hands the two enum conversions to
 * private helpers. The mapper holds no state, so its calls can happen in any order.
 */
package com.bridabex.personal.presentation.subscription

import com.bridabex.personal.domain.entities.SubscriptionEntity
import com.bridabex.personal.domain.entities.SubscriptionTypeId
import com.bridabex.personal.domain.entities.SubscriptionRecurrenceType as DomainSubscriptionRecurrenceType

object SubscriptionMapper {
    /**
     * The id wrapper is unwrapped to its String value, and isValid() runs once here, so the
     * resulting Subscription keeps that Boolean and does not change when time passes.
     */
    fun fromSubscriptionEntity(subscriptionEntity: SubscriptionEntity) =
        Subscription(
            subscriptionEntity.id.value,
            subscriptionEntity.name,
            toSubscriptionType(subscriptionEntity.type),
            subscriptionEntity.startTime,
            subscriptionEntity.endTime,
            subscriptionEntity.recurringInMonths,
            subscriptionEntity.isValid(),
            toSubscriptionsRecurrenceType(subscriptionEntity.recurrenceType)
        )

    /**
     * A type id with no branch here becomes Unknown, so a new domain id needs its own entry to
     * show in the UI; for example, personalPremium maps to PersonalPremium.
     */
    private fun toSubscriptionType(type: SubscriptionTypeId): SubscriptionType =
        when (type) {
            SubscriptionTypeId.personalFree -> SubscriptionType.PersonalFree
            SubscriptionTypeId.personalBasic -> SubscriptionType.PersonalBasic
            SubscriptionTypeId.personalLight -> SubscriptionType.PersonalLight
            SubscriptionTypeId.personal -> SubscriptionType.Personal
            SubscriptionTypeId.personalPremium -> SubscriptionType.PersonalPremium
            SubscriptionTypeId.team -> SubscriptionType.Team
            SubscriptionTypeId.fitness -> SubscriptionType.Fitness
            SubscriptionTypeId.trainingPlans -> SubscriptionType.TrainingPlans
            SubscriptionTypeId.coachCoaches -> SubscriptionType.CoachCoaches
            SubscriptionTypeId.coachAthletes -> SubscriptionType.CoachAthletes
            SubscriptionTypeId.freeTrial -> SubscriptionType.FreeTrial

            // Any other type id is mapped to Unknown
            else -> SubscriptionType.Unknown
        }

    /**
     * This when has no else, so it must cover every domain value, and adding a domain recurrence
     * type stops this from compiling until a branch is added.
     */
    private fun toSubscriptionsRecurrenceType(recurrenceType: DomainSubscriptionRecurrenceType): SubscriptionRecurrenceType =
        when (recurrenceType) {
            DomainSubscriptionRecurrenceType.Unknown -> SubscriptionRecurrenceType.Unknown
            DomainSubscriptionRecurrenceType.FixedTerm -> SubscriptionRecurrenceType.FixedTerm
            DomainSubscriptionRecurrenceType.OpenEnded -> SubscriptionRecurrenceType.OpenEnded
            DomainSubscriptionRecurrenceType.Recurring -> SubscriptionRecurrenceType.Recurring
        }
}
