package com.bridabex.personal.domain.entities

import com.bridabex.personal.common.isUUID

/**
 * Representation of the different types of subscription that are available.
 */
data class SubscriptionTypeId(val value: String) {

    /**
     * Returns the bare UUID instead of the data class form "SubscriptionTypeId(value=...)", so an
     * instance can go straight into strings.
     */
    override fun toString() = value

    init {
        // Construction throws IllegalArgumentException for any value that is not a UUID, so every
        // instance holds a UUID string.
        require(value.isUUID()) {"The subscription type ID $value is not an UUID"}
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an object of exactly this class can match, and a null other gives false.
        if (javaClass != other?.javaClass) return false

        other as SubscriptionTypeId

        // Equality rests on value alone, matching hashCode, so instances work as members of sets
        // such as proSubscriptionTypes.
        return value == other.value
    }

    override fun hashCode() = value.hashCode()

    /**
     * Each constant below passes the UUID check in init, so a malformed one would throw when the
     * companion is first loaded.
     */
    companion object {
        /**
         * The subscription type id of the plain free subscription.
         */
        val personalFree = SubscriptionTypeId("14051446-4727-4332-aea3-0d15f19ce3a9")

        /**
         * The subscription type id of the basic subscription.
         */
        val personalBasic = SubscriptionTypeId("abd22823-a072-42a7-9369-3798e3385b4d")

        /**
         * The subscription type id of the light subscription.
         */
        val personalLight = SubscriptionTypeId("79841251-8b24-415f-9d11-72f3e02463e4")

        /**
         * The subscription type id of the personal subscription.
         */
        val personal = SubscriptionTypeId("78d569b6-3e93-432c-9dda-2f719b982ad8")

        /**
         * The subscription type id of the premium subscription.
         */
        val personalPremium = SubscriptionTypeId("876d440a-b433-4ac3-9740-dbc418d080c2")

        /**
         * The subscription type id of the team subscription.
         */
        val team = SubscriptionTypeId("7aa9f920-0d1c-4240-a179-bf3a2fc78567")

        /**
         * The subscription type id of the fitness subscription.
         */
        val fitness = SubscriptionTypeId("b485db7a-b6be-4995-a2b1-0dc65acdadf5")

        /**
         * The subscription type id of the subscription with Training Plans.
         */
        val trainingPlans = SubscriptionTypeId("d71809d2-df6f-417c-979e-baaac138e7d1")

        /**
         * The subscription type with the type name coach/coach.
         */
        val coachCoaches = SubscriptionTypeId("93e23b9d-ce86-43f1-a90f-d58b054c1858")

        /**
         * The subscription type with the type name coach/athlete.
         */
        val coachAthletes = SubscriptionTypeId("28bcaeca-5f00-46d6-bf11-3be1cf6bbd1b")

        /**
         * The subscription type ID that identifies the Free Trial subscription.
         */
        val freeTrial = SubscriptionTypeId("d71809d2-df6f-417c-979e-baaac138e7d1")

        /**
         * The subscription types that support the Pro mode.
         */
        val proSubscriptionTypes = setOf(
            team,
            fitness,
            coachCoaches,
            coachAthletes,
        )
    }
}
