package com.torlanix.graphql.api.salePage

import a0.m_2
import a0.p_2

/**
 * Maps a response into an ECoupon by delegating entirely to its companion factory.
 */
class ECouponFieldMapper : m_2<Android_salePage_extraQuery.ECoupon> { override fun map(responseReader: p_2): Android_salePage_extraQuery.ECoupon { return Android_salePage_extraQuery.ECoupon.invoke(responseReader) } }
