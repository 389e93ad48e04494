/*
 * Wraps Category1.invoke as a Function1 over ResponseReader, for use with readObject when list
 * elements are read.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseReader

internal object CategoryCategoriesReader : Function1<ResponseReader,
    Android_searchFiltersQuery.Category1> {
  override fun invoke(reader: ResponseReader): Android_searchFiltersQuery.Category1 =
      Android_searchFiltersQuery.Category1.invoke(reader)
}
