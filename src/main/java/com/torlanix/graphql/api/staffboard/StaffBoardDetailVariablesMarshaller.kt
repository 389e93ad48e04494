/*
 * Writes the detail query's variables: shopId, workId and isLoadBoardModule on every call, but the
 * two paging options and the filter list only when they are marked defined.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class StaffBoardDetailVariablesMarshaller(
    private val query: Android_getStaffBoardDetailQuery
) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("shopId", query.shopId)
        // An undefined option leaves its key out of the variables; a defined but null value still
        // writes the key with null, because value?.marshaller() yields null.
        if (query.boardPagingOpts.defined) {
            writer.writeObject("boardPagingOpts", query.boardPagingOpts.value?.marshaller())
        }
        if (query.workPagingOpts.defined) {
            writer.writeObject("workPagingOpts", query.workPagingOpts.value?.marshaller())
        }
        if (query.workFilters.defined) {
            writer.writeList("workFilters", query.workFilters.value?.let { WorkFiltersWriter(it) })
        }
        writer.writeString("workId", query.workId)
        writer.writeBoolean("isLoadBoardModule", query.isLoadBoardModule)
    }
}
