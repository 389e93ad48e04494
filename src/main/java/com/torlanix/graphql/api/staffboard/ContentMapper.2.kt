package com.torlanix.graphql.api.staffboard

import apollo.ResponseFieldMapper
import apollo.ResponseReader

/**
 * The nullable type parameter is a declaration only; map never returns null here.
 */
class ContentMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.Content?> {
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.Content {
    return Android_getStaffBoardListQuery.Content(responseReader)
  }
}
