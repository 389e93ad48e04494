package com.torlanix.data.model.coupon

/** A coupon as the coupon calls answer it; [collected]: the member has it. */
data class Coupon(
    val id: Long,
    val name: String,
    val type: String,
    val platform: String,
    val endAt: String,
    val collected: Boolean,
)

data class CouponListResponse(val coupons: List<Coupon>)

data class KeyInRequest(val code: String)

/** The answer to a keyed-in code: accepted with its coupon, or refused; some coupons need the wallet. */
data class KeyInResponse(val accepted: Boolean, val coupon: Coupon?, val walletActivation: Boolean)
