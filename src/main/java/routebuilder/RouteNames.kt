package routebuilder

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import routes.Routes

/** Builds a route by its name. */
object RouteNames {
    fun buildRoute(name: String) = RouteMeta(name)

    fun buildRouteWithArgs(name: String, args: Bundle) = RouteMeta(name, args)
}

object MemberRouteExtensions {
    fun toMemberProfile(routes: Routes) = RouteMeta("com.torlanix.base.router.args.MemberProfileFragment")
}
