/*
 * Starts and stops periodic location updates for a screen and passes each fix on as latitude and
 * longitude. startLocationUpdates picks fused updates or every enabled non-passive system
 * provider, and stopLocationUpdates removes them from the source chosen by the same check. The
 * started flag guards both, so repeated calls do nothing and fixes arriving after stop are
 * dropped. Both return early while the permission helper's fragment has no context.
 */
package com.torlanix.base.helper

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import location.GeoLocation
import location.LocationListener

/**
 * Device location updates for a screen: Play services' fused location where Play services is on
 * the device, else the system's location providers. Starts only while location is granted.
 */
class NyLocationManagerV2(
    private val permissionHelper: PermissionHelper,
    private val listener: LocationListener,
    looper: Looper?,
) {
    /**
     * Callbacks run on the given looper, or on the main one when none is given.
     */
    private val looper = looper ?: Looper.getMainLooper()
    private var started = false
    private val fusedCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let(::report)
        }
    }
    /**
     * One listener serves all system providers, so one removeUpdates call stops them all.
     */
    private val systemListener = android.location.LocationListener(::report)

    private fun report(location: Location) {
        // Drops fixes that arrive after stop.
        if (started) listener.onLocationChanged(GeoLocation(location.latitude, location.longitude))
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        val context = permissionHelper.context ?: return
        // Fine or coarse location alone is enough, since isGranted accepts any one of them.
        if (started || !permissionHelper.isGranted(*PermissionHelper.LOCATION_PERMISSIONS)) return
        started = true
        if (hasPlayServices(context)) {
            // Balanced power accuracy, one update every 10 seconds.
            val request = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, INTERVAL_MS).build()
            LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(request, fusedCallback, looper)
        } else {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Each enabled provider but passive reports every 10 seconds, with no minimum
            // distance.
            manager.getProviders(true).filter { it != LocationManager.PASSIVE_PROVIDER }.forEach {
                manager.requestLocationUpdates(it, INTERVAL_MS, 0f, systemListener, looper)
            }
        }
    }

    fun stopLocationUpdates() {
        val context = permissionHelper.context ?: return
        if (!started) return
        started = false
        // Chosen by the same check as at start, so updates are removed from the same kind of
        // source.
        if (hasPlayServices(context)) {
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(fusedCallback)
        } else {
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(systemListener)
        }
    }

    private fun hasPlayServices(context: Context) =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    private companion object {
        const val INTERVAL_MS = 10_000L
    }
}
