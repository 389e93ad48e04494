/*
 * Wraps ChildCategory2.invoke as a Function1 over ResponseReader, so readObject calls can build
 * each ChildCategory2 through it.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseReader

internal object ChildCategory1ChildCategoriesReader : Function1<ResponseReader,
    Android_searchFiltersQuery.ChildCategory2> {
  override fun invoke(reader: ResponseReader): Android_searchFiltersQuery.ChildCategory2 =
      Android_searchFiltersQuery.ChildCategory2.invoke(reader)
}
