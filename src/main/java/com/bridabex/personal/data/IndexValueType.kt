/*
 * Lists four value types, each paired with its shortHand name.
 */
package com.bridabex.personal.data

enum class IndexValueType(val shortHand: String) {
    BOOLEAN("Boolean"),
    INT16("Int16"),
    FLOATING("Floating"),
    STRING("String")
}
