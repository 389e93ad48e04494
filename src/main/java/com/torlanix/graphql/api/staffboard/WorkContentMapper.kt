package com.torlanix.graphql.api.staffboard

import apollo.ResponseFieldMapper
import apollo.ResponseReader

/**
 * Field mapper for the WorkContent object, delegating to WorkContent.invoke.
 */
class WorkContentMapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.WorkContent> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.WorkContent =
        Android_getStaffBoardDetailQuery.WorkContent.invoke(responseReader)
}
