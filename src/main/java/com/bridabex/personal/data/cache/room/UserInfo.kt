/*
 * Plain value holding User's id, name, birth date, gender and body fields, with no Room table
 * mapping.
 */
package com.bridabex.personal.data.cache.room

import com.bridabex.personal.data.Gender
import org.threeten.bp.LocalDate

data class UserInfo(
    val id: String,
    val firstName: String,
    val lastName: String,
    val dateOfBirth: LocalDate,
    val gender: Gender,
    val weightInGrams: Int,
    val heightInMillimeters: Int,
)
