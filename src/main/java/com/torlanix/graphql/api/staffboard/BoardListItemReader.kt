/*
 * Reads one Board element of a response list: readObject gives BoardItemReader the nested object's
 * reader, so each element is built by BoardItemReader.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object BoardListItemReader : Function1<ResponseReader.ListItemReader, Android_getStaffBoardDetailQuery.Board> {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getStaffBoardDetailQuery.Board {
        return reader.readObject<Android_getStaffBoardDetailQuery.Board>(BoardItemReader)
    }
}
