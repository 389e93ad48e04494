/*
 * Writes a list of Content items into the response one element at a time, each through its own
 * marshaller.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseWriter

internal object WorkListWriter : Function2<List<Android_getStaffBoardListQuery.Content?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Android_getStaffBoardListQuery.Content?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list writes no elements, and a null item hands writeObject null instead of a
    // marshaller.
    list?.forEach { listItem: Android_getStaffBoardListQuery.Content? ->
      listItemWriter.writeObject(listItem?.marshaller())
    }
  }
}
