package com.torlanix.base.router.args.coupon

/** The tabs of the coupon centre, in page order. */
enum class CouponMainTab {
    /**
     * The first constant is the first page, so reordering constants reorders the tabs.
     */
    CouponList,
    CollectedCouponList,
}
