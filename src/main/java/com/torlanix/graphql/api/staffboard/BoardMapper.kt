/*
 * ResponseFieldMapper adapters that produce a Board from a ResponseReader, one per query, each a
 * thin delegate to that Board type's reader-based construction.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BoardMapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.Board> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.Board = Android_getStaffBoardDetailQuery.Board.invoke(responseReader)
}

// The List query's twin.
class ListBoardMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.Board?> {
  /**
   * Narrows the nullable type argument to a non-null return.
   */
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.Board {
    return Android_getStaffBoardListQuery.Board(responseReader)
  }
}
