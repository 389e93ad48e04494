/*
 * Reads each element of a content list as a nested object, with WorkContentsContentReader building
 * the Content from it.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object WorkContentsReader : Function1<ResponseReader.ListItemReader, Android_getStaffBoardListQuery.Content> {
  override fun invoke(reader: ResponseReader.ListItemReader): Android_getStaffBoardListQuery.Content =
      reader.readObject(WorkContentsContentReader)
}
