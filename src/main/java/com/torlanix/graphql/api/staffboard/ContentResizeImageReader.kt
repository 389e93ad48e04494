/*
 * Reads a ResizeImage from a ResponseReader for the Detail and List queries. Each object delegates
 * to its query's ResizeImage, along the same paths as ResizeImageMapper and ListResizeImageMapper.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object ContentResizeImageReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.ResizeImage> {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.ResizeImage {
        return Android_getStaffBoardDetailQuery.ResizeImage.invoke(reader)
    }
}

// The List query's twin.
internal object ListContentResizeImageReader : Function1<ResponseReader, Android_getStaffBoardListQuery.ResizeImage?> {
  /**
   * Constructs the List ResizeImage directly, so the result is non-null even though the Function1
   * type allows null.
   */
  override fun invoke(reader: ResponseReader): Android_getStaffBoardListQuery.ResizeImage =
      Android_getStaffBoardListQuery.ResizeImage(reader)
}
