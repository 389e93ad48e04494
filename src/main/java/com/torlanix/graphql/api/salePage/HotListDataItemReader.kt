package com.torlanix.graphql.api.salePage

import a0.p_2

/**
 * Each list item is read as a nested object via HotListDataReader, giving Data1.
 */
object HotListDataItemReader : (p_2.a_2) -> Android_salePage_extraQuery.Data1 { override fun invoke(reader: p_2.a_2): Android_salePage_extraQuery.Data1 { return reader.b(HotListDataReader) } }
