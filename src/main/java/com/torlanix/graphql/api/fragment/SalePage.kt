/*
 * Converts the SalePage GraphQL fragment between Apollo response records and an immutable data
 * class, in both directions. The companion invoke reads every field through a ResponseReader using
 * RESPONSE_FIELDS. The marshaller writes each property back against the entry at the same index,
 * so the array, the constructor order and both index lists must change together. DisplayTag1,
 * SalePageGroup and GroupItem repeat this pattern with their own FIELDS arrays, and the outer
 * reader and writer recurse into them. Only __typename is required at each level; every other
 * field may come back null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.PriceDisplayType

/** fragment SalePage on SalePage: the fields that the queries' documents name. */
data class SalePage(
    val __typename: String = "SalePage",
    val salePageId: Int?,
    val title: String?,
    val price: Double?,
    val isDynamicPic: Boolean?,
    val dynamicPicUrl: String?,
    val picList: List<String?>?,
    val picUrl: String?,
    val suggestPrice: Double?,
    val sellingStartDateTime: String?,
    val isSoldOut: Boolean?,
    val isComingSoon: Boolean?,
    val soldOutActionType: String?,
    val sellingQty: Int?,
    val priceDisplayType: PriceDisplayType?,
    val pairsPrice: Double?,
    val pairsPoints: Int?,
    val displayTags: List<DisplayTag1?>?,
    val salePageGroup: SalePageGroup?
) : GraphqlFragment {
    /**
     * Writes each property against the ResponseField at the index invoke reads it from, so f[3] is
     * price on both sides; reordering the array changes both directions at once.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { w ->
        val f = RESPONSE_FIELDS
        w.writeString(f[0], __typename)
        w.writeInt(f[1], salePageId)
        w.writeString(f[2], title)
        w.writeDouble(f[3], price)
        w.writeBoolean(f[4], isDynamicPic)
        w.writeString(f[5], dynamicPicUrl)
        // The list lambda iterates only when picList is non-null, and each entry, null or not, is
        // passed to writeString as it is.
        w.writeList(f[6], picList) { list, item -> list?.forEach { item.writeString(it) } }
        w.writeString(f[7], picUrl)
        w.writeDouble(f[8], suggestPrice)
        w.writeString(f[9], sellingStartDateTime)
        w.writeBoolean(f[10], isSoldOut)
        w.writeBoolean(f[11], isComingSoon)
        w.writeString(f[12], soldOutActionType)
        w.writeInt(f[13], sellingQty)
        // The enum goes out as its raw string. PriceDisplayType declares only UNKNOWN__, so any
        // value that went through safeValueOf is written back as "UNKNOWN__", not as the server's
        // original text.
        w.writeString(f[14], priceDisplayType?.rawValue)
        w.writeDouble(f[15], pairsPrice)
        w.writeInt(f[16], pairsPoints)
        // Each tag entry is written through DisplayTag1's marshaller; a null entry reaches
        // writeObject as null.
        w.writeList(f[17], displayTags) { list, item -> list?.forEach { item.writeObject(it?.marshaller()) } }
        // The group is a nested object with its own FIELDS array, so its indices are independent
        // of f.
        w.writeObject(f[18], salePageGroup?.marshaller())
    }

    /** An entry of displayTags: __typename and the spread fragment DisplayTag. */
    data class DisplayTag1(val __typename: String = "DisplayTagGroup", val displayTag: DisplayTag) {
        /**
         * Writes __typename into this object, then uses writeFragment to merge the DisplayTag
         * fragment's fields into the same object instead of nesting them under a key.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { w ->
            w.writeString(FIELDS[0], __typename)
            w.writeFragment(displayTag.marshaller())
        }

        companion object {
            /**
             * Index 1 is a fragment marker named __typename; readFragment uses it to read the
             * DisplayTag fields from the same record.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * Both !! throw a NullPointerException when __typename or the fragment is missing, so
             * a tag entry is never built with only some of its parts.
             */
            operator fun invoke(reader: ResponseReader) =
                DisplayTag1(reader.readString(FIELDS[0])!!, reader.readFragment<DisplayTag>(FIELDS[1]) { DisplayTag(it) }!!)
        }
    }

    /**
     * One link of a sale page group; every field except __typename may be null.
     */
    data class GroupItem(val __typename: String = "SalePageGroupItem", val salePageId: Int?, val itemTitle: String?, val itemUrl: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { w ->
            w.writeString(FIELDS[0], __typename)
            w.writeInt(FIELDS[1], salePageId)
            w.writeString(FIELDS[2], itemTitle)
            w.writeString(FIELDS[3], itemUrl)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("itemTitle", "itemTitle", null, true, null),
                ResponseField.forString("itemUrl", "itemUrl", null, true, null)
            )

            /**
             * The arguments follow the constructor order, which matches FIELDS index by index.
             */
            operator fun invoke(reader: ResponseReader) = GroupItem(
                reader.readString(FIELDS[0])!!, reader.readInt(FIELDS[1]), reader.readString(FIELDS[2]), reader.readString(FIELDS[3])
            )
        }
    }

    data class SalePageGroup(
        val __typename: String = "SalePageGroup",
        val groupTitle: String?,
        val groupIconStyle: String?,
        val groupItems: List<GroupItem?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { w ->
            w.writeString(FIELDS[0], __typename)
            w.writeString(FIELDS[1], groupTitle)
            w.writeString(FIELDS[2], groupIconStyle)
            // Each item is written through GroupItem's marshaller, mirroring the readList in
            // invoke.
            w.writeList(FIELDS[3], groupItems) { list, item -> list?.forEach { item.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("groupTitle", "groupTitle", null, true, null),
                ResponseField.forString("groupIconStyle", "groupIconStyle", null, true, null),
                ResponseField.forList("groupItems", "groupItems", null, true, null)
            )

            /**
             * groupItems is read as a list of objects, and each entry is built by GroupItem's
             * invoke from its own reader.
             */
            operator fun invoke(reader: ResponseReader) = SalePageGroup(
                reader.readString(FIELDS[0])!!,
                reader.readString(FIELDS[1]),
                reader.readString(FIELDS[2]),
                reader.readList(FIELDS[3]) { it.readObject<GroupItem> { r -> GroupItem(r) } }
            )
        }
    }

    companion object {
        /**
         * This order fixes every index used by invoke and marshaller. The fourth argument marks
         * nullability: only __typename passes false. priceDisplayType is declared as an enum field
         * but is read and written as a plain string.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("salePageId", "salePageId", null, true, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forDouble("price", "price", null, true, null),
            ResponseField.forBoolean("isDynamicPic", "isDynamicPic", null, true, null),
            ResponseField.forString("dynamicPicUrl", "dynamicPicUrl", null, true, null),
            ResponseField.forList("picList", "picList", null, true, null),
            ResponseField.forString("picUrl", "picUrl", null, true, null),
            ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
            ResponseField.forString("sellingStartDateTime", "sellingStartDateTime", null, true, null),
            ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null),
            ResponseField.forBoolean("isComingSoon", "isComingSoon", null, true, null),
            ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null),
            ResponseField.forInt("sellingQty", "sellingQty", null, true, null),
            ResponseField.forEnum("priceDisplayType", "priceDisplayType", null, true, null),
            ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null),
            ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
            ResponseField.forList("displayTags", "displayTags", null, true, null),
            ResponseField.forObject("salePageGroup", "salePageGroup", null, true, null)
        )

        /**
         * Reads the fields positionally into the constructor. The !! on __typename throws when it
         * is absent, while every other null passes through. The raw priceDisplayType string is
         * mapped by safeValueOf, so an unknown value becomes UNKNOWN__ instead of failing.
         */
        operator fun invoke(reader: ResponseReader): SalePage {
            val f = RESPONSE_FIELDS
            return SalePage(
                reader.readString(f[0])!!,
                reader.readInt(f[1]),
                reader.readString(f[2]),
                reader.readDouble(f[3]),
                reader.readBoolean(f[4]),
                reader.readString(f[5]),
                reader.readList(f[6]) { it.readString() },
                reader.readString(f[7]),
                reader.readDouble(f[8]),
                reader.readString(f[9]),
                reader.readBoolean(f[10]),
                reader.readBoolean(f[11]),
                reader.readString(f[12]),
                reader.readInt(f[13]),
                reader.readString(f[14])?.let { PriceDisplayType.safeValueOf(it) },
                reader.readDouble(f[15]),
                reader.readInt(f[16]),
                reader.readList(f[17]) { it.readObject<DisplayTag1> { r -> DisplayTag1(r) } },
                reader.readObject<SalePageGroup>(f[18]) { SalePageGroup(it) }
            )
        }
    }
}
