package com.torlanix.graphql.api.salePageList

import a0.f_2
import a0.h_2
import a0.k_2
import a0.u_2
import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.torlanix.graphql.api.type.ItemTagFilter
import java.io.IOException
import ur.c_2
import ur.g_2
import y.i_2
import y.l_2
import y.m_2
import y.n_2
import y.o_2
import y.p_2
import y.r_2

/**
 * Only the Int and non-optional fields are always sent; each i_2 field is sent only when its
 * defined flag is set, so the default i_2(null, false) leaves that variable out of the request
 * entirely.
 */
data class Android_getSalePagePagingQuery(
    val shopId: Int,
    val categoryId: Int,
    val salePageListOrderBy: i_2<String> = i_2(null, false),
    val salePageListIsCuratorable: i_2<Boolean> = i_2(null, false),
    val salePageListStartIndex: Int,
    val salePageListCount: Int,
    val locationId: i_2<Int> = i_2(null, false),
    val shippingType: i_2<List<String>> = i_2(null, false),
    val serviceType: i_2<String> = i_2(null, false),
    val tagFilters: i_2<List<ItemTagFilter>> = i_2(null, false),
    val tagShowMore: i_2<Boolean> = i_2(null, false),
    val maxPrice: i_2<Double> = i_2(null, false),
    val minPrice: i_2<Double> = i_2(null, false),
    val payType: i_2<List<String>> = i_2(null, false),
    val includeSalePageGroup: i_2<Boolean> = i_2(null, false)
) : n_2<Android_getSalePagePagingQuery.Data, Android_getSalePagePagingQuery.Data, l_2.b> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): m_2 = OPERATION_NAME

    /**
     * The two flags decide whether the body carries the persisted-query id, the full document, or
     * both.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: r_2
    ): g_2 =
        h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to the full query document without persisted-query handling.
     */
    override fun composeRequestBody(scalarTypeAdapters: r_2): g_2 =
        h_2.a(this, false, true, scalarTypeAdapters)

    /**
     * Same as the overload above, but uses the default scalar adapters r_2.c_4.
     */
    fun composeRequestBody(): g_2 = h_2.a(this, false, true, r_2.c_4)

    @Throws(IOException::class)
    fun parse(source: ur.f_2, scalarTypeAdapters: r_2): o_2<Data> =
        u_2.b(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a buffer so that parsing takes the same path as a streamed source.
     */
    @Throws(IOException::class)
    fun parse(byteString: g_2, scalarTypeAdapters: r_2): o_2<Data> {
        val buffer = c_2()
        buffer.R(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    fun parse(source: ur.f_2): o_2<Data> = parse(source, r_2.c_4)

    @Throws(IOException::class)
    fun parse(byteString: g_2): o_2<Data> = parse(byteString, r_2.c_4)

    /**
     * The response data is used as it is, with no wrapping.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): l_2.b = variables

    override fun responseFieldMapper(): a0.m_2<Data> =
        a0.m_2 { responseReader ->
            Data(responseReader)
        }

    data class SalePageList(
        val __typename: String = "SalePageListResponse",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first and then the fragment fields, which is the same order invoke
         * reads them in.
         */
        fun marshaller(): a0.n_2 =
            a0.n_2 { writer ->
                with(writer) {
                    b(RESPONSE_FIELDS[0], this@SalePageList.__typename)
                    with(this@SalePageList.fragments) {
                        marshaller().marshal(writer)
                    }
                }
            }

        data class Fragments(
            val salePageListResponse: SalePageListResponse
        ) {
            fun marshaller(): a0.n_2 =
                a0.n_2 { writer ->
                    writer.a(this@Fragments.salePageListResponse.marshaller())
                }

            companion object {
                /**
                 * The FRAGMENT entry is keyed on __typename; reader.c decides from it whether the
                 * SalePageListResponse fragment applies.
                 */
                private val RESPONSE_FIELDS: Array<p_2> = arrayOf(
                    p_2(
                        p_2.d_2.FRAGMENT,
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        emptyList()
                    )
                )

                fun Mapper(): a0.m_2<Fragments> =
                    a0.m_2 { responseReader ->
                        Fragments(responseReader)
                    }

                operator fun invoke(reader: a0.p_2): Fragments {
                    // The !! makes a response without the fragment throw instead of building a
                    // SalePageList whose fragments are missing.
                    val salePageListResponse = reader.c(RESPONSE_FIELDS[0]) { responseReader -> SalePageListResponse(responseReader) }!!
                    return Fragments(salePageListResponse)
                }
            }
        }

        companion object {
            /**
             * Both entries are the same __typename field; invoke reads only index 0 and marshaller
             * writes only index 0, so the second entry is never read here.
             */
            private val RESPONSE_FIELDS: Array<p_2> = arrayOf(
                p_2(
                    p_2.d_2.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                p_2(
                    p_2.d_2.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )

            fun Mapper(): a0.m_2<SalePageList> =
                a0.m_2 { responseReader ->
                    SalePageList(responseReader)
                }

            /**
             * The fragment reads from the same reader as the outer object, because the fragment's
             * fields are spread into salePageList and do not sit under a nested key.
             */
            operator fun invoke(reader: a0.p_2): SalePageList {
                // __typename is non-nullable in the field table, so a missing value throws here.
                val __typename = reader.h(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return SalePageList(__typename, fragments)
            }
        }
    }

    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val salePageList: SalePageList?
    ) {
        fun marshaller(): a0.n_2 =
            a0.n_2 { writer ->
                with(writer) {
                    b(RESPONSE_FIELDS[0], this@ShopCategory.__typename)
                    // A null salePageList is written as a null object field rather than being left
                    // out.
                    g(RESPONSE_FIELDS[1], this@ShopCategory.salePageList?.marshaller())
                }
            }

        companion object {
            /**
             * The argument map links each salePageList argument to a variable name in valueMap; a
             * renamed variable must change in three places: here, in valueMap and marshaller, and
             * in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<p_2> = arrayOf(
                p_2(
                    p_2.d_2.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                p_2(
                    p_2.d_2.OBJECT,
                    "salePageList",
                    "salePageList",
                    mapOf(
                        "startIndex" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "salePageListStartIndex"
                        ),
                        "maxCount" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "salePageListCount"
                        ),
                        "orderBy" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "salePageListOrderBy"
                        ),
                        "isCuratorable" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "salePageListIsCuratorable"
                        ),
                        "locationId" to mapOf("kind" to "Variable", "variableName" to "locationId"),
                        "shippingType" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "shippingType"
                        ),
                        "serviceType" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "serviceType"
                        ),
                        "tagFilters" to mapOf("kind" to "Variable", "variableName" to "tagFilters"),
                        "tagShowMore" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "tagShowMore"
                        ),
                        "maxPrice" to mapOf("kind" to "Variable", "variableName" to "maxPrice"),
                        "minPrice" to mapOf("kind" to "Variable", "variableName" to "minPrice"),
                        "payType" to mapOf("kind" to "Variable", "variableName" to "payType"),
                        "includeSalePageGroup" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "includeSalePageGroup"
                        )
                    ),
                    true,
                    emptyList()
                )
            )

            fun Mapper(): a0.m_2<ShopCategory> = a0.m_2 { responseReader ->
                ShopCategory(responseReader)
            }

            operator fun invoke(reader: a0.p_2): ShopCategory {
                val __typename = reader.h(RESPONSE_FIELDS[0])!!
                // salePageList is nullable in the field table and in the query result, so a
                // missing list gives null and not an error.
                val salePageList = reader.d(RESPONSE_FIELDS[1]) { responseReader -> SalePageList(responseReader) }
                return ShopCategory(__typename, salePageList)
            }
        }
    }

    data class Data(
        val shopCategory: ShopCategory?
    ) : l_2.a_2 {
        override fun marshaller(): a0.n_2 =
            a0.n_2 { writer ->
                writer.g(RESPONSE_FIELDS[0], this@Data.shopCategory?.marshaller())
            }

        companion object {
            /**
             * shopCategory takes its arguments from the shopId and categoryId variables, which are
             * always sent.
             */
            private val RESPONSE_FIELDS: Array<p_2> = arrayOf(
                p_2(
                    p_2.d_2.OBJECT,
                    "shopCategory",
                    "shopCategory",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
                        "categoryId" to mapOf("kind" to "Variable", "variableName" to "categoryId")
                    ),
                    true,
                    emptyList()
                )
            )

            fun Mapper(): a0.m_2<Data> = a0.m_2 { responseReader ->
                Data(responseReader)
            }

            operator fun invoke(reader: a0.p_2): Data {
                // shopCategory is nullable, so Data with a null shopCategory means the response
                // had no category for the shopId and categoryId pair.
                val shopCategory = reader.d(RESPONSE_FIELDS[0]) { responseReader -> ShopCategory(responseReader) }
                return Data(shopCategory)
            }
        }
    }

    @Transient
    private val variables: l_2.b = object : l_2.b() {
        // Optional inputs are only sent when flagged as defined (b); their value is held in a.
        override fun valueMap(): Map<String, Any?> {
            val result: MutableMap<String, Any?> = mutableMapOf()
            result["shopId"] = shopId
            result["categoryId"] = categoryId
            // A field that is defined but holds null is still put in the map with a null value,
            // which is not the same as leaving it out.
            if (salePageListOrderBy.b) {
                result["salePageListOrderBy"] = salePageListOrderBy.a
            }
            if (salePageListIsCuratorable.b) {
                result["salePageListIsCuratorable"] = salePageListIsCuratorable.a
            }
            // Start index and count are required Int! variables and are always sent. For example,
            // a start index of 20 and a count of 20 ask for the third page of 20 items.
            result["salePageListStartIndex"] = salePageListStartIndex
            result["salePageListCount"] = salePageListCount
            if (locationId.b) {
                result["locationId"] = locationId.a
            }
            if (shippingType.b) {
                result["shippingType"] = shippingType.a
            }
            if (serviceType.b) {
                result["serviceType"] = serviceType.a
            }
            if (tagFilters.b) {
                result["tagFilters"] = tagFilters.a
            }
            if (tagShowMore.b) {
                result["tagShowMore"] = tagShowMore.a
            }
            if (maxPrice.b) {
                result["maxPrice"] = maxPrice.a
            }
            if (minPrice.b) {
                result["minPrice"] = minPrice.a
            }
            if (payType.b) {
                result["payType"] = payType.a
            }
            if (includeSalePageGroup.b) {
                result["includeSalePageGroup"] = includeSalePageGroup.a
            }
            return result
        }

        // Must write the same keys under the same defined-flag rules as valueMap, so that both
        // views of the variables agree.
        override fun marshaller(): f_2 = f_2 { writer ->
            writer.d("shopId", this@Android_getSalePagePagingQuery.shopId)
            writer.d(
                "categoryId",
                this@Android_getSalePagePagingQuery.categoryId
            )
            if (this@Android_getSalePagePagingQuery.salePageListOrderBy.b) {
                writer.writeString(
                    "salePageListOrderBy",
                    this@Android_getSalePagePagingQuery.salePageListOrderBy.a
                )
            }
            if (this@Android_getSalePagePagingQuery.salePageListIsCuratorable.b) {
                writer.c(
                    "salePageListIsCuratorable",
                    this@Android_getSalePagePagingQuery.salePageListIsCuratorable.a
                )
            }
            writer.d(
                "salePageListStartIndex",
                this@Android_getSalePagePagingQuery.salePageListStartIndex
            )
            writer.d(
                "salePageListCount",
                this@Android_getSalePagePagingQuery.salePageListCount
            )
            if (this@Android_getSalePagePagingQuery.locationId.b) {
                writer.d(
                    "locationId",
                    this@Android_getSalePagePagingQuery.locationId.a
                )
            }
            // A defined but null list is passed to the writer as null; only a non-null list is
            // wrapped in a list writer that writes each item in order.
            if (this@Android_getSalePagePagingQuery.shippingType.b) {
                writer.f(
                    "shippingType",
                    this@Android_getSalePagePagingQuery.shippingType.a?.let { value ->
                        a0.g_2.b { listItemWriter ->
                            value.forEach { value ->
                                listItemWriter.b(value)
                            }
                        }
                    }
                )
            }
            if (this@Android_getSalePagePagingQuery.serviceType.b) {
                writer.writeString(
                    "serviceType",
                    this@Android_getSalePagePagingQuery.serviceType.a
                )
            }
            // Each tag filter writes through its own marshaller; a null element is passed on as
            // null rather than skipped, so the list keeps its length.
            if (this@Android_getSalePagePagingQuery.tagFilters.b) {
                writer.f(
                    "tagFilters",
                    this@Android_getSalePagePagingQuery.tagFilters.a?.let { value ->
                        a0.g_2.b { listItemWriter ->
                            value.forEach { value ->
                                listItemWriter.c(value?.marshaller())
                            }
                        }
                    }
                )
            }
            if (this@Android_getSalePagePagingQuery.tagShowMore.b) {
                writer.c(
                    "tagShowMore",
                    this@Android_getSalePagePagingQuery.tagShowMore.a
                )
            }
            // Prices are written as Doubles to match the Float variables in the query; a defined
            // null is written as null.
            if (this@Android_getSalePagePagingQuery.maxPrice.b) {
                writer.b(
                    "maxPrice",
                    this@Android_getSalePagePagingQuery.maxPrice.a
                )
            }
            if (this@Android_getSalePagePagingQuery.minPrice.b) {
                writer.b(
                    "minPrice",
                    this@Android_getSalePagePagingQuery.minPrice.a
                )
            }
            if (this@Android_getSalePagePagingQuery.payType.b) {
                writer.f(
                    "payType",
                    this@Android_getSalePagePagingQuery.payType.a?.let { value ->
                        a0.g_2.b { listItemWriter ->
                            value.forEach { value ->
                                listItemWriter.b(value)
                            }
                        }
                    }
                )
            }
            if (this@Android_getSalePagePagingQuery.includeSalePageGroup.b) {
                writer.c(
                    "includeSalePageGroup",
                    this@Android_getSalePagePagingQuery.includeSalePageGroup.a
                )
            }
        }
    }

    companion object {
        /**
         * Used when persisted queries are sent; it has to match the QUERY_DOCUMENT string below,
         * so an edit to the document needs a new id.
         */
        const val OPERATION_ID: String =
            "4df6346af71a0f88fa0c88840bda3cb89ead84bffbd6429de41736828996560d"

        /**
         * The text is passed to k_2.a after trimMargin. The variable types here must match the
         * writer calls below: Int! for d, String for writeString, Boolean for c, Float for b, and
         * lists for f.
         */
        val QUERY_DOCUMENT: String = k_2.a(
            """
            |query android_getSalePagePaging(${'$'}shopId: Int!, ${'$'}categoryId: Int!, ${'$'}salePageListOrderBy: String, ${'$'}salePageListIsCuratorable: Boolean, ${'$'}salePageListStartIndex: Int!, ${'$'}salePageListCount: Int!, ${'$'}locationId: Int, ${'$'}shippingType: [String!], ${'$'}serviceType: String, ${'$'}tagFilters: [ItemTagFilter], ${'$'}tagShowMore: Boolean, ${'$'}maxPrice: Float, ${'$'}minPrice: Float, ${'$'}payType: [String!], ${'$'}includeSalePageGroup: Boolean) {
            |  shopCategory(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId) {
            |    __typename
            |    salePageList(startIndex: ${'$'}salePageListStartIndex, maxCount: ${'$'}salePageListCount, orderBy: ${'$'}salePageListOrderBy, isCuratorable: ${'$'}salePageListIsCuratorable, locationId: ${'$'}locationId, shippingType: ${'$'}shippingType, serviceType: ${'$'}serviceType, tagFilters: ${'$'}tagFilters, tagShowMore: ${'$'}tagShowMore, maxPrice: ${'$'}maxPrice, minPrice: ${'$'}minPrice, payType: ${'$'}payType, includeSalePageGroup: ${'$'}includeSalePageGroup) {
            |      __typename
            |      ... SalePageListResponse
            |    }
            |  }
            |}
            |fragment SalePageListResponse on SalePageListResponse {
            |  __typename
            |  dataSource
            |  listModeDef
            |  orderByDef
            |  salePageList {
            |    __typename
            |    ... SalePage
            |  }
            |  shopCategoryId
            |  shopCategoryName
            |  statusDef
            |  totalSize
            |  priceRange {
            |    __typename
            |    max
            |    min
            |  }
            |  tags {
            |    __typename
            |    ...ProductTag
            |  }
            |}
            |fragment SalePage on SalePage {
            |  __typename
            |  salePageId
            |  title
            |  price
            |  isDynamicPic
            |  dynamicPicUrl
            |  picList
            |  picUrl
            |  suggestPrice
            |  sellingStartDateTime
            |  isSoldOut
            |  isComingSoon
            |  soldOutActionType
            |  sellingQty
            |  priceDisplayType
            |  pairsPrice
            |  pairsPoints
            |  displayTags {
            |    __typename
            |    ... DisplayTag
            |  }
            |  salePageGroup {
            |    __typename
            |    groupTitle
            |    groupIconStyle
            |    groupItems {
            |      __typename
            |      salePageId
            |      itemTitle
            |      itemUrl
            |    }
            |  }
            |}
            |fragment DisplayTag on DisplayTagGroup {
            |  __typename
            |  group
            |  keys {
            |    __typename
            |    id
            |    startTime
            |    endTime
            |    picUrl {
            |      __typename
            |      ratioOneToOne
            |    }
            |  }
            |}
            |fragment ProductTag on ItemTag {
            |  __typename
            |  isGroupShowMore
            |  groups {
            |    __typename
            |    groupDisplayName
            |    groupId
            |    isKeyShowMore
            |    keys {
            |      __typename
            |      keyDisplayName
            |      keyId
            |    }
            |  }
            |}
            """.trimMargin()
        )

        val OPERATION_NAME: m_2 = object : m_2 {
            override fun name(): String = "android_getSalePagePaging"
        }
    }
}
