/*
 * Maps a response reader to a Category by handing it to Category.invoke, giving the type a
 * ResponseFieldMapper.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CategoryFieldMapper : ResponseFieldMapper<Android_searchFiltersQuery.Category> {
  override fun map(responseReader: ResponseReader): Android_searchFiltersQuery.Category =
      Android_searchFiltersQuery.Category.invoke(responseReader)
}
