/*
 * Holds login credentials and the remember-me flag, and converts them to and from the domain
 * LoginInfoEntity.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.entities.LoginInfoEntity

data class LoginInfoData(
    val email: EmailAddress,
    val password: Password,
    val rememberMe: Boolean
) {
    companion object {
        /**
         * Each credential is rewrapped in this package's wrapper type; the domain wrappers with
         * the same simple names are written fully qualified.
         */
        fun fromLoginInfoEntity(entity: LoginInfoEntity) = LoginInfoData(
            email = EmailAddress(entity.email.value),
            password = Password(entity.password.value),
            rememberMe = entity.rememberMe
        )
    }

    fun toLoginInfoEntity() = LoginInfoEntity(
        email = com.bridabex.personal.domain.entities.EmailAddress(email.value),
        password = com.bridabex.personal.domain.entities.Password(password.value),
        rememberMe = rememberMe
    )
}
