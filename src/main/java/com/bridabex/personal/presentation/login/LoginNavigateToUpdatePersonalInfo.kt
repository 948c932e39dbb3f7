/*
 * Another data-free singleton case of LoginNavigationState, with a single shared instance.
 */
package com.bridabex.personal.presentation.login

object LoginNavigateToUpdatePersonalInfo : LoginNavigationState()
