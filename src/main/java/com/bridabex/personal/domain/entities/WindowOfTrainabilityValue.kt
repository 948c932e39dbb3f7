/*
 * Maps window-of-trainability levels to string codes and parses codes back, falling back to
 * NOT_RECOMMENDED.
 */
package com.bridabex.personal.domain.entities

enum class WindowOfTrainabilityValue(val value: String) {
    NOT_RECOMMENDED("NOTRECOMMENDED"),
    LOW("LOW"),
    MEDIUM("MEDIUM"),
    HIGH("HIGH");

    companion object {
        private val map = values().associateBy(WindowOfTrainabilityValue::value)
        /**
         * Matching is exact and case-sensitive, so "low" yields NOT_RECOMMENDED rather than an
         * error.
         */
        fun fromString(value: String): WindowOfTrainabilityValue = map[value] ?: NOT_RECOMMENDED

    }
}
