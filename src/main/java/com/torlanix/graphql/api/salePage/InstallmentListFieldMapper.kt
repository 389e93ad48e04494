package com.torlanix.graphql.api.salePage

import a0.m_2
import a0.p_2

/**
 * Maps a response into an InstallmentList by delegating to its companion factory, adding no logic.
 */
class InstallmentListFieldMapper : m_2<Android_salePage_extraQuery.InstallmentList> { override fun map(responseReader: p_2): Android_salePage_extraQuery.InstallmentList { return Android_salePage_extraQuery.InstallmentList.invoke(responseReader) } }
