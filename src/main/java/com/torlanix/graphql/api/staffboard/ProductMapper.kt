/*
 * Stateless ResponseFieldMapper that produces a Detail-query Product from a ResponseReader and
 * leaves all field reading to Product's companion invoke.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductMapper : ResponseFieldMapper<Android_getStaffBoardDetailQuery.Product> {
    override fun map(responseReader: ResponseReader): Android_getStaffBoardDetailQuery.Product = Android_getStaffBoardDetailQuery.Product.invoke(responseReader)
}
