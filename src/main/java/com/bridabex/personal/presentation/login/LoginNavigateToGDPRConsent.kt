/*
 * A data-free singleton case of LoginNavigationState; every reference is the same instance.
 */
package com.bridabex.personal.presentation.login

object LoginNavigateToGDPRConsent : LoginNavigationState()
