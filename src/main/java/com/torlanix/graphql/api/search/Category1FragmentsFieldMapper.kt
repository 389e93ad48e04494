/*
 * Builds the Fragments part of Category1 from a response reader by calling Fragments.invoke, and
 * exposes it as a ResponseFieldMapper.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Category1FragmentsFieldMapper : ResponseFieldMapper<Android_searchFiltersQuery.Category1.Fragments> {
  override
      fun map(responseReader: ResponseReader): Android_searchFiltersQuery.Category1.Fragments =
      Android_searchFiltersQuery.Category1.Fragments.invoke(responseReader)
}
