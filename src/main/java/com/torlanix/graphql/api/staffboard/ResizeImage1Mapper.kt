/*
 * Stateless ResponseFieldMapper that produces a Detail-query ResizeImage1 from a ResponseReader by
 * delegating to its companion invoke, as Content1ResizeImageReader does.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ResizeImage1Mapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.ResizeImage1> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.ResizeImage1 = Android_getStaffBoardDetailQuery.ResizeImage1.invoke(responseReader)
}
