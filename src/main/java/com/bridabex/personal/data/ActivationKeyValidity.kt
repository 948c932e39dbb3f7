/*
 * Three-way result type: Valid, Invalid with error text, or ServiceMissing.
 */
package com.bridabex.personal.data

sealed class ActivationKeyValidity {
    object Valid : ActivationKeyValidity()
    data class Invalid(val error: String) : ActivationKeyValidity()
    object ServiceMissing : ActivationKeyValidity()
}
