package com.torlanix.graphql.api.staffboard

import apollo.ResponseReader

/**
 * Builds the Paging object from a reader positioned on it.
 */
object WorkContentPagingReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.Paging?>  {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.Paging? {
        return Android_getStaffBoardDetailQuery.Paging.invoke(reader)
    }
}
