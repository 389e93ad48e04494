/*
 * Wraps ChildCategory.invoke as a Function1 over ResponseReader, so readObject calls can use it to
 * build each ChildCategory.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseReader

internal object Category1ChildCategoriesReader : Function1<ResponseReader,
    Android_searchFiltersQuery.ChildCategory> {
  override fun invoke(reader: ResponseReader): Android_searchFiltersQuery.ChildCategory =
      Android_searchFiltersQuery.ChildCategory.invoke(reader)
}
