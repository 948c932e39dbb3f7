/*
 * Runs function, passes its wall-clock duration in milliseconds to loggingFunction, then returns
 * the result; if function throws, nothing is logged.
 */
package com.bridabex.personal.common

inline fun <T> measureTimeMillis(
    loggingFunction: (Long) -> Unit,
    function: () -> T
): T {
    val pre: Long = System.currentTimeMillis()
    val result = function()
    val post: Long = System.currentTimeMillis()
    loggingFunction((post - pre))
    return result
}
