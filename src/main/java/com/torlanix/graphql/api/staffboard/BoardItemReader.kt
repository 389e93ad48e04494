/*
 * Function object that reads one Detail-query Board from a ResponseReader by calling Board's
 * companion invoke; BoardListItemReader passes it to readObject.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object BoardItemReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.Board> {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.Board {
        return Android_getStaffBoardDetailQuery.Board.invoke(reader)
    }
}
