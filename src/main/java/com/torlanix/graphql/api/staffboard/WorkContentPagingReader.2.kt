package com.torlanix.graphql.api.staffboard

import apollo.ResponseReader

/**
 * Always builds a Paging, though the function type allows null.
 */
internal object WorkContentPagingReader : Function1<ResponseReader, Android_getStaffBoardListQuery.Paging?> {
  override fun invoke(reader: ResponseReader): Android_getStaffBoardListQuery.Paging =
      Android_getStaffBoardListQuery.Paging(reader)
}
