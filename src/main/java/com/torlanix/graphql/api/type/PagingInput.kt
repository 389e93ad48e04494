/*
 * Builds the paging arguments of a query. The marshaller writes next and length only when their
 * Input is defined, so Input.absent() leaves a field out of the variables instead of sending null.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/** A page request (GraphQL input PagingInput): start at [next], take [length]. */
data class PagingInput(
    val next: Input<Int> = Input.absent(),
    val length: Input<Int> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        if (next.defined) writer.writeInt("next", next.value)
        if (length.defined) writer.writeInt("length", length.value)
    }
}
