/*
 * Function objects that read a WorkContent from a ResponseReader, one for the Detail query and one
 * for the List query, each delegating to the matching WorkContent type.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object BoardWorkContentReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.WorkContent> {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.WorkContent {
        return Android_getStaffBoardDetailQuery.WorkContent.invoke(reader)
    }
}

// The List query's twin.
internal object ListBoardWorkContentReader : Function1<ResponseReader, Android_getStaffBoardListQuery.WorkContent?> {
  /**
   * The expression body constructs the List WorkContent directly, and the nullable result type in
   * Function1 still accepts that non-null value.
   */
  override fun invoke(reader: ResponseReader): Android_getStaffBoardListQuery.WorkContent =
      Android_getStaffBoardListQuery.WorkContent(reader)
}
