/*
 * Builds the loyalty-point route and the web screen's route under the screen prefix; the web
 * route's bundle comes from the given args.
 */
package routeext

import com.torlanix.base.router.args.WebActivityArgs
import routes.Routes
import routing.Router

/** Routes built on [Routes]. */
object RouteExtensions {
    fun toLoyaltyPoint(routes: Routes) = Router.build(Router.ARGS + "LoyaltyPointFragment")

    fun toWebActivity(routes: Routes, args: WebActivityArgs) = Router.build(Router.ARGS + "WebActivity", args.toBundle())
}
