/*
 * Writes a Product list element by element; a null list writes nothing, and a null element writes
 * a null object.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseWriter

object WorkProductsWriter : Function2<List<Android_getStaffBoardDetailQuery.Product?>?,
    ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(item: List<Android_getStaffBoardDetailQuery.Product?>?, listItemWriter:
        ResponseWriter.ListItemWriter) {
        item?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
