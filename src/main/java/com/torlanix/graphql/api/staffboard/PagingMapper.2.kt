package com.torlanix.graphql.api.staffboard

import apollo.ResponseFieldMapper
import apollo.ResponseReader

/**
 * Declared over a nullable Paging, but map always builds one from the reader.
 */
class PagingMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.Paging?> {
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.Paging {
    return Android_getStaffBoardListQuery.Paging(responseReader)
  }
}
