/*
 * Apollo model of the ProductTag fragment: a tag with a show-more flag and groups, each group with
 * its own show-more flag and keys that carry a display name and an id. Every level pairs a private
 * field array with a reader (companion invoke) and a marshaller that index it the same way.
 * Parsing nests from ProductTag to Group to Key through readObject.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/** fragment ProductTag on ItemTag { __typename isGroupShowMore groups { __typename groupDisplayName groupId isKeyShowMore keys { __typename keyDisplayName keyId } } } */
data class ProductTag(
    val __typename: String = "ItemTag",
    val isGroupShowMore: Boolean?,
    val groups: List<Group?>?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], isGroupShowMore)
        // A null group item writes a null object; a null list skips the loop.
        writer.writeList(RESPONSE_FIELDS[2], groups) { list, item -> list?.forEach { item.writeObject(it?.marshaller()) } }
    }

    /**
     * Key has no nested objects, so its three fields are read and written flat in FIELDS order.
     */
    data class Key(val __typename: String = "ItemTagKey", val keyDisplayName: String?, val keyId: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], keyDisplayName)
            writer.writeString(FIELDS[2], keyId)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("keyDisplayName", "keyDisplayName", null, true, null),
                ResponseField.forString("keyId", "keyId", null, true, null)
            )

            /**
             * Throws a NullPointerException when __typename is missing; the name and id may be
             * null.
             */
            operator fun invoke(reader: ResponseReader) =
                Key(reader.readString(FIELDS[0])!!, reader.readString(FIELDS[1]), reader.readString(FIELDS[2]))
        }
    }

    data class Group(
        val __typename: String = "ItemTagGroup",
        val groupDisplayName: String?,
        val groupId: String?,
        val isKeyShowMore: Boolean?,
        val keys: List<Key?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], groupDisplayName)
            writer.writeString(FIELDS[2], groupId)
            writer.writeBoolean(FIELDS[3], isKeyShowMore)
            // Keys are written with Key's marshaller, mirroring how invoke reads them with Key(r).
            writer.writeList(FIELDS[4], keys) { list, item -> list?.forEach { item.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * Indices 0 to 4 here must line up with the writes in marshaller and the reads in
             * invoke; inserting a field means shifting both.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("groupDisplayName", "groupDisplayName", null, true, null),
                ResponseField.forString("groupId", "groupId", null, true, null),
                ResponseField.forBoolean("isKeyShowMore", "isKeyShowMore", null, true, null),
                ResponseField.forList("keys", "keys", null, true, null)
            )

            operator fun invoke(reader: ResponseReader) = Group(
                reader.readString(FIELDS[0])!!,
                reader.readString(FIELDS[1]),
                reader.readString(FIELDS[2]),
                reader.readBoolean(FIELDS[3]),
                reader.readList(FIELDS[4]) { it.readObject<Key> { r -> Key(r) } }
            )
        }
    }

    companion object {
        /**
         * Only __typename is marked non-optional, matching the !! in invoke below.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forBoolean("isGroupShowMore", "isGroupShowMore", null, true, null),
            ResponseField.forList("groups", "groups", null, true, null)
        )

        /**
         * Groups are parsed one by one through Group's reader, which in turn parses its keys, so
         * one call builds the whole tree.
         */
        operator fun invoke(reader: ResponseReader) = ProductTag(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readBoolean(RESPONSE_FIELDS[1]),
            reader.readList(RESPONSE_FIELDS[2]) { it.readObject<Group> { r -> Group(r) } }
        )
    }
}
