package com.torlanix.graphql.api

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/** Reads a field the query declares non-null (`Int!`); a missing value fails the parse. */
object ResponseIntReader {
    /**
     * A null read throws NullPointerException instead of returning a default.
     */
    fun read(reader: ResponseReader, field: ResponseField): Int = reader.readInt(field)!!
}
