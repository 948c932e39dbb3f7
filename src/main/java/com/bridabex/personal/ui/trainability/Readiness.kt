/*
 * Readiness levels with integer ids. fromInt looks an id up in a map that is built once from all
 * constants.
 */
package com.bridabex.personal.ui.trainability

enum class Readiness(val id: Int) {
    NOT_RECOMMENDED(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3);

    companion object {
        private val map: MutableMap<Int, Readiness> = mutableMapOf()

        init {
            values().forEach { readiness ->
                map[readiness.id] = readiness
            }
        }

        /**
         * Unknown ids, such as 7, fall back to NOT_RECOMMENDED instead of failing.
         */
        fun fromInt(type: Int) = map[type] ?: NOT_RECOMMENDED
    }
}
