package com.torlanix.graphql.api.salePage

import a0.m_2
import a0.p_2

/**
 * Builds the DisplayTag fragments holder from the same reader; the mapper itself keeps no state.
 */
class DisplayTagFragmentsFieldMapper : m_2<Android_salePage_extraQuery.DisplayTag.Fragments> { override fun map(responseReader: p_2): Android_salePage_extraQuery.DisplayTag.Fragments { return Android_salePage_extraQuery.DisplayTag.Fragments.invoke(responseReader) } }
