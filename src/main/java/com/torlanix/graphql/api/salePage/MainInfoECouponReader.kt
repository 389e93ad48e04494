/*
 * Kotlin function object that builds an Android_salePage_extraQuery.ECoupon from a ResponseReader
 * by forwarding it to ECoupon.invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object MainInfoECouponReader : (ResponseReader) -> Android_salePage_extraQuery.ECoupon { override fun invoke(reader: ResponseReader): Android_salePage_extraQuery.ECoupon { return Android_salePage_extraQuery.ECoupon.invoke(reader) } }
