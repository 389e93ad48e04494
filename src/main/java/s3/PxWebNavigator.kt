package s3

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import pg.PxRouteRegistry
import routing.Router

/** Builds the route to a registered screen; opening it is left to [RouteMeta.navigate]. */
fun PxRouteRegistry.navigate(routeName: String, args: Bundle): RouteMeta = Router.build(routeName, args)

object PxWebNavigator {
    // Only builds the route; nothing is opened here.
    fun navigate(routeName: String, args: Bundle): RouteMeta = PxRouteRegistry.instance.navigate(routeName, args)
}
