/*
 * Maps a ResponseReader to a Work for each query. The Detail mapper follows the same path as
 * DataWorkReader, and both delegate to the Work type.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class WorkMapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.Work> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.Work = Android_getStaffBoardDetailQuery.Work.invoke(responseReader)
}

// The List query's twin.
class ListWorkMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.Work?> {
  /**
   * The override narrows the nullable type argument to a non-null return.
   */
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.Work {
    return Android_getStaffBoardListQuery.Work(responseReader)
  }
}
