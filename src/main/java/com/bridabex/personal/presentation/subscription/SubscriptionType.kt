/*
 * Presentation subscription kinds; Unknown receives any domain type id that SubscriptionMapper
 * does not list.
 */
package com.bridabex.personal.presentation.subscription

enum class SubscriptionType {
    Unknown,
    PersonalFree,
    PersonalBasic,
    PersonalLight,
    Personal,
    PersonalPremium,
    Team,
    Fitness,
    TrainingPlans,
    CoachCoaches,
    CoachAthletes,
    FreeTrial
}
