/*
 * Builds PermissionProvider instances. The location provider wraps the activity in
 * AppCompatActivityPermissionDataSource and binds ACCESS_FINE_LOCATION and the caller's request
 * code into one PermissionProviderImpl.
 */
package com.bridabex.permissions

import androidx.appcompat.app.AppCompatActivity

object PermissionProviderFactory {
    fun locationPermissionProvider(activity: AppCompatActivity, requestCode: Int): PermissionProvider {
        return permissionProvider(activity, "android.permission.ACCESS_FINE_LOCATION", requestCode)
    }

    private fun permissionProvider(activity: AppCompatActivity, permission: String, requestCode: Int): PermissionProvider {
        return PermissionProviderImpl(AppCompatActivityPermissionDataSource(activity), permission, requestCode)
    }
}
