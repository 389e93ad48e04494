package routing

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta

/** Builds the app's routes by name. */
object Router {
    fun build(routeName: String, args: Bundle): RouteMeta = RouteMeta(routeName, args)
}
