/*
 * Writes a list of Category1 values, one object item per element, each through that element's
 * marshaller, in list order.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CategoryCategoriesListWriter : Function2<List<Android_searchFiltersQuery.Category1>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<Android_searchFiltersQuery.Category1>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items at all, so callers may pass an absent field unchanged.
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
