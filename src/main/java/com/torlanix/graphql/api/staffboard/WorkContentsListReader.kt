/*
 * Reads one Content list element as a nested object through WorkContentsItemReader.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

object WorkContentsListReader : Function1<ResponseReader.ListItemReader, Android_getStaffBoardDetailQuery.Content?>  {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getStaffBoardDetailQuery.Content? {
        // The !! throws NullPointerException if the item reader returns null.
        return reader.readObject { WorkContentsItemReader(it)!! }
    }
}
