package com.torlanix.graphql.api.salePage

import a0.m_2
import a0.p_2

/**
 * Maps a response into a FreeShippingTypeTag by delegating to its companion factory, adding no
 * logic.
 */
class FreeShippingTypeTagFieldMapper : m_2<Android_salePage_extraQuery.FreeShippingTypeTag> { override fun map(responseReader: p_2): Android_salePage_extraQuery.FreeShippingTypeTag { return Android_salePage_extraQuery.FreeShippingTypeTag.invoke(responseReader) } }
