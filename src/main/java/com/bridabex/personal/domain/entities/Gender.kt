/*
 * Two genders, each with a capitalized shortHand string, such as MALE to "Male".
 */
package com.bridabex.personal.domain.entities

enum class Gender(val shortHand: String) {
    MALE("Male"),
    FEMALE("Female")
}
