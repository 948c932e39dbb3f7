/*
 * Presentation gender values, mapped one-to-one to domain values by PersonalInfoAdapter.
 */
package com.bridabex.personal.presentation.personalinfo

enum class Gender {
    MALE, FEMALE
}
