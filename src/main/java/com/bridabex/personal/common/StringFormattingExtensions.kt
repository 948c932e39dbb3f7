/*
 * Formats a pair with String.format, first value then second; the list form concatenates each
 * formatted pair in order.
 */
package com.bridabex.personal.common

fun Pair<Any, Any>.format(format: String): String = String.format(format, first, second)

fun List<Pair<Any, Any>>.format(format: String) =
    fold(StringBuilder()) { acc, pair -> acc.append(pair.format(format)) }.toString()
