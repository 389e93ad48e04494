/*
 * Reads one Work1 list element as a nested object through WorkContentWorkItemReader.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

object WorkContentWorksListReader : Function1<ResponseReader.ListItemReader, Android_getStaffBoardDetailQuery.Work1?>  {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getStaffBoardDetailQuery.Work1? {
        // The !! throws NullPointerException when the item reader gives null.
        return reader.readObject { WorkContentWorkItemReader(it)!! }
    }
}
