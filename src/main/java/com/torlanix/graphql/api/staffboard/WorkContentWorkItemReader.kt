/*
 * Reads one Work1 object at the current response position, leaving all field parsing to
 * Work1.invoke.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

object WorkContentWorkItemReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.Work1?>  {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.Work1? {
        return Android_getStaffBoardDetailQuery.Work1.invoke(reader)
    }
}
