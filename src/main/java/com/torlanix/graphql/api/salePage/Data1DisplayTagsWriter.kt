package com.torlanix.graphql.api.salePage

import a0.t_2

/**
 * A null list writes nothing; null elements are passed through as null marshallers.
 */
object Data1DisplayTagsWriter : (List<Android_salePage_extraQuery.DisplayTag?>?, t_2.a_2) -> Unit { override fun invoke(list: List<Android_salePage_extraQuery.DisplayTag?>?, listItemWriter: t_2.a_2) { list?.forEach { it ->listItemWriter.c(it?.marshaller()) } } }
