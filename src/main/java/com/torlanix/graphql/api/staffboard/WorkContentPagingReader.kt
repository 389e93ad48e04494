/*
 * Reads a Paging object for the detail query here and for the list query below, passing the reader
 * to that query's Paging type.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

object WorkContentPagingReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.Paging?>  {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.Paging? {
        return Android_getStaffBoardDetailQuery.Paging.invoke(reader)
    }
}

// The List query's twin.
internal object ListWorkContentPagingReader : Function1<ResponseReader, Android_getStaffBoardListQuery.Paging?> {
  override fun invoke(reader: ResponseReader): Android_getStaffBoardListQuery.Paging =
      Android_getStaffBoardListQuery.Paging(reader)
}
