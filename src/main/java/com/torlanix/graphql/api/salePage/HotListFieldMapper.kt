package com.torlanix.graphql.api.salePage

import a0.m_2
import a0.p_2

/**
 * Maps a response into a HotList by delegating entirely to its companion factory.
 */
class HotListFieldMapper : m_2<Android_salePage_extraQuery.HotList> { override fun map(responseReader: p_2): Android_salePage_extraQuery.HotList { return Android_salePage_extraQuery.HotList.invoke(responseReader) } }
