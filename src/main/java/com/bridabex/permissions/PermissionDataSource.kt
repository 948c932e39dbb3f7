/*
 * Checks, requests and rationale queries, each keyed by a permission name string.
 */
package com.bridabex.permissions

interface PermissionDataSource {
    fun hasSelfPermission(permission: String): Boolean
    fun requestPermission(permission: String, requestCode: Int)
    fun shouldShowRequestPermissionRationale(permission: String): Boolean
}
