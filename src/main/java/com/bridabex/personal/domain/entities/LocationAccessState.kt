package com.bridabex.personal.domain.entities

/**
 * NOT_REQUESTED means no answer yet, not the same as off.
 */
enum class LocationAccessState{
    NOT_REQUESTED, //NOT ASKED THE PERMISSION YET
    LOCATION_ON, // LOCATION SERVICES ENABLED
    LOCATION_OFF // LOCATION SERVICES DISABLED
}
