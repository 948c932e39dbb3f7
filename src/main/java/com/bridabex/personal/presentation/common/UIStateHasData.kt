/*
 * A singleton state marking loaded content; it has no fields, so one instance serves everywhere.
 */
package com.bridabex.personal.presentation.common

object UIStateHasData : UIState()
