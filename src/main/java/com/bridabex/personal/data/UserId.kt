/*
 * Wraps a user id string; toString returns the bare value.
 */
package com.bridabex.personal.data

data class UserId(
  val value: String
) {
  override fun toString() = value
}
