/*
 * Lists two genders, each with a capitalised shortHand string.
 */
package com.bridabex.personal.data

enum class Gender(val shortHand: String) {
    MALE("Male"),
    FEMALE("Female")
}
