/*
 * Converts a domain user into presentation measurement info, translating the domain unit enum into
 * the presentation one and rebuilding the weight from its grams.
 */
package com.bridabex.personal.presentation.measurement

import com.bridabex.personal.domain.entities.UserEntity
import com.bridabex.personal.presentation.common.MeasurementUnit
import com.bridabex.personal.presentation.common.Weight

object MeasurementPersonalInfoAdapter {

    fun fromUser(user: UserEntity): MeasurementPersonalInfo {
        return MeasurementPersonalInfo(unitFromEntity(user), Weight(valueInGrams = user.weight.valueInGrams))
    }

    private fun unitFromEntity(user: UserEntity): MeasurementUnit  {
        // This when has no else branch, so it compiles only while it covers every domain unit, and
        // any new domain unit must get a branch here.
        return when(user.unit)  {
            com.bridabex.personal.domain.entities.MeasurementUnit.METRIC   -> MeasurementUnit.METRIC
            com.bridabex.personal.domain.entities.MeasurementUnit.IMPERIAL -> MeasurementUnit.IMPERIAL

        }
    }
}
