package com.torlanix.module.coupon.uiv2

import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.base.router.args.coupon.CouponMainTab
import routes.CouponRouteOption

/** The coupon centre as it opens by default: on the coupon list. */
object CouponMainRouteOption : CouponRouteOption {
    /**
     * Returns a new Bundle on each call, always opening on the CouponList tab.
     */
    override fun toArgs() = CouponMainActivityV2Arg(CouponMainTab.CouponList).toBundle()
}
