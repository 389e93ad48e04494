/*
 * Maps an Apollo response reader to the staff board list query's Data by handing all parsing to
 * Data.invoke.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class StaffBoardListDataMapper : ResponseFieldMapper<Android_getStaffBoardListQuery.Data> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardListQuery.Data = Android_getStaffBoardListQuery.Data.invoke(responseReader)
}
