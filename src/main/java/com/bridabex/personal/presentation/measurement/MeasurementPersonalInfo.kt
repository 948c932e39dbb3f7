/*
 * Holds the unit system and weight used for measurement personal info, with a factory that gives
 * metric units and the domain's default user weight.
 */
package com.bridabex.personal.presentation.measurement

import com.bridabex.personal.domain.entities.UserEntity
import com.bridabex.personal.presentation.common.MeasurementUnit
import com.bridabex.personal.presentation.common.Weight

data class MeasurementPersonalInfo(
    val measurementUnit: MeasurementUnit,
    val weight: Weight
){
    companion object{
        private val DEFAULT_UNIT: MeasurementUnit = MeasurementUnit.METRIC
        private val DEFAULT_WEIGHT = Weight(UserEntity.DEFAULT_WEIGHT.valueInGrams)

        fun defaultNewInstance(): MeasurementPersonalInfo {
            return MeasurementPersonalInfo(DEFAULT_UNIT, DEFAULT_WEIGHT)
        }
    }
}
