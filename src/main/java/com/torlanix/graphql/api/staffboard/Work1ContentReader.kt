/*
 * Reads one Content1 object at the current response position, leaving all field parsing to
 * Content1.invoke.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

object Work1ContentReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.Content1?>  {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.Content1? {
        return Android_getStaffBoardDetailQuery.Content1.invoke(reader)
    }
}
