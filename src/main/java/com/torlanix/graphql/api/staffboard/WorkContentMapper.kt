/*
 * Two stateless mappers, one per query, each builds its WorkContent by passing the reader to that
 * query's WorkContent type.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class WorkContentMapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.WorkContent> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.WorkContent =
        Android_getStaffBoardDetailQuery.WorkContent.invoke(responseReader)
}

// The List query's twin.
class ListWorkContentMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.WorkContent?> {
  /**
   * Though the type argument is nullable, this override narrows the return to non-null, which
   * Kotlin allows.
   */
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.WorkContent {
    return Android_getStaffBoardListQuery.WorkContent(responseReader)
  }
}
