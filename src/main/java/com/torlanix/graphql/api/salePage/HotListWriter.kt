package com.torlanix.graphql.api.salePage

import a0.t_2

/**
 * A null list writes nothing; each null Data1 element is written as a null marshaller.
 */
object HotListWriter : (List<Android_salePage_extraQuery.Data1?>?, t_2.a_2) -> Unit { override fun invoke(list: List<Android_salePage_extraQuery.Data1?>?, listItemWriter: t_2.a_2) { list?.forEach { it ->listItemWriter.c(it?.marshaller()) } } }
