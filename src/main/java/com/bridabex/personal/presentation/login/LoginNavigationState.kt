/*
 * A sealed root, so a when over its cases can be checked for exhaustiveness.
 */
package com.bridabex.personal.presentation.login

sealed class LoginNavigationState
