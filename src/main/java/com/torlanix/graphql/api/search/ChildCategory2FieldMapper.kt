/*
 * Gives ChildCategory2 a ResponseFieldMapper whose map hands the response reader unchanged to
 * ChildCategory2.invoke, which reads the fields.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ChildCategory2FieldMapper : ResponseFieldMapper<Android_searchFiltersQuery.ChildCategory2> {
  override fun map(responseReader: ResponseReader): Android_searchFiltersQuery.ChildCategory2 =
      Android_searchFiltersQuery.ChildCategory2.invoke(responseReader)
}
