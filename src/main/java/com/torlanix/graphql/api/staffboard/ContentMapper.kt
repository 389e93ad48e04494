/*
 * ResponseFieldMapper adapters that build a Content from a ResponseReader, one for each query.
 * They keep no state and only delegate to the Content type.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ContentMapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.Content> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.Content = Android_getStaffBoardDetailQuery.Content.invoke(responseReader)
}

// The List query's twin.
class ListContentMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.Content?> {
  /**
   * The return type narrows the nullable type argument to non-null.
   */
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.Content {
    return Android_getStaffBoardListQuery.Content(responseReader)
  }
}
