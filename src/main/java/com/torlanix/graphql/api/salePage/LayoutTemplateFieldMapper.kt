package com.torlanix.graphql.api.salePage

import a0.m_2
import a0.p_2

/**
 * Maps a response into a LayoutTemplate by delegating to its companion factory, adding no logic.
 */
class LayoutTemplateFieldMapper : m_2<Android_salePage_extraQuery.LayoutTemplate> { override fun map(responseReader: p_2): Android_salePage_extraQuery.LayoutTemplate { return Android_salePage_extraQuery.LayoutTemplate.invoke(responseReader) } }
