/*
 * Apollo ResponseFieldMapper adapters that build BoardContent from a ResponseReader for the Detail
 * and List queries by handing the reader to each type's own reader-based construction.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BoardContentMapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.BoardContent> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.BoardContent = Android_getStaffBoardDetailQuery.BoardContent.invoke(responseReader)
}

// The List query's twin.
class ListBoardContentMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.BoardContent?> {
  /**
   * Returns a non-null value although the type argument is nullable, which a Kotlin override
   * permits.
   */
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.BoardContent {
    return Android_getStaffBoardListQuery.BoardContent(responseReader)
  }
}
