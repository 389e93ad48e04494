package routeext

import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import routes.Routes

/** Routes built on [Routes]. */
object RouteExtensions {
    fun toLoyaltyPoint(routes: Routes) = RouteMeta("com.torlanix.base.router.args.LoyaltyPointFragment")

    fun toWebActivity(routes: Routes, args: WebActivityArgs) = RouteMeta("com.torlanix.base.router.args.WebActivity", args.toBundle())
}
