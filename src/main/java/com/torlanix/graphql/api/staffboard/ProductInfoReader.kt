/*
 * Reader function that builds a Detail-query Info from a ResponseReader through Info's companion
 * invoke, the same path InfoMapper takes.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductInfoReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.Info> {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.Info {
        return Android_getStaffBoardDetailQuery.Info.invoke(reader)
    }
}
