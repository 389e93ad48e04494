/*
 * Apollo model of the DisplayTag fragment, holding a tag group, its keys with start and end
 * timestamps, and each key's picture URL. Each level keeps a private RESPONSE_FIELDS array: its
 * companion invoke reads fields from a ResponseReader by those entries, and its marshaller writes
 * the same entries back in the same order. Parsing goes down from the group to Key and PicUrl
 * through nested readObject calls.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.type.CustomType

/** Fragment DisplayTag on DisplayTagGroup, with the fields the queries' documents name. */
data class DisplayTag(
    val __typename: String = "DisplayTagGroup",
    val group: String?,
    val keys: List<Key?>?,
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], group)
        // Each key is written as an object through its own marshaller; a null key passes a null
        // marshaller, and a null list skips the loop.
        writer.writeList(RESPONSE_FIELDS[2], keys) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
    }

    companion object {
        /**
         * Entry order is the index that both the marshaller and the reader use; __typename is the
         * only entry not marked optional.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("group", "group", null, true, null),
            ResponseField.forList("keys", "keys", null, true, null),
        )

        /**
         * The fragment's GraphQL text; its selections match the fields these classes read, down to
         * picUrl's ratioOneToOne.
         */
        val FRAGMENT_DEFINITION: String = "fragment DisplayTag on DisplayTagGroup { __typename group keys { __typename id startTime endTime picUrl { __typename ratioOneToOne } } }"

        /**
         * A missing __typename throws a NullPointerException through the !!; group and keys may be
         * null, and a list may hold null keys.
         */
        operator fun invoke(reader: ResponseReader): DisplayTag = DisplayTag(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readString(RESPONSE_FIELDS[1]),
            reader.readList(RESPONSE_FIELDS[2]) { it.readObject<Key> { Key(it) } },
        )
    }

    data class Key(
        val __typename: String = "DisplayTagKey",
        val id: String?,
        val startTime: NyTimestamp?,
        val endTime: NyTimestamp?,
        val picUrl: PicUrl?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            // The cast holds because forCustomType builds a CustomTypeField; a null timestamp is
            // passed through as it is.
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, startTime)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, endTime)
            // A null picUrl passes a null marshaller to writeObject.
            writer.writeObject(RESPONSE_FIELDS[4], picUrl?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forObject("picUrl", "picUrl", null, true, null),
            )

            /**
             * startTime and endTime are decoded by the adapter registered for
             * CustomType.TIMESTAMP; NyTimestamp.Adapter turns a value of 1500.9 into 1500
             * milliseconds, since BigDecimal.toLong drops the fraction.
             */
            operator fun invoke(reader: ResponseReader): Key = Key(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readCustomType<NyTimestamp>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                reader.readCustomType<NyTimestamp>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                reader.readObject(RESPONSE_FIELDS[4]) { PicUrl(it) },
            )
        }
    }

    data class PicUrl(
        val __typename: String = "DisplayTagPicUrl",
        val ratioOneToOne: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], ratioOneToOne)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("ratioOneToOne", "ratioOneToOne", null, true, null),
            )

            /**
             * Same pattern one level down: __typename is required, and ratioOneToOne may be null.
             */
            operator fun invoke(reader: ResponseReader): PicUrl = PicUrl(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
            )
        }
    }
}
