/*
 * A singleton state for an empty result, matched by identity since it holds nothing.
 */
package com.bridabex.personal.presentation.common

object UIStateNoData : UIState()
