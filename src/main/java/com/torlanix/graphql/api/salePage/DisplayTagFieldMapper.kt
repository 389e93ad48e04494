package com.torlanix.graphql.api.salePage

import a0.m_2
import a0.p_2

/**
 * Maps a response into a DisplayTag by delegating to its companion factory, adding no logic.
 */
class DisplayTagFieldMapper : m_2<Android_salePage_extraQuery.DisplayTag> { override fun map(responseReader: p_2): Android_salePage_extraQuery.DisplayTag { return Android_salePage_extraQuery.DisplayTag.invoke(responseReader) } }
