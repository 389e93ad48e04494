package com.torlanix.graphql.api.staffboard

import apollo.ResponseFieldMapper
import apollo.ResponseReader

/**
 * Root mapper: always constructs Data from the reader, never null.
 */
class DataMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.Data?> {
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.Data {
    return Android_getStaffBoardListQuery.Data(responseReader)
  }
}
