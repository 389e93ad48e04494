/*
 * Function objects that read a Video from a ResponseReader for each query by delegating to the
 * matching Video type, the same path as VideoMapper and ListVideoMapper.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object ContentVideoReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.Video> {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.Video {
        return Android_getStaffBoardDetailQuery.Video.invoke(reader)
    }
}

// The List query's twin.
internal object ListContentVideoReader : Function1<ResponseReader, Android_getStaffBoardListQuery.Video?> {
  /**
   * The non-null result fits the nullable Function1 return type.
   */
  override fun invoke(reader: ResponseReader): Android_getStaffBoardListQuery.Video =
      Android_getStaffBoardListQuery.Video(reader)
}
