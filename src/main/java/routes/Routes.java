/*
 * Static builders for the coupon routes. Each puts its parameters into a new bundle under fixed
 * keys and names the route as the shared prefix plus the screen name.
 */
package routes;

import android.os.Bundle;
import com.torlanix.nineyirouter.RouteMeta;
import routing.Router;

/** Builds the routes of the coupon screens (outside this code base): the router opens or hands them on. */
public final class Routes {
    public static final Routes INSTANCE = new Routes();
    static final String ARGS = Router.ARGS;

    public static RouteMeta toCouponDetail(int couponId, boolean fromShare) {
        Bundle args = new Bundle();
        args.putInt("couponId", couponId);
        args.putBoolean("fromShare", fromShare);
        return Router.build(ARGS + "CouponDetailFragment", args);
    }

    /**
     * slaveId is stored as a long. Here and in toMyECoupon the string arguments may be null, since
     * Bundle stores null strings.
     */
    public static RouteMeta toECouponDetail(int couponId, long slaveId, String from) {
        Bundle args = new Bundle();
        args.putInt("couponId", couponId);
        args.putLong("slaveId", slaveId);
        args.putString("from", from);
        return Router.build(ARGS + "ECouponDetailFragment", args);
    }

    public static RouteMeta toMyECoupon(String tab, String type) {
        Bundle args = new Bundle();
        args.putString("tab", tab);
        args.putString("type", type);
        return Router.build(ARGS + "MyECouponFragment", args);
    }
}
