/*
 * Maps the SalePageListResponse fragment, one page of a category's listing, between Apollo
 * response records and a data class. The companion invoke reads the listing settings, totalSize,
 * priceRange, tags and the sale pages by index from RESPONSE_FIELDS, and marshaller writes them
 * back in the same order. Each salePageList entry wraps a full SalePage fragment and each tag
 * wraps a ProductTag fragment, so parsing one response recurses through SalePage's own reader.
 * Only __typename is required; a missing wrapped fragment throws.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/** fragment SalePageListResponse on SalePageListResponse: a page of a category's sale pages and its facts. */
data class SalePageListResponse(
    val __typename: String = "SalePageListResponse",
    val dataSource: String?,
    val listModeDef: String?,
    val orderByDef: String?,
    val salePageList: List<SalePageList?>?,
    val shopCategoryId: Int?,
    val shopCategoryName: String?,
    val statusDef: String?,
    val totalSize: Int?,
    val priceRange: PriceRange?,
    val tags: List<Tag?>?
) : GraphqlFragment {
    /**
     * Writes fields by the same indices that invoke reads: f[4] is salePageList and f[10] is tags.
     * Their list lambdas iterate only when the list is non-null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { w ->
        val f = RESPONSE_FIELDS
        w.writeString(f[0], __typename)
        w.writeString(f[1], dataSource)
        w.writeString(f[2], listModeDef)
        w.writeString(f[3], orderByDef)
        // Each sale page entry is written through SalePageList's marshaller, which in turn writes
        // the whole SalePage fragment.
        w.writeList(f[4], salePageList) { list, item -> list?.forEach { item.writeObject(it?.marshaller()) } }
        w.writeInt(f[5], shopCategoryId)
        w.writeString(f[6], shopCategoryName)
        w.writeString(f[7], statusDef)
        w.writeInt(f[8], totalSize)
        // priceRange is a nested object with its own FIELDS; a null range passes a null
        // marshaller.
        w.writeObject(f[9], priceRange?.marshaller())
        w.writeList(f[10], tags) { list, item -> list?.forEach { item.writeObject(it?.marshaller()) } }
    }

    /** An entry of salePageList: __typename and the spread fragment SalePage. */
    data class SalePageList(val __typename: String = "SalePage", val salePage: SalePage) {
        /**
         * Writes __typename, then merges the SalePage fragment's fields into this same object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { w ->
            w.writeString(FIELDS[0], __typename)
            w.writeFragment(salePage.marshaller())
        }

        companion object {
            /**
             * Index 1 is the fragment marker that readFragment uses to read SalePage from the same
             * record.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * Both !! throw when __typename or the SalePage fragment is missing, so one bad entry
             * fails the read of the whole list.
             */
            operator fun invoke(reader: ResponseReader) =
                SalePageList(reader.readString(FIELDS[0])!!, reader.readFragment<SalePage>(FIELDS[1]) { SalePage(it) }!!)
        }
    }

    /** An entry of tags: __typename and the spread fragment ProductTag. */
    data class Tag(val __typename: String = "ItemTag", val productTag: ProductTag) {
        /**
         * Same shape as SalePageList: __typename first, then the ProductTag fields merged into the
         * object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { w ->
            w.writeString(FIELDS[0], __typename)
            w.writeFragment(productTag.marshaller())
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * Throws through !! when __typename or the ProductTag fragment is absent.
             */
            operator fun invoke(reader: ResponseReader) =
                Tag(reader.readString(FIELDS[0])!!, reader.readFragment<ProductTag>(FIELDS[1]) { ProductTag(it) }!!)
        }
    }

    /**
     * The listing's lower and upper price bounds; each may be null on its own.
     */
    data class PriceRange(val __typename: String = "PriceRange", val max: Double?, val min: Double?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { w ->
            w.writeString(FIELDS[0], __typename)
            w.writeDouble(FIELDS[1], max)
            w.writeDouble(FIELDS[2], min)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("max", "max", null, true, null),
                ResponseField.forDouble("min", "min", null, true, null)
            )

            /**
             * Reads max before min, matching FIELDS indices 1 and 2 and the constructor order.
             */
            operator fun invoke(reader: ResponseReader) =
                PriceRange(reader.readString(FIELDS[0])!!, reader.readDouble(FIELDS[1]), reader.readDouble(FIELDS[2]))
        }
    }

    companion object {
        /**
         * Defines the indices shared by invoke and marshaller; only __typename is non-nullable
         * (the fourth argument is false).
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("dataSource", "dataSource", null, true, null),
            ResponseField.forString("listModeDef", "listModeDef", null, true, null),
            ResponseField.forString("orderByDef", "orderByDef", null, true, null),
            ResponseField.forList("salePageList", "salePageList", null, true, null),
            ResponseField.forInt("shopCategoryId", "shopCategoryId", null, true, null),
            ResponseField.forString("shopCategoryName", "shopCategoryName", null, true, null),
            ResponseField.forString("statusDef", "statusDef", null, true, null),
            ResponseField.forInt("totalSize", "totalSize", null, true, null),
            ResponseField.forObject("priceRange", "priceRange", null, true, null),
            ResponseField.forList("tags", "tags", null, true, null)
        )

        /**
         * Builds the response positionally. salePageList and tags are read with readObject per
         * entry, so each element gets its own reader for its nested fragment. totalSize is taken
         * as the server sends it and is not checked against the list's length.
         */
        operator fun invoke(reader: ResponseReader): SalePageListResponse {
            val f = RESPONSE_FIELDS
            return SalePageListResponse(
                reader.readString(f[0])!!,
                reader.readString(f[1]),
                reader.readString(f[2]),
                reader.readString(f[3]),
                reader.readList(f[4]) { it.readObject<SalePageList> { r -> SalePageList(r) } },
                reader.readInt(f[5]),
                reader.readString(f[6]),
                reader.readString(f[7]),
                reader.readInt(f[8]),
                reader.readObject<PriceRange>(f[9]) { PriceRange(it) },
                reader.readList(f[10]) { it.readObject<Tag> { r -> Tag(r) } }
            )
        }
    }
}
