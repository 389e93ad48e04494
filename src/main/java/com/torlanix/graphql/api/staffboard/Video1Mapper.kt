/*
 * Stateless ResponseFieldMapper that builds a Detail-query Video1 from a ResponseReader through
 * its companion invoke, as Content1VideoReader does.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Video1Mapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.Video1> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.Video1 = Android_getStaffBoardDetailQuery.Video1.invoke(responseReader)
}
