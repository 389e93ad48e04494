package routes

import android.content.Context
import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import routing.Router

/** What the coupon route opens with: its args. */
interface CouponRouteOption {
    fun toArgs(): Bundle
}

/** Builds the coupon centre's route; [open] hands it to the router. */
class CouponRoute {
    private var option: CouponRouteOption? = null

    /**
     * Runs block on this route and returns it, for chaining.
     */
    fun withInfo(block: CouponRoute.() -> Unit) = apply(block)

    fun setOption(option: CouponRouteOption) {
        this.option = option
    }

    /**
     * With no option set, the route carries empty args.
     */
    fun build() = Router.build(ROUTE_NAME, option?.toArgs() ?: Bundle())

    /**
     * Built afresh on each open, so a later setOption takes effect.
     */
    fun open(context: Context?, onLost: ((RouteMeta) -> Unit)?) = build().open(context, onLost)

    companion object {
        const val ROUTE_NAME = Router.ARGS + "coupon.CouponMainActivityV2"
    }
}

fun couponRoute() = CouponRoute()
