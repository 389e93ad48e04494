package com.torlanix.graphql.api.salePage

import a0.p_2

/**
 * Reads one ECoupon object nested under MainInfo through the ECoupon companion factory.
 */
object MainInfoECouponReader : (p_2) -> Android_salePage_extraQuery.ECoupon { override fun invoke(reader: p_2): Android_salePage_extraQuery.ECoupon { return Android_salePage_extraQuery.ECoupon.invoke(reader) } }
