package com.torlanix.base.helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import permission.FragmentPermissionLauncher
import permission.Permission

/** Asks for runtime permissions and tells the listener how the user answered. */
class PermissionHelper(private val launcher: FragmentPermissionLauncher) {

    interface PermissionListener {
        fun onShowRationale(requestAgainInvokable: () -> Unit)
        fun onRequestAgain(requestAgainInvokable: () -> Unit)
        fun onPermissionGranted(permission: Permission)
        fun onPermissionDenied()
        fun onCancel()
    }

    val context: Context? get() = launcher.fragment.context

    /**
     * True when any one of the permissions is held, so coarse location alone satisfies
     * LOCATION_PERMISSIONS. False without a context.
     */
    fun isGranted(vararg permissions: String): Boolean = context?.let { ctx ->
        permissions.any { ContextCompat.checkSelfPermission(ctx, it) == PackageManager.PERMISSION_GRANTED }
    } ?: false

    /**
     * Granted at once when one of [permissions] is held; else asks, first through the listener's
     * rationale when the system says one is due. Refused again with a rationale due: onRequestAgain.
     */
    fun requestPermissions(activity: FragmentActivity?, listener: PermissionListener, vararg permissions: String) {
        // Without an activity, the listener gets onCancel and nothing is asked.
        if (activity == null) return listener.onCancel()
        if (isGranted(*permissions)) return listener.onPermissionGranted(Permission(permissions.toList()))
        val ask = {
            launcher.launch(permissions) { result ->
                when {
                    // Passes on only the permissions the user allowed.
                    result.any { it.value } -> listener.onPermissionGranted(Permission(result.filterValues { it }.keys.toList()))
                    // Refused but still askable: the listener gets a retry that runs the whole
                    // request again.
                    permissions.any { activity.shouldShowRequestPermissionRationale(it) } ->
                        listener.onRequestAgain { requestPermissions(activity, listener, *permissions) }
                    else -> listener.onPermissionDenied()
                }
            }
        }
        // The rationale comes first, and its invokable launches the request.
        if (permissions.any { activity.shouldShowRequestPermissionRationale(it) }) listener.onShowRationale(ask) else ask()
    }

    companion object {
        /** States of a location permission request, as the screens post them. */
        const val NOT_GRANTED = 0
        const val GRANTED = 1
        const val DENIED = 2
        /**
         * Either fine or coarse is enough, because isGranted matches any one.
         */
        val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
