/*
 * Reads one Product list element as a nested object through WorkProductItemReader.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

object WorkProductsListReader : Function1<ResponseReader.ListItemReader, Android_getStaffBoardDetailQuery.Product?>  {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getStaffBoardDetailQuery.Product? {
        // The !! throws NullPointerException if the item reader returns null.
        return reader.readObject { WorkProductItemReader(it)!! }
    }
}
