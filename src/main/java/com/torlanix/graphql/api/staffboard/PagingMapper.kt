/*
 * ResponseFieldMapper adapters that build Paging from a ResponseReader for the Detail and List
 * queries, each delegating to its Paging type's reader-based construction.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PagingMapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.Paging> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.Paging = Android_getStaffBoardDetailQuery.Paging.invoke(responseReader)
}

// The List query's twin.
class ListPagingMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.Paging?> {
  /**
   * Overrides with a non-null return even though the type argument is nullable.
   */
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.Paging {
    return Android_getStaffBoardListQuery.Paging(responseReader)
  }
}
