/*
 * Requests authorization with an activation key only.
 */
package com.bridabex.personal.domain.usecases

import com.bridabex.personal.domain.entities.ActivationKey

data class ActivationKeyAuthorizationRequest(
    val activationKey: ActivationKey
) : AuthorizationRequest()
