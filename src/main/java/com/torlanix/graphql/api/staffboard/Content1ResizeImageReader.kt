/*
 * Reader function that turns a ResponseReader into a Detail-query ResizeImage1 through that type's
 * companion invoke, the same path ResizeImage1Mapper takes.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object Content1ResizeImageReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.ResizeImage1> {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.ResizeImage1 {
        return Android_getStaffBoardDetailQuery.ResizeImage1.invoke(reader)
    }
}
