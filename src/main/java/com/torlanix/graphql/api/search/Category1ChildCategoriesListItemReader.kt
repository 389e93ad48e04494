/*
 * Reads one list element as a nested object, passing the element's reader to
 * Category1ChildCategoriesReader, which builds the ChildCategory from it.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseReader

internal object Category1ChildCategoriesListItemReader : Function1<ResponseReader.ListItemReader,
    Android_searchFiltersQuery.ChildCategory> {
  override fun invoke(reader: ResponseReader.ListItemReader): Android_searchFiltersQuery.ChildCategory =
      reader.readObject(Category1ChildCategoriesReader)
}
