package com.torlanix.graphql.api.staffboard

import apollo.ResponseFieldMapper
import apollo.ResponseReader

/**
 * The nullable type parameter is only a declaration; map always returns a Video.
 */
class VideoMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.Video?> {
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.Video {
    return Android_getStaffBoardListQuery.Video(responseReader)
  }
}
