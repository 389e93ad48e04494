/*
 * Reader function that builds a Detail-query Work from a ResponseReader through Work's companion
 * invoke, the same path WorkMapper takes.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataWorkReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.Work> {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.Work {
        return Android_getStaffBoardDetailQuery.Work.invoke(reader)
    }
}
