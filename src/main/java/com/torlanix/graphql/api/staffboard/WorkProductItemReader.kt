/*
 * Reads one Product object at the current response position, leaving field parsing to
 * Product.invoke.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

object WorkProductItemReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.Product?>  {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.Product? {
        return Android_getStaffBoardDetailQuery.Product.invoke(reader)
    }
}
