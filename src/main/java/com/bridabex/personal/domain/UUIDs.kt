/*
 * String constants identifying subscription kinds, grouped under Subscription so callers can
 * compare received IDs against named values.
 */
package com.bridabex.personal.domain

object UUIDs {
    object Subscription {
        const val PersonalFree = "14051446-4727-4332-aea3-0d15f19ce3a9"
        const val PersonalLight = "79841251-8b24-415f-9d11-72f3e02463e4"
        const val Personal = "78d569b6-3e93-432c-9dda-2f719b982ad8"
        /**
         * TrainingPlans and FreeTrial hold the identical string, so a comparison against either
         * constant matches both.
         */
        const val TrainingPlans = "d71809d2-df6f-417c-979e-baaac138e7d1"
        const val PersonalPremium = "876d440a-b433-4ac3-9740-dbc418d080c2"
        const val PersonalBasic = "abd22823-a072-42a7-9369-3798e3385b4d"
        const val FreeTrial = "d71809d2-df6f-417c-979e-baaac138e7d1"
        const val CoachCoaches = "93e23b9d-ce86-43f1-a90f-d58b054c1858"
        const val CoachAthletes = "28bcaeca-5f00-46d6-bf11-3be1cf6bbd1b"
        const val Team = "7aa9f920-0d1c-4240-a179-bf3a2fc78567"
        const val Fitness = "b485db7a-b6be-4995-a2b1-0dc65acdadf5"
    }
}
