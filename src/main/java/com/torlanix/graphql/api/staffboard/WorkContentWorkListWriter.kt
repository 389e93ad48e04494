/*
 * Writes a list of Work items into the response one element at a time, each through its own
 * marshaller.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseWriter

internal object WorkContentWorkListWriter : Function2<List<Android_getStaffBoardListQuery.Work?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Android_getStaffBoardListQuery.Work?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list writes no elements, and a null item hands writeObject null instead of a
    // marshaller.
    list?.forEach { listItem: Android_getStaffBoardListQuery.Work? ->
      listItemWriter.writeObject(listItem?.marshaller())
    }
  }
}
