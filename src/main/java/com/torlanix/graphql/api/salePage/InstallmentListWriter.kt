/*
 * Writes a string list element by element with writeString. Null elements are passed through as
 * null, and a null list writes nothing.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object InstallmentListWriter : (List<String?>?, ResponseWriter.ListItemWriter) -> Unit { override fun invoke(list: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) { list?.forEach { it ->listItemWriter.writeString(it) } } }
