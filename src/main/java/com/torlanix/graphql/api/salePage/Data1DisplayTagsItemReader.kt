/*
 * Reads one list element as a nested object and hands that object's reader to
 * Data1DisplayTagReader, which builds the DisplayTag it returns.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object Data1DisplayTagsItemReader : (ResponseReader.ListItemReader) -> Android_salePage_extraQuery.DisplayTag { override fun invoke(reader: ResponseReader.ListItemReader): Android_salePage_extraQuery.DisplayTag { return reader.readObject(Data1DisplayTagReader) } }
