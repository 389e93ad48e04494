package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/** The input ItemTagFilter: the keys chosen in one tag group (the groupId / keyId of fragment ProductTag). */
data class ItemTagFilter(val groupId: String, val keyIds: List<String>) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("groupId", groupId)
        // keyIds is always written in order. An empty list goes out as an empty list, not as null.
        writer.writeList("keyIds", InputFieldWriter.ListWriter { item -> keyIds.forEach { item.writeString(it) } })
    }
}
