/*
 * Builds a Board by passing the response reader straight to the Board constructor, with no reading
 * done here.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object BoardContentBoardReader : Function1<ResponseReader, Android_getStaffBoardListQuery.Board> {
  override fun invoke(reader: ResponseReader): Android_getStaffBoardListQuery.Board = Android_getStaffBoardListQuery.Board(reader)
}
