/*
 * Reader function that turns a ResponseReader into a Detail-query Video1 through its companion
 * invoke, matching what Video1Mapper does.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object Content1VideoReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.Video1> {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.Video1 {
        return Android_getStaffBoardDetailQuery.Video1.invoke(reader)
    }
}
