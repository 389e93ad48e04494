/*
 * Reads one list element as a nested object and delegates to HotListDataReader, yielding an
 * Android_salePage_extraQuery.Data1 per element.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object HotListDataItemReader : (ResponseReader.ListItemReader) -> Android_salePage_extraQuery.Data1 { override fun invoke(reader: ResponseReader.ListItemReader): Android_salePage_extraQuery.Data1 { return reader.readObject(HotListDataReader) } }
