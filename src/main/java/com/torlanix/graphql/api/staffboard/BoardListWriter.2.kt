package com.torlanix.graphql.api.staffboard

import apollo.ResponseWriter

/**
 * A null list writes no items; a null element is passed as writeObject(null) and keeps its slot.
 */
internal object BoardListWriter : Function2<List<Android_getStaffBoardListQuery.Board?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Android_getStaffBoardListQuery.Board?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // Order is preserved, so the written list matches the input item by item.
    list?.forEach { listItem: Android_getStaffBoardListQuery.Board? ->
      listItemWriter.writeObject(listItem?.marshaller())
    }
  }
}
