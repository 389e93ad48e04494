/*
 * Function-typed counterpart of Data1FieldMapper: it builds an Android_salePage_extraQuery.Data1
 * by forwarding the reader to Data1.invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object HotListDataReader : (ResponseReader) -> Android_salePage_extraQuery.Data1 { override fun invoke(reader: ResponseReader): Android_salePage_extraQuery.Data1 { return Android_salePage_extraQuery.Data1.invoke(reader) } }
