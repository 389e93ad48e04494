/*
 * Maps a ResponseReader to a ResizeImage for the Detail and List queries. Both mappers are
 * stateless thin delegates, and ContentResizeImageReader follows the same paths.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ResizeImageMapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.ResizeImage> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.ResizeImage = Android_getStaffBoardDetailQuery.ResizeImage.invoke(responseReader)
}

// The List query's twin.
class ListResizeImageMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.ResizeImage?> {
  /**
   * Narrows the nullable type argument to a non-null result.
   */
  override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.ResizeImage {
    return Android_getStaffBoardListQuery.ResizeImage(responseReader)
  }
}
