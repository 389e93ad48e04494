/*
 * Stateless ResponseFieldMapper that builds a Detail-query Content1 from a ResponseReader by
 * delegating to Content1's companion invoke.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Content1Mapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.Content1> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.Content1 = Android_getStaffBoardDetailQuery.Content1.invoke(responseReader)
}
