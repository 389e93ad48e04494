package com.torlanix.graphql.api.salePage

import a0.m_2
import a0.p_2

/**
 * Maps a response into MainInfo by delegating entirely to the MainInfo companion factory.
 */
class MainInfoFieldMapper : m_2<Android_salePage_extraQuery.MainInfo> { override fun map(responseReader: p_2): Android_salePage_extraQuery.MainInfo { return Android_salePage_extraQuery.MainInfo.invoke(responseReader) } }
