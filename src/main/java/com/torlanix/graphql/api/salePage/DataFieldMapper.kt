package com.torlanix.graphql.api.salePage

import a0.m_2
import a0.p_2

/**
 * Delegates the whole response mapping to the Data companion factory, so this mapper holds no
 * state.
 */
class DataFieldMapper : m_2<Android_salePage_extraQuery.Data> { override fun map(responseReader: p_2): Android_salePage_extraQuery.Data { return Android_salePage_extraQuery.Data.invoke(responseReader) } }
