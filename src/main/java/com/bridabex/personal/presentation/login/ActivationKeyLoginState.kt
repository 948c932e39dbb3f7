/*
 * Models activation-key login as a closed set of states: idle, working, a validation failure or
 * success, an activation error, and completed activation.
 */
package com.bridabex.personal.presentation.login

import com.bridabex.personal.presentation.common.UIError

sealed class ActivationKeyLoginState {
    object Idle : ActivationKeyLoginState()

    data class Working(val activationKey: String) : ActivationKeyLoginState()

    sealed class ValidationError : ActivationKeyLoginState() {
        /**
         * Every validation failure keeps the rejected key.
         */
        abstract val activationKey: String

        data class InvalidLength(
            override val activationKey: String,
            val length: Int,
        ) : ValidationError()

        data class InvalidCharacters(override val activationKey: String) : ValidationError()
    }

    data class ValidationDone(val activationKey: String) : ActivationKeyLoginState()

    data class ActivationError(val error: UIError) : ActivationKeyLoginState()

    /**
     * Successful activation is split by the step that must follow: updating personal info or
     * getting GDPR consent.
     */
    sealed class ActivationDone : ActivationKeyLoginState() {
        object UpdatePersonalInfo : ActivationDone()

        object GetGDPRConsent : ActivationDone()
    }
}
