package com.torlanix.graphql.api.salePage

import a0.t_2

/**
 * A null list writes nothing; null strings are written through as null items.
 */
object InstallmentListWriter : (List<String?>?, t_2.a_2) -> Unit { override fun invoke(list: List<String?>?, listItemWriter: t_2.a_2) { list?.forEach { it ->listItemWriter.b(it) } } }
