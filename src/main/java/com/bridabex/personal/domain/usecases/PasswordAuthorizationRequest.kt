/*
 * Declares the password variant of AuthorizationRequest, which holds one LoginInfoEntity.
 */
package com.bridabex.personal.domain.usecases

import com.bridabex.personal.domain.entities.LoginInfoEntity

/**
 * Being a data class, two requests with equal loginInfo compare equal.
 */
data class PasswordAuthorizationRequest(val loginInfo: LoginInfoEntity) : AuthorizationRequest()
