package com.torlanix.graphql.api.staffboard

import apollo.ResponseFieldMapper
import apollo.ResponseReader

/**
 * Declared over a nullable type, yet map always returns a new, non-null Board.
 */
class BoardMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.Board?> {
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.Board {
    return Android_getStaffBoardListQuery.Board(responseReader)
  }
}
