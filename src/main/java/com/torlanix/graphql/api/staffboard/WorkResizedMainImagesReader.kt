/*
 * Reads the ResizedMainImages object at the current response position by handing the reader to
 * ResizedMainImages.invoke, which parses its fields.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

object WorkResizedMainImagesReader : Function1<ResponseReader, Android_getStaffBoardDetailQuery.ResizedMainImages?>  {
    override fun invoke(reader: ResponseReader): Android_getStaffBoardDetailQuery.ResizedMainImages? {
        return Android_getStaffBoardDetailQuery.ResizedMainImages.invoke(reader)
    }
}
