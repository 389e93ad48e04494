/*
 * Reads each list element as a plain string with readString, with no nested object involved.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object InstallmentListBankItemReader : (ResponseReader.ListItemReader) -> String { override fun invoke(reader: ResponseReader.ListItemReader): String { return reader.readString() } }
