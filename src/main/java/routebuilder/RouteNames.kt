/*
 * Builds routes by name, with or without args, through the shared router, and the member-profile
 * route under the screen prefix.
 */
package routebuilder

import android.os.Bundle
import routes.Routes
import routing.Router

/** Builds a route by its name. */
object RouteNames {
    fun buildRoute(name: String) = Router.build(name)

    fun buildRouteWithArgs(name: String, args: Bundle) = Router.build(name, args)
}

object MemberRouteExtensions {
    fun toMemberProfile(routes: Routes) = Router.build(Router.ARGS + "MemberProfileFragment")
}
