package com.bridabex.personal.presentation.common

/**
 * Information about windows of trainability.
 */
data class WindowsOfTrainability(
    val enduranceReadiness: ReadinessValue,
    val speedAndPowerReadiness: ReadinessValue,
    val strengthReadiness: ReadinessValue,
    val coordinationAndSkillReadiness: ReadinessValue
)
