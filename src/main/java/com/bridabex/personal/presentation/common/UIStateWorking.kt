/*
 * An in-progress state whose message defaults to empty when no text is given.
 */
package com.bridabex.personal.presentation.common

data class UIStateWorking(val message: String = "") : UIState()
