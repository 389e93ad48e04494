package mycoupon

import com.torlanix.retrofit.TorlaNixApiClient
import couponfilteroption.CouponFilterOption
import couponlist.CouponListViewModel

/** The member's collected coupons for [filterOption]. */
class MyCouponViewModel :
    CouponListViewModel(CouponFilterOption.DEFAULT_COLLECTED_COUPON_LIST, TorlaNixApiClient::getMemberCouponList)
