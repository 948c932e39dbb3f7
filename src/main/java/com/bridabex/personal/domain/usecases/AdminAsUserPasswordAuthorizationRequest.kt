/*
 * Requests admin authorization on behalf of the user given by asUserId.
 */
package com.bridabex.personal.domain.usecases

import com.bridabex.personal.domain.entities.LoginInfoEntity
import com.bridabex.personal.domain.entities.UserId

data class AdminAsUserPasswordAuthorizationRequest(
    val loginInfo: LoginInfoEntity,
    val asUserId: UserId
) : AuthorizationRequest()
