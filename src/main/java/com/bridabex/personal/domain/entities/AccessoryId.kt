/*
 * Typed accessory identifier whose constructor accepts only strings passing isUUID.
 */
package com.bridabex.personal.domain.entities

import com.bridabex.personal.common.isUUID

data class AccessoryId(val value: String) {
    /**
     * Construction throws IllegalArgumentException for any non-UUID string, so every instance
     * holds a UUID-shaped value.
     */
    init {
        require(value.isUUID()) { "The accessory ID $value is not an UUID" }
    }

    override fun toString(): String = value

    /**
     * Equality requires the exact same runtime class and equal value strings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AccessoryId

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
