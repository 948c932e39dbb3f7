/*
 * Turns a PermissionDataSource into a PermissionProvider by fixing the permission and request code
 * at construction. Each method forwards to the data source with those stored values, so one
 * instance serves exactly one permission.
 */
package com.bridabex.permissions

class PermissionProviderImpl(
        private val permissionDataSource: PermissionDataSource,
        private val permission: String,
        private val requestCode: Int
) : PermissionProvider {

    override fun hasSelfPermission(): Boolean {
        return permissionDataSource.hasSelfPermission(permission)
    }

    override fun requestPermission() {
        permissionDataSource.requestPermission(permission, requestCode)
    }

    override fun shouldShowRequestPermissionRationale(): Boolean {
        return permissionDataSource.shouldShowRequestPermissionRationale(permission)
    }
}
