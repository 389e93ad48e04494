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

/**
 * The answer of a coupon list call.
 */
data class CouponListResponse(val coupons: List<Coupon>)

/** A keyed-in code, for the signed-in member of the shop (as the member zone's calls send them). */
data class KeyInRequest(val shopId: Int, val memberCode: String, val code: String)

/** The answer to a keyed-in code: accepted with its coupon, or refused; some coupons need the wallet. */
data class KeyInResponse(val accepted: Boolean, val coupon: Coupon?, val walletActivation: Boolean)
