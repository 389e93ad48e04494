package com.torlanix.graphql.api.staffboard

import apollo.ResponseFieldMapper
import apollo.ResponseReader

/**
 * Declared over a nullable ResizeImage, yet map always returns a new instance.
 */
class ResizeImageMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.ResizeImage?> {
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.ResizeImage {
    return Android_getStaffBoardListQuery.ResizeImage(responseReader)
  }
}
