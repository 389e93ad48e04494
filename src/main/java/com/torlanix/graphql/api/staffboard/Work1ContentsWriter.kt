/*
 * Writes a Content1 list item by item; a null list writes nothing, and a null element writes a
 * null object, since it?.marshaller() is null.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseWriter

object Work1ContentsWriter : Function2<List<Android_getStaffBoardDetailQuery.Content1?>?,
    ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(item: List<Android_getStaffBoardDetailQuery.Content1?>?, listItemWriter:
        ResponseWriter.ListItemWriter) {
        item?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
