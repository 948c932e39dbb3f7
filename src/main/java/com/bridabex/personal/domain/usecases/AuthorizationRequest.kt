/*
 * Root of the authorization request kinds; being sealed lets a when over it be exhaustive.
 */
package com.bridabex.personal.domain.usecases

sealed class AuthorizationRequest
