/*
 * Stateless NavigationState case for going forward, one shared instance.
 */
package com.bridabex.personal.presentation.common

object NavigateForward: NavigationState()
