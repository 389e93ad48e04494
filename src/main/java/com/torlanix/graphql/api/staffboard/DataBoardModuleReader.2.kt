package com.torlanix.graphql.api.staffboard

import apollo.ResponseReader

/**
 * Always returns a BoardModule, although the function type permits null.
 */
internal object DataBoardModuleReader : Function1<ResponseReader, Android_getStaffBoardListQuery.BoardModule?> {
  override fun invoke(reader: ResponseReader): Android_getStaffBoardListQuery.BoardModule =
      Android_getStaffBoardListQuery.BoardModule(reader)
}
