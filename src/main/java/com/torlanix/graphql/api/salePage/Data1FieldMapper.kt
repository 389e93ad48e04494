package com.torlanix.graphql.api.salePage

import a0.m_2
import a0.p_2

/**
 * Maps a response into Data1 by delegating entirely to the Data1 companion factory.
 */
class Data1FieldMapper : m_2<Android_salePage_extraQuery.Data1> { override fun map(responseReader: p_2): Android_salePage_extraQuery.Data1 { return Android_salePage_extraQuery.Data1.invoke(responseReader) } }
