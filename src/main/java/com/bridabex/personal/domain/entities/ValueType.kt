/*
 * Enumerates four value kinds: boolean, 16-bit integer, floating point and string.
 */
package com.bridabex.personal.domain.entities

enum class ValueType {
    BOOLEAN,
    INT16,
    FLOATING,
    STRING
}
