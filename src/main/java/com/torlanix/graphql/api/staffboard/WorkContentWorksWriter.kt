/*
 * Writes a Work1 list element by element; a null list writes no items, and a null element writes a
 * null object.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseWriter

object WorkContentWorksWriter : Function2<List<Android_getStaffBoardDetailQuery.Work1?>?,
    ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(item: List<Android_getStaffBoardDetailQuery.Work1?>?, listItemWriter:
        ResponseWriter.ListItemWriter) {
        item?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
