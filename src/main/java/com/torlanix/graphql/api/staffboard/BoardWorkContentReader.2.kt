package com.torlanix.graphql.api.staffboard

import apollo.ResponseReader

/**
 * Declared over a nullable WorkContent, but invoke always builds a new instance.
 */
internal object BoardWorkContentReader : Function1<ResponseReader, Android_getStaffBoardListQuery.WorkContent?> {
  override fun invoke(reader: ResponseReader): Android_getStaffBoardListQuery.WorkContent =
      Android_getStaffBoardListQuery.WorkContent(reader)
}
