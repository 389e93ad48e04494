package com.torlanix.graphql.api.staffboard

import apollo.ResponseReader

/**
 * Builds a Video from the nested object; never returns null here.
 */
internal object ContentVideoReader : Function1<ResponseReader, Android_getStaffBoardListQuery.Video?> {
  override fun invoke(reader: ResponseReader): Android_getStaffBoardListQuery.Video =
      Android_getStaffBoardListQuery.Video(reader)
}
