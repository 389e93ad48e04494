package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the BoardModule object nested in Data by delegating to its companion invoke.
 */
internal object DataBoardModuleReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.BoardModule> {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.BoardModule {
        return Android_getStaffBoardDetailQuery.BoardModule.invoke(reader)
    }
}
