/*
 * Writes Board lists back through an Apollo ListItemWriter for the Detail and List queries, making
 * one writeObject call per element with that Board's marshaller.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseWriter

internal object BoardListWriter : Function2<List<Android_getStaffBoardDetailQuery.Board?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(items: List<Android_getStaffBoardDetailQuery.Board?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing. A null item passes a null marshaller instead of being
        // skipped, so [a, null, b] gives three writeObject calls.
        items?.forEach { item ->
            listItemWriter.writeObject(item?.marshaller())
        }
    }
}

// The List query's twin.
internal object ListBoardListWriter : Function2<List<Android_getStaffBoardListQuery.Board?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Android_getStaffBoardListQuery.Board?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    list?.forEach { listItem: Android_getStaffBoardListQuery.Board? ->
      listItemWriter.writeObject(listItem?.marshaller())
    }
  }
}
