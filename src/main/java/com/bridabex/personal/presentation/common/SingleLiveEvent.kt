package com.bridabex.personal.presentation.common

/**
 * Fires a Unit event as event() instead of setting value.
 */
operator fun SingleLiveEvent<Unit>.invoke() {
    value = Unit
}
