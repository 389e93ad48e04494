/*
 * Reads one Content object at the current response position, leaving field parsing to
 * Content.invoke.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

object WorkContentsItemReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.Content?>  {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.Content? {
        return Android_getStaffBoardDetailQuery.Content.invoke(reader)
    }
}
