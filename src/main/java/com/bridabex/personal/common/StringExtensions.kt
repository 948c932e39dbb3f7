/*
 * Whole-string regex checks for email addresses and lowercase UUIDs.
 */
package com.bridabex.personal.common

/**
 * Uppercase hex never matches.
 */
fun String.isUUID() =
    this.matches(Regex("^[0-9a-f]{8}-[0-9a-f]{4}-[1-5][0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}$"))
fun String.isEmailAddress() =
    this.matches(Regex("^[A-Za-z0-9._%+'~&*=?{}-]+@[A-Za-z0-9.'~&*=?{}-]+\\.[A-Za-z]{2,6}$"))
