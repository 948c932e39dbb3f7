/*
 * Groups four Readiness values, one per named readiness, with value equality.
 */
package com.bridabex.personal.ui.trainability

data class ReadinessValues(
    val enduranceReadiness: Readiness,
    val speedAndPowerReadiness: Readiness,
    val strengthReadiness: Readiness,
    val coordinationAndSkillReadiness: Readiness
)
