/*
 * Reader function that builds a Detail-query BoardContent from a ResponseReader through
 * BoardContent's companion invoke, the same path BoardContentMapper takes.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object BoardModuleBoardContentReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.BoardContent> {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.BoardContent {
        return Android_getStaffBoardDetailQuery.BoardContent.invoke(reader)
    }
}
