/*
 * Gives ChildCategory1 a ResponseFieldMapper whose map hands the response reader unchanged to
 * ChildCategory1.invoke, which reads the fields.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ChildCategory1FieldMapper : ResponseFieldMapper<Android_searchFiltersQuery.ChildCategory1> {
  override fun map(responseReader: ResponseReader): Android_searchFiltersQuery.ChildCategory1 =
      Android_searchFiltersQuery.ChildCategory1.invoke(responseReader)
}
