package com.torlanix.graphql.api.salePage

import a0.p_2

/**
 * Each coupon list item is read as a nested object via MainInfoECouponReader.
 */
object MainInfoECouponsItemReader : (p_2.a_2) -> Android_salePage_extraQuery.ECoupon { override fun invoke(reader: p_2.a_2): Android_salePage_extraQuery.ECoupon { return reader.b(MainInfoECouponReader) } }
