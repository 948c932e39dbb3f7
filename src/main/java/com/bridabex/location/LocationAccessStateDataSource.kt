/*
 * Tracks whether device location is switched on and reports each reading to one optional listener.
 * Construction reads the state once, then registers a receiver for location mode changes, and each
 * such broadcast reads the state again through LocationManagerCompat. Assigning a listener
 * immediately delivers the current state, so a listener added late still gets LOCATION_ON or
 * LOCATION_OFF at once. NOT_REQUESTED only holds before the first read in init.
 */
package com.bridabex.location

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

class LocationAccessStateDataSource(application: Application) {
    interface LocationAccessStateListener {
        fun locationAccessStateChanged(locationAccessState: LocationAccessState)
    }

    enum class LocationAccessState {
        NOT_REQUESTED, LOCATION_ON, LOCATION_OFF
    }

    /**
     * Only one listener is held; assigning another replaces it, and assigning null stops delivery.
     */
    var changeListener: LocationAccessStateListener? = null
        set(changeListener) {
            field = changeListener
            notifyListener()
        }

    private val locationManager: LocationManager
    private var state = LocationAccessState.NOT_REQUESTED

    private val locationStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals(LocationManager.MODE_CHANGED_ACTION, ignoreCase = false)) {
                getState()
            }
        }
    }

    init {
        locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        getState()
        application.registerReceiver(locationStateReceiver, IntentFilter(LocationManager.MODE_CHANGED_ACTION))
    }

    /**
     * Notifies even when the new reading equals the previous one, so a listener can receive the
     * same value twice in a row.
     */
    private fun getState() {
        state = when (LocationManagerCompat.isLocationEnabled(locationManager)) {
            true -> LocationAccessState.LOCATION_ON
            false -> LocationAccessState.LOCATION_OFF
        }
        notifyListener()
    }

    private fun notifyListener() {
        changeListener?.locationAccessStateChanged(state)
    }
}
