/*
 * Declares the refresh variant of AuthorizationRequest, which carries an existing
 * AuthorizationInfo.
 */
package com.bridabex.personal.domain.usecases

import com.bridabex.personal.domain.entities.AuthorizationInfo

data class RefreshAuthorizationRequest(val authorizationInfo: AuthorizationInfo) : AuthorizationRequest()
