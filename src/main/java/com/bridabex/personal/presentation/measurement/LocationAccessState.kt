/*
 * Location service state: not yet requested, on, or off.
 */
package com.bridabex.personal.presentation.measurement

enum class LocationAccessState {
    NOT_REQUESTED,
    LOCATION_ON,
    LOCATION_OFF
}
