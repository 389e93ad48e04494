/*
 * Writes a Data1 list element by element through each element's marshaller. A null list writes
 * nothing, and null elements pass null to writeObject.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object HotListWriter : (List<Android_salePage_extraQuery.Data1?>?, ResponseWriter.ListItemWriter) -> Unit { override fun invoke(list: List<Android_salePage_extraQuery.Data1?>?, listItemWriter: ResponseWriter.ListItemWriter) { list?.forEach { it ->listItemWriter.writeObject(it?.marshaller()) } } }
