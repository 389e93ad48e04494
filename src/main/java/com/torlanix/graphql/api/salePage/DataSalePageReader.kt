/*
 * Kotlin function object that builds an Android_salePage_extraQuery.SalePage from a ResponseReader
 * by forwarding it to SalePage.invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object DataSalePageReader : (ResponseReader) -> Android_salePage_extraQuery.SalePage { override fun invoke(reader: ResponseReader): Android_salePage_extraQuery.SalePage { return Android_salePage_extraQuery.SalePage.invoke(reader) } }
