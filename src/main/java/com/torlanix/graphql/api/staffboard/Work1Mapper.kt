/*
 * Maps a response object to Work1 by passing the reader unchanged to Work1.invoke; no state is
 * kept between calls.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Work1Mapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.Work1> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.Work1 =
        Android_getStaffBoardDetailQuery.Work1.invoke(responseReader)
}
