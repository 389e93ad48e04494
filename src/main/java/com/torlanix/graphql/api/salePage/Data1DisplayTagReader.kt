/*
 * Builds an Android_salePage_extraQuery.DisplayTag from a ResponseReader by forwarding to that
 * type's invoke factory, so it fits where a reader function is expected.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object Data1DisplayTagReader : (ResponseReader) -> Android_salePage_extraQuery.DisplayTag { override fun invoke(reader: ResponseReader): Android_salePage_extraQuery.DisplayTag { return Android_salePage_extraQuery.DisplayTag.invoke(reader) } }
