package pg

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * The app's route table: each route name maps to the screen (a fragment) and the activity that
 * hosts it. The app's start registers the screens it has.
 */
class PxRouteRegistry private constructor() {

    /**
     * Both classes are kept as given; nothing checks that the host can show the fragment.
     */
    class Destination(val fragment: Class<out Fragment>, val host: Class<out Activity>)

    private val routes = HashMap<String, Destination>()

    fun register(routeName: String, fragment: Class<out Fragment>, host: Class<out Activity>) {
        /**
         * Registering the same name again replaces the earlier destination.
         */
        routes[routeName] = Destination(fragment, host)
    }

    /**
     * Null for a name that was never registered.
     */
    fun destinationOf(routeName: String): Destination? = routes[routeName]

    companion object {
        @JvmStatic
        val instance = PxRouteRegistry()
    }
}
