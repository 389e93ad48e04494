package com.torlanix.graphql.api.staffboard

import apollo.ResponseFieldMapper
import apollo.ResponseReader

/**
 * Declared over a nullable WorkContent, yet map always returns a new instance.
 */
class WorkContentMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.WorkContent?> {
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.WorkContent {
    return Android_getStaffBoardListQuery.WorkContent(responseReader)
  }
}
