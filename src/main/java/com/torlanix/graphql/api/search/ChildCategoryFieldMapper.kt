/*
 * Maps a response reader to a ChildCategory by handing it to ChildCategory.invoke, giving the type
 * a ResponseFieldMapper.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ChildCategoryFieldMapper : ResponseFieldMapper<Android_searchFiltersQuery.ChildCategory> {
  override fun map(responseReader: ResponseReader): Android_searchFiltersQuery.ChildCategory =
      Android_searchFiltersQuery.ChildCategory.invoke(responseReader)
}
