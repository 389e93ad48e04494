/*
 * Reads one list element as a nested object, letting ChildCategoryChildCategoriesReader build a
 * ChildCategory1 from the element's reader.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseReader

internal object ChildCategoryChildCategoriesListItemReader : Function1<ResponseReader.ListItemReader,
    Android_searchFiltersQuery.ChildCategory1> {
  override fun invoke(reader: ResponseReader.ListItemReader): Android_searchFiltersQuery.ChildCategory1
      = reader.readObject(ChildCategoryChildCategoriesReader)
}
