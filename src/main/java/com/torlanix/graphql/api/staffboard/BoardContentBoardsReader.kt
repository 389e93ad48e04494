/*
 * Reads each element of a board list as a nested object, with BoardContentBoardReader building the
 * Board from it.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object BoardContentBoardsReader : Function1<ResponseReader.ListItemReader, Android_getStaffBoardListQuery.Board> {
  override fun invoke(reader: ResponseReader.ListItemReader): Android_getStaffBoardListQuery.Board = reader.readObject(BoardContentBoardReader)
}
