package com.torlanix.graphql.api.staffboard

import apollo.ResponseFieldMapper
import apollo.ResponseReader

/**
 * Declared over a nullable Work, but map always constructs one from the reader.
 */
class WorkMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.Work?> {
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.Work {
    return Android_getStaffBoardListQuery.Work(responseReader)
  }
}
