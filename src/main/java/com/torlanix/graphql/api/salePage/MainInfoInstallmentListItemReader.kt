/*
 * Reads one list element as a nested object and delegates to MainInfoInstallmentListReader,
 * returning one InstallmentList per element of the list.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object MainInfoInstallmentListItemReader : (ResponseReader.ListItemReader) -> Android_salePage_extraQuery.InstallmentList { override fun invoke(reader: ResponseReader.ListItemReader): Android_salePage_extraQuery.InstallmentList { return reader.readObject(MainInfoInstallmentListReader) } }
