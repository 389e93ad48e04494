package com.torlanix.graphql.api.salePage

import a0.p_2

/**
 * HotList entries are Data1 objects, so each one is read through the Data1 factory.
 */
object HotListDataReader : (p_2) -> Android_salePage_extraQuery.Data1 { override fun invoke(reader: p_2): Android_salePage_extraQuery.Data1 { return Android_salePage_extraQuery.Data1.invoke(reader) } }
