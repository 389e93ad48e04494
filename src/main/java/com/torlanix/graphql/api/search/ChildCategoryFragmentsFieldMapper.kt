/*
 * Builds the Fragments holder of ChildCategory from a response reader via Fragments.invoke, and
 * exposes that as a ResponseFieldMapper for callers needing one.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ChildCategoryFragmentsFieldMapper : ResponseFieldMapper<Android_searchFiltersQuery.ChildCategory.Fragments> {
  override
      fun map(responseReader: ResponseReader): Android_searchFiltersQuery.ChildCategory.Fragments =
      Android_searchFiltersQuery.ChildCategory.Fragments.invoke(responseReader)
}
