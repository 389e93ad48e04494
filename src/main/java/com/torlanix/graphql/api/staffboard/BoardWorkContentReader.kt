package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a nested WorkContent object by delegating to its companion invoke on the same reader.
 */
internal object BoardWorkContentReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.WorkContent> {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.WorkContent {
        return Android_getStaffBoardDetailQuery.WorkContent.invoke(reader)
    }
}
