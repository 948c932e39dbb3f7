/*
 * Sealed set of login screen states that observers can match exhaustively; every variant carries
 * the LoginType in force when it was built, so the view can tell a normal login from an admin
 * acting as another user.
 */
package com.bridabex.personal.presentation.login

import com.bridabex.personal.domain.entities.LoginInfoEntity
import com.bridabex.personal.presentation.common.UIError

sealed class LoginState {

    abstract val type: LoginType

    data class LoginStateNoData(override val type: LoginType) : LoginState()

    data class LoginStateWorking(override val type: LoginType) : LoginState()

    data class LoginStateHasData(override val type: LoginType, val loginData: LoginData) : LoginState() {

        companion object {

            /**
             * Unwraps the entity's email and password value wrappers into plain LoginData fields.
             */
            fun fromLoginInfoEntity(type: LoginType, entity: LoginInfoEntity) =
                LoginStateHasData(type, LoginData(entity.email.value, entity.password.value, entity.rememberMe))
        }
    }

    data class LoginStateValidationError(
        override val type: LoginType,
        val loginData: LoginData,
        val emailValid: Boolean,
        val passwordValid: Boolean
    ) : LoginState()

    data class LoginStateError(override val type: LoginType, val error: UIError) : LoginState()
}
