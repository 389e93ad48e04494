package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes Video parsing as a ResponseFieldMapper; Video1 is a separate type with its own mapper.
 */
class VideoMapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.Video> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.Video = Android_getStaffBoardDetailQuery.Video.invoke(responseReader)
}
