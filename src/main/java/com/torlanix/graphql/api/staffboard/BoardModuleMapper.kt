/*
 * Maps a ResponseReader to a BoardModule for the Detail and List queries. Neither mapper holds
 * state, and each delegates to its BoardModule type's reader-based construction.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BoardModuleMapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.BoardModule> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.BoardModule = Android_getStaffBoardDetailQuery.BoardModule.invoke(responseReader)
}

// The List query's twin.
class ListBoardModuleMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.BoardModule?> {
  /**
   * The type argument is nullable, but this override returns the constructed value and so never
   * yields null.
   */
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.BoardModule {
    return Android_getStaffBoardListQuery.BoardModule(responseReader)
  }
}
