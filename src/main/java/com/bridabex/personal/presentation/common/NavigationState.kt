/*
 * Sealed root of NavigateBack and NavigateForward, allowing exhaustive when checks.
 */
package com.bridabex.personal.presentation.common

sealed class NavigationState
