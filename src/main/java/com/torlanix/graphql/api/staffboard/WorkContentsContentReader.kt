/*
 * Builds a Content by passing the response reader straight to the Content constructor, which reads
 * its fields.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader

internal object WorkContentsContentReader : Function1<ResponseReader, Android_getStaffBoardListQuery.Content> {
  override fun invoke(reader: ResponseReader): Android_getStaffBoardListQuery.Content =
      Android_getStaffBoardListQuery.Content(reader)
}
