/*
 * Reads a BoardModule from a ResponseReader for the Detail and List queries. Each object delegates
 * to the same BoardModule construction that the BoardModule mappers use.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataBoardModuleReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.BoardModule> {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.BoardModule {
        return Android_getStaffBoardDetailQuery.BoardModule.invoke(reader)
    }
}

// The List query's twin.
internal object ListDataBoardModuleReader : Function1<ResponseReader, Android_getStaffBoardListQuery.BoardModule?> {
  /**
   * Builds the List BoardModule directly, so it never yields null even though the type permits it.
   */
  override fun invoke(reader: ResponseReader): Android_getStaffBoardListQuery.BoardModule =
      Android_getStaffBoardListQuery.BoardModule(reader)
}
