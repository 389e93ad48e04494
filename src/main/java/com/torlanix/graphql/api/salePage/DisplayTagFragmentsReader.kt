/*
 * Builds the DisplayTag from the fragment package, not the query's nested type, by forwarding the
 * ResponseReader to its invoke factory.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.fragment.DisplayTag

object DisplayTagFragmentsReader : (ResponseReader) -> DisplayTag { override fun invoke(reader: ResponseReader): DisplayTag { return DisplayTag.invoke(reader) } }
