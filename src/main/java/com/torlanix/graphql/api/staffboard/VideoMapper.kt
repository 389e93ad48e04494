/*
 * ResponseFieldMapper adapters that produce a Video from a ResponseReader for the Detail and List
 * queries, each delegating to its own Video type's reader-based construction.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class VideoMapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.Video> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.Video = Android_getStaffBoardDetailQuery.Video.invoke(responseReader)
}

// The List query's twin.
class ListVideoMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.Video?> {
  /**
   * Returns a non-null value despite the nullable type argument.
   */
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.Video {
    return Android_getStaffBoardListQuery.Video(responseReader)
  }
}
