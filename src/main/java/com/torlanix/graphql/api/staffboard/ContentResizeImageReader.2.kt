package com.torlanix.graphql.api.staffboard

import apollo.ResponseReader

/**
 * Always builds a ResizeImage from the reader, despite the nullable return type.
 */
internal object ContentResizeImageReader : Function1<ResponseReader, Android_getStaffBoardListQuery.ResizeImage?> {
  override fun invoke(reader: ResponseReader): Android_getStaffBoardListQuery.ResizeImage =
      Android_getStaffBoardListQuery.ResizeImage(reader)
}
