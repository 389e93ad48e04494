package com.torlanix.graphql.api.staffboard

import apollo.ResponseFieldMapper
import apollo.ResponseReader

/**
 * The nullable type parameter is only a declaration; map never returns null here.
 */
class BoardContentMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.BoardContent?> {
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.BoardContent {
    return Android_getStaffBoardListQuery.BoardContent(responseReader)
  }
}
