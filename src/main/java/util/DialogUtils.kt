package util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.torlanix.R
import navigation.RouteNavigator
import routing.Router

/** The app's dialog and route helpers. */
object DialogUtils {
    /**
     * A compile-time constant, so Router.ARGS must be one too.
     */
    const val STAFF_BOARD_DETAIL_ROUTE = Router.ARGS + "StaffBoardDetailFragment"

    /** The route to a staff-board work's detail. */
    fun getStaffBoardDetailRoute(workId: String, primaryId: String): RouteNavigator {
        // The bundle is built once and reused on every navigation through the returned navigator.
        val route = Router.build(STAFF_BOARD_DETAIL_ROUTE, Bundle().apply {
            putString("com.torlanix.extra.workId", workId)
            putString("com.torlanix.extra.primaryId", primaryId)
        })
        return RouteNavigator { route.navigate(it, null) }
    }

    /** Opens [url] in the app that takes it (the browser for web links); [finish] closes [activity] after. */
    fun openUrl(activity: Activity, url: String?, finish: Boolean) {
        // A null or blank URL does nothing.
        if (url.isNullOrBlank()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // With no app to open it, nothing happens, and the activity is not finished.
            return
        }
        if (finish) activity.finish()
    }

    /** Tells that the request failed and may be tried again. */
    fun showDialog(context: Context?) {
        // No dialog for a finishing activity, whose window is going away.
        if (context == null || (context as? Activity)?.isFinishing == true) return
        AlertDialog.Builder(context).setMessage(R.string.select_retail_store_error).setPositiveButton(android.R.string.ok, null).show()
    }

    /** Tells that a permission was refused ([messageRes], 0 for the general text) and offers the app's settings. */
    fun showPermissionDeniedDialog(activity: Activity?, messageRes: Int) {
        // Skipped for a missing or finishing activity.
        if (activity == null || activity.isFinishing) return
        // The settings button opens this app's own details page in system settings.
        AlertDialog.Builder(activity)
            .setMessage(if (messageRes != 0) messageRes else R.string.permission_denied_message)
            .setPositiveButton(R.string.permission_denied_settings) { _, _ ->
                activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
