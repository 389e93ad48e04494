/*
 * Wraps SearchCategory.invoke as a Function1, so the SearchCategory fragment can be built from a
 * given ResponseReader.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.fragment.SearchCategory

internal object ChildCategory1FragmentsSearchCategoryReader : Function1<ResponseReader,
    SearchCategory> {
  override fun invoke(reader: ResponseReader): SearchCategory = SearchCategory.invoke(reader)
}
