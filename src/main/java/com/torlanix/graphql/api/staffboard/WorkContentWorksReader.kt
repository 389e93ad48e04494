/*
 * Reads each element of a work list as a nested object, with WorkContentWorkReader building the
 * Work from it.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object WorkContentWorksReader : Function1<ResponseReader.ListItemReader, Android_getStaffBoardListQuery.Work> {
  override fun invoke(reader: ResponseReader.ListItemReader): Android_getStaffBoardListQuery.Work = reader.readObject(WorkContentWorkReader)
}
