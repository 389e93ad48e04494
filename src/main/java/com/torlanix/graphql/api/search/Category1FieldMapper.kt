/*
 * Gives Category1 a ResponseFieldMapper by handing the response reader straight to
 * Category1.invoke, which does all of the field reading.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Category1FieldMapper : ResponseFieldMapper<Android_searchFiltersQuery.Category1> {
  override fun map(responseReader: ResponseReader): Android_searchFiltersQuery.Category1 =
      Android_searchFiltersQuery.Category1.invoke(responseReader)
}
