/*
 * A state carrying a UIError, so failures flow through the same state type.
 */
package com.bridabex.personal.presentation.common

data class UIStateError(val error: UIError) : UIState()
