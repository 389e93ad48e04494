package com.torlanix.graphql.api.staffboard

import apollo.ResponseFieldMapper
import apollo.ResponseReader

/**
 * Declared over a nullable BoardModule, but map always constructs and returns one.
 */
class BoardModuleMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.BoardModule?> {
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.BoardModule {
    return Android_getStaffBoardListQuery.BoardModule(responseReader)
  }
}
