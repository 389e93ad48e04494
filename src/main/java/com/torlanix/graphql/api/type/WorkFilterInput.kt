/*
 * Builds a work filter's variables; each of its three fields is written only when its Input is
 * defined, so absent fields are omitted.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/** A work filter (GraphQL input WorkFilterInput): works whose [label] field is one of [salesSellerIds]. */
data class WorkFilterInput(
    val label: Input<String> = Input.absent(),
    val salesSellerIds: Input<List<String?>> = Input.absent(),
    val workFilterType: Input<WorkFilterType> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        if (label.defined) writer.writeString("label", label.value)
        // A defined list that holds null reaches writeList as null instead of a ListWriter.
        // Otherwise every id, null ones included, is written in order.
        if (salesSellerIds.defined) writer.writeList("salesSellerIds", salesSellerIds.value?.let { ids ->
            InputFieldWriter.ListWriter { item -> ids.forEach { item.writeString(it) } }
        })
        // The enum is sent as its rawValue, for example "SINGLE".
        if (workFilterType.defined) writer.writeString("workFilterType", workFilterType.value?.rawValue)
    }
}
