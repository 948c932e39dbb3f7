/*
 * Backs PermissionDataSource with an AppCompatActivity through the androidx compat helpers. Below
 * API 23 (M) permissions are granted at install, so hasSelfPermission reports true. From M on it
 * compares the check result with PERMISSION_GRANTED. A request sends a one-element permission
 * array together with the caller's request code.
 */
package com.bridabex.permissions

import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class AppCompatActivityPermissionDataSource(private val activity: AppCompatActivity) : PermissionDataSource {

    override fun hasSelfPermission(permission: String): Boolean {
        return when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> true
            else -> ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun requestPermission(permission: String, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }
}
