package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/** fragment DisplayTag on DisplayTagGroup { __typename group keys { __typename id startTime endTime picUrl { __typename ratioOneToOne } } } */
data class DisplayTag(
    val __typename: String = "DisplayTagGroup",
    val group: String?,
    val keys: List<Key?>?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], group)
        writer.writeList(RESPONSE_FIELDS[2], keys) { list, item -> list?.forEach { item.writeObject(it?.marshaller()) } }
    }

    data class PicUrl(val __typename: String = "PicUrl", val ratioOneToOne: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], ratioOneToOne)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("ratioOneToOne", "ratioOneToOne", null, true, null)
            )

            operator fun invoke(reader: ResponseReader) = PicUrl(reader.readString(FIELDS[0])!!, reader.readString(FIELDS[1]))
        }
    }

    data class Key(
        val __typename: String = "DisplayTagKey",
        val id: String?,
        val startTime: String?,
        val endTime: String?,
        val picUrl: PicUrl?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], id)
            writer.writeString(FIELDS[2], startTime)
            writer.writeString(FIELDS[3], endTime)
            writer.writeObject(FIELDS[4], picUrl?.marshaller())
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forString("startTime", "startTime", null, true, null),
                ResponseField.forString("endTime", "endTime", null, true, null),
                ResponseField.forObject("picUrl", "picUrl", null, true, null)
            )

            operator fun invoke(reader: ResponseReader) = Key(
                reader.readString(FIELDS[0])!!,
                reader.readString(FIELDS[1]),
                reader.readString(FIELDS[2]),
                reader.readString(FIELDS[3]),
                reader.readObject<PicUrl>(FIELDS[4]) { PicUrl(it) }
            )
        }
    }

    companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("group", "group", null, true, null),
            ResponseField.forList("keys", "keys", null, true, null)
        )

        operator fun invoke(reader: ResponseReader) = DisplayTag(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readString(RESPONSE_FIELDS[1]),
            reader.readList(RESPONSE_FIELDS[2]) { it.readObject<Key> { r -> Key(r) } }
        )
    }
}
