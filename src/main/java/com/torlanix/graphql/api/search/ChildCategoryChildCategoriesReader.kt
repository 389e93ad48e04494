/*
 * Wraps ChildCategory1.invoke as a Function1 over ResponseReader, so readObject calls can build
 * each ChildCategory1 through it.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseReader

internal object ChildCategoryChildCategoriesReader : Function1<ResponseReader,
    Android_searchFiltersQuery.ChildCategory1> {
  override fun invoke(reader: ResponseReader): Android_searchFiltersQuery.ChildCategory1 =
      Android_searchFiltersQuery.ChildCategory1.invoke(reader)
}
