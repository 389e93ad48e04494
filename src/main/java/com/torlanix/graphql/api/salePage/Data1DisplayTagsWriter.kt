/*
 * Writes a DisplayTag list element by element through each element's marshaller. A null list
 * writes nothing, and a null element passes null to writeObject.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object Data1DisplayTagsWriter : (List<Android_salePage_extraQuery.DisplayTag?>?, ResponseWriter.ListItemWriter) -> Unit { override fun invoke(list: List<Android_salePage_extraQuery.DisplayTag?>?, listItemWriter: ResponseWriter.ListItemWriter) { list?.forEach { it ->listItemWriter.writeObject(it?.marshaller()) } } }
