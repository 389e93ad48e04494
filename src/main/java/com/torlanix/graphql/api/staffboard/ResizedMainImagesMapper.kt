/*
 * Stateless ResponseFieldMapper that builds a Detail-query ResizedMainImages from a ResponseReader
 * and leaves all field reading to that type's companion invoke.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ResizedMainImagesMapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.ResizedMainImages> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.ResizedMainImages = Android_getStaffBoardDetailQuery.ResizedMainImages.invoke(responseReader)
}
