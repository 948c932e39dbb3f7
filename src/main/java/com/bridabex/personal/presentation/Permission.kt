/*
 * The stages of a permission request that PermissionViewModel publishes.
 */
package com.bridabex.personal.presentation

enum class Permission {
    NOT_REQUESTED, GRANTED, DENIED_SOFT, DENIED_HARD
}
