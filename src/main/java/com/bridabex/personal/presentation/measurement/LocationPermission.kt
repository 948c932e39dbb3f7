/*
 * Location permission outcome, separating soft from hard denial.
 */
package com.bridabex.personal.presentation.measurement

enum class LocationPermission {
    NOT_REQUESTED,
    GRANTED,
    DENIED_SOFT,
    DENIED_HARD
}
