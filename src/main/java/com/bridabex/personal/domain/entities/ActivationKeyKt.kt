/*
 * Extension checks for ActivationKey. A key is valid only when it is 36 or 6 characters long and
 * made of letters, digits or hyphens; for example, "ab-12_" has length 6 but fails on '_'.
 */
@file:JvmName("ActivationKeyKt")

package com.bridabex.personal.domain.entities

fun ActivationKey.isValid(): Boolean = isValidLength() && isValidCharacters()

fun ActivationKey.isNotValid(): Boolean = !isValid()

fun ActivationKey.isValidLength(): Boolean = value.length == 36 || value.length == 6

fun ActivationKey.isNotValidLength(): Boolean = !isValidLength()

fun ActivationKey.isValidCharacters(): Boolean = value.all { it.isLetterOrDigit() || it == '-' }

fun ActivationKey.isNotValidCharacters(): Boolean = !isValidCharacters()
