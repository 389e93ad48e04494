/*
 * Builds a BoardContent by passing the whole response reader to the BoardContent constructor, so
 * its fields are read there.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object BoardModuleContentReader : Function1<ResponseReader, Android_getStaffBoardListQuery.BoardContent?> {
  override fun invoke(reader: ResponseReader): Android_getStaffBoardListQuery.BoardContent =
      Android_getStaffBoardListQuery.BoardContent(reader)
}
