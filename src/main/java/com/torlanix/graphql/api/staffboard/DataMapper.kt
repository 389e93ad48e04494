/*
 * Maps a ResponseReader to the Data of the Detail query or the List query by delegating to each
 * Data type's reader-based construction.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.Data> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.Data = Android_getStaffBoardDetailQuery.Data.invoke(responseReader)
}

// The List query's twin.
class ListDataMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.Data?> {
  /**
   * Returns a non-null Data even though the type argument admits null.
   */
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.Data {
    return Android_getStaffBoardListQuery.Data(responseReader)
  }
}
