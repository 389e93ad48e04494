/*
 * Reads one list element as a nested object, letting ChildCategory1ChildCategoriesReader build a
 * ChildCategory2 from the element's reader.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseReader

internal object ChildCategory1ChildCategoriesListItemReader : Function1<ResponseReader.ListItemReader,
    Android_searchFiltersQuery.ChildCategory2> {
  override
      fun invoke(reader: ResponseReader.ListItemReader): Android_searchFiltersQuery.ChildCategory2 =
      reader.readObject(ChildCategory1ChildCategoriesReader)
}
