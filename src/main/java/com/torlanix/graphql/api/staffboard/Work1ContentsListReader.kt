/*
 * Reads one Content1 list element as a nested object through Work1ContentReader.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

object Work1ContentsListReader : Function1<ResponseReader.ListItemReader, Android_getStaffBoardDetailQuery.Content1?>  {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getStaffBoardDetailQuery.Content1? {
        // The !! throws NullPointerException if the item reader yields null.
        return reader.readObject { Work1ContentReader(it)!! }
    }
}
