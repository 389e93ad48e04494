/*
 * Stateless ResponseFieldMapper that creates a Detail-query Info from a ResponseReader through
 * Info's companion invoke, as ProductInfoReader also does.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class InfoMapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.Info> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.Info = Android_getStaffBoardDetailQuery.Info.invoke(responseReader)
}
