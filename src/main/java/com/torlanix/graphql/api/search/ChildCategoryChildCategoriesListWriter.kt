/*
 * Writes a list of ChildCategory1 values, each marshalled by its own marshaller into one object
 * item, in list order.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ChildCategoryChildCategoriesListWriter : Function2<List<Android_searchFiltersQuery.ChildCategory1>?,
    ResponseWriter.ListItemWriter, Unit> {
  override
      fun invoke(list: List<Android_searchFiltersQuery.ChildCategory1>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
    // A null list writes no items, and an empty list also writes nothing.
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
