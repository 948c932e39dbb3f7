package com.bridabex.personal.ui.trainability

/**
 * The four windows of trainability. column is 1-based and follows the caption order of
 * WindowsOfTrainabilityView. The constant names are part of the string resource names
 * readiness_index_training_advice_<name>_<id> and readiness_index_definition_<name>, so renaming
 * one loses its help texts.
 */
enum class ReadinessType(val column: Int) {
    EnduranceReadiness(1),
    SpeedAndPowerReadiness(2),
    StrengthReadiness(3),
    CoordinationAndSkillReadiness(4)
}
