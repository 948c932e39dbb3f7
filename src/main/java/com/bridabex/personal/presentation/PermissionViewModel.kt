/*
 * Tracks the state of one runtime permission as LiveData, checking and requesting it through a
 * PermissionProvider that the caller sets after construction. checkPermission either reports
 * GRANTED at once or starts a request. requestPermissionUpdate reads the state again later and
 * reports any denial as DENIED_SOFT when a rationale should be shown, otherwise as DENIED_HARD.
 */
package com.bridabex.personal.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bridabex.permissions.PermissionProvider

import javax.inject.Inject

import timber.log.Timber

class PermissionViewModel @Inject constructor() : ViewModel() {

    /**
     * While this is null, checkPermission does nothing. requestPermissionUpdate still runs: it
     * sees the permission as not granted and no rationale needed, so it sets DENIED_HARD.
     */
    var permissionProvider: PermissionProvider? = null

    private val mutablePermission = MutableLiveData<Permission>()

    val permission: LiveData<Permission> = mutablePermission

    init {
        mutablePermission.value = Permission.NOT_REQUESTED
    }

    fun setPermissionGranted() {
        mutablePermission.value = Permission.GRANTED
    }

    fun setPermissionDenied() {
        if (shouldShowRequestPermissionRationale()) {
            setPermissionSoftDenied()
        } else {
            setPermissionHardDenied()
        }
    }

    fun checkPermission() {
        if (permissionProvider == null) {
            return
        }

        if (isPermissionGranted()) {
            setPermissionGranted()
        } else {
            // This class does not receive the request's outcome, so the state stays unchanged
            // until requestPermissionUpdate is called.
            requestPermissions()
        }
    }

    fun requestPermissionUpdate() {
        Timber.d("requestPermissionUpdate")
        if (isPermissionGranted()) {
            setPermissionGranted()
        } else {
            setPermissionDenied()
        }
    }

    private fun setPermissionSoftDenied() {
        mutablePermission.value = Permission.DENIED_SOFT
    }

    private fun setPermissionHardDenied() {
        mutablePermission.value = Permission.DENIED_HARD
    }

    private fun isPermissionGranted() = permissionProvider?.hasSelfPermission() ?: false

    private fun shouldShowRequestPermissionRationale() =
        permissionProvider?.shouldShowRequestPermissionRationale() ?: false

    private fun requestPermissions() {
        permissionProvider?.requestPermission()
    }

}
