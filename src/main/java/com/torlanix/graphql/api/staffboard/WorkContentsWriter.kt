/*
 * Writes a Content list element by element; a null list writes nothing, and each null element
 * becomes a null object via it?.marshaller().
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseWriter

object WorkContentsWriter : Function2<List<Android_getStaffBoardDetailQuery.Content?>?,
    ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(item: List<Android_getStaffBoardDetailQuery.Content?>?, listItemWriter:
        ResponseWriter.ListItemWriter) {
        item?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
