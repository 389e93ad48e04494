/*
 * Reads one list element as a nested object and delegates to MainInfoECouponReader, returning one
 * ECoupon per element.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object MainInfoECouponsItemReader : (ResponseReader.ListItemReader) -> Android_salePage_extraQuery.ECoupon { override fun invoke(reader: ResponseReader.ListItemReader): Android_salePage_extraQuery.ECoupon { return reader.readObject(MainInfoECouponReader) } }
