/*
 * Reads one list element as a nested object through CategoryCategoriesReader, which turns the
 * element's reader into a Category1.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseReader

internal object CategoryCategoriesListItemReader : Function1<ResponseReader.ListItemReader,
    Android_searchFiltersQuery.Category1> {
  override fun invoke(reader: ResponseReader.ListItemReader): Android_searchFiltersQuery.Category1 =
      reader.readObject(CategoryCategoriesReader)
}
