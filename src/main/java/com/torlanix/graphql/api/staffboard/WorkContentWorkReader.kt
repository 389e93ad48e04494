/*
 * Builds a Work by passing the response reader straight to the Work constructor, with no reading
 * done here.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object WorkContentWorkReader : Function1<ResponseReader, Android_getStaffBoardListQuery.Work> {
  override fun invoke(reader: ResponseReader): Android_getStaffBoardListQuery.Work = Android_getStaffBoardListQuery.Work(reader)
}
