/*
 * Sealed root state, so its subclasses must live in this package and module.
 */
package com.bridabex.personal.presentation.common

sealed class UIState
