package com.torlanix.nineyirouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torlanix.activity.MainActivity
import pg.PxRouteRegistry

/**
 * A built route: the route name and its args. Building opens nothing; [navigate] opens the screen
 * that [PxRouteRegistry] holds for the name, in its host activity. A route whose screen is not in
 * this app is handed to [onLost].
 */
class RouteMeta(val routeName: String, val args: Bundle = Bundle()) {

    /**
     * Returns false after calling onLost when there is no context or the registry has no screen
     * for the name. Returns true once the activity has been started.
     */
    fun navigate(context: Context?, onLost: ((RouteMeta) -> Unit)?): Boolean {
        val destination = PxRouteRegistry.instance.destinationOf(routeName)
        if (context == null || destination == null) {
            onLost?.invoke(this)
            return false
        }
        val intent = Intent(context, destination.host)
            .putExtra(MainActivity.EXTRA_FRAGMENT, destination.fragment.name)
            .putExtra(MainActivity.EXTRA_ARGS, args)
        // An activity started from a context that is not an activity needs its own task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }

    fun open(context: Context?, onLost: ((RouteMeta) -> Unit)?) = navigate(context, onLost)

    /**
     * With no lost handler, a missing route only returns false.
     */
    fun launch(activity: Activity) = navigate(activity, null)
}
