/*
 * The same three operations, bound to one fixed permission.
 */
package com.bridabex.permissions

interface PermissionProvider {
    fun hasSelfPermission(): Boolean
    fun requestPermission()
    fun shouldShowRequestPermissionRationale(): Boolean
}
