/*
 * Writes a list of ChildCategory values, giving each element's own marshaller to the list item
 * writer as an object, in list order.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Category1ChildCategoriesListWriter : Function2<List<Android_searchFiltersQuery.ChildCategory>?,
    ResponseWriter.ListItemWriter, Unit> {
  override
      fun invoke(list: List<Android_searchFiltersQuery.ChildCategory>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
    // A null list is skipped, so no items are written, and an empty list also writes nothing.
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
