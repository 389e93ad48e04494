/*
 * ResponseFieldMapper for Android_salePage_extraQuery.ECoupon: map forwards the reader to
 * ECoupon.invoke, so all field reading happens in that factory.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ECouponFieldMapper : ResponseFieldMapper<Android_salePage_extraQuery.ECoupon> { override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.ECoupon { return Android_salePage_extraQuery.ECoupon.invoke(responseReader) } }
