/*
 * Turns a full detail-query response into its Data object; the mapper holds no state and hands the
 * reader straight to Data.invoke.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class StaffBoardDetailDataMapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.Data> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.Data =
        Android_getStaffBoardDetailQuery.Data.invoke(responseReader)
}
