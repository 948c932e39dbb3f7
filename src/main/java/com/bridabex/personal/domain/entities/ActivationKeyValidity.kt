/*
 * Outcomes of checking an activation key: valid, one of several rejection kinds, or service
 * missing.
 */
package com.bridabex.personal.domain.entities

sealed class ActivationKeyValidity {
    object Valid : ActivationKeyValidity()

    object InvalidLength : ActivationKeyValidity()

    object InvalidCharacters : ActivationKeyValidity()

    data class Invalid(val reason: String) : ActivationKeyValidity()

    object ServiceMissing : ActivationKeyValidity()
}
