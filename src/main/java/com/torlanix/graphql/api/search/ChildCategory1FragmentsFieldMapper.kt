/*
 * Builds the Fragments holder of ChildCategory1 from a response reader via Fragments.invoke, and
 * exposes that as a ResponseFieldMapper for callers needing one.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ChildCategory1FragmentsFieldMapper : ResponseFieldMapper<Android_searchFiltersQuery.ChildCategory1.Fragments> {
  override
      fun map(responseReader: ResponseReader): Android_searchFiltersQuery.ChildCategory1.Fragments
      = Android_searchFiltersQuery.ChildCategory1.Fragments.invoke(responseReader)
}
