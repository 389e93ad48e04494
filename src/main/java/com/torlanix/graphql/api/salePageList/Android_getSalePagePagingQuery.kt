/*
 * Sends one GraphQL query that asks for a page of sale pages in one shop category, and turns the
 * JSON reply into typed Kotlin objects, using the Apollo runtime. A query instance holds its
 * variables. composeRequestBody passes the instance to OperationRequestBodyComposer, which writes
 * those variables and, when asked, the minified QUERY_DOCUMENT. Every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper. Parsing then goes down Data,
 * ShopCategory, SalePageList and Fragments: each level's invoke reads its own RESPONSE_FIELDS from
 * the same ResponseReader and builds the level below, with the SalePageListResponse fragment at
 * the bottom. Each level's marshaller writes the same fields back in the same order. Variable
 * names must agree across valueMap, the marshaller, the argument maps and the query text.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.torlanix.graphql.api.type.ItemTagFilter
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only the Int and non-optional fields are always sent; each Input field is sent only when its
 * defined flag is set, so the default Input.absent() leaves that variable out of the request
 * entirely.
 */
data class Android_getSalePagePagingQuery(
    val shopId: Int,
    val categoryId: Int,
    val salePageListOrderBy: Input<String> = Input.absent(),
    val salePageListIsCuratorable: Input<Boolean> = Input.absent(),
    val salePageListStartIndex: Int,
    val salePageListCount: Int,
    val locationId: Input<Int> = Input.absent(),
    val shippingType: Input<List<String>> = Input.absent(),
    val serviceType: Input<String> = Input.absent(),
    val tagFilters: Input<List<ItemTagFilter>> = Input.absent(),
    val tagShowMore: Input<Boolean> = Input.absent(),
    val maxPrice: Input<Double> = Input.absent(),
    val minPrice: Input<Double> = Input.absent(),
    val payType: Input<List<String>> = Input.absent(),
    val includeSalePageGroup: Input<Boolean> = Input.absent()
) : Query<Android_getSalePagePagingQuery.Data, Android_getSalePagePagingQuery.Data, Operation.Variables> {

    /**
     * operationId, queryDocument and name all return companion constants, so they are the same for
     * every instance and never depend on the variables.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * The text is minified once, when the companion object is set up, and all instances share it.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Passes this query and both flags through unchanged to OperationRequestBodyComposer, which
     * builds the JSON request body from the variables marshaller and the document.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Fixes autoPersistQueries to false and withQueryDocument to true, so the body always carries
     * the full query text; the parameterless overload below does the same with the default
     * adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same as the overload above, but uses the default scalar adapters ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Every other parse overload ends here; SimpleOperationResponseParser uses responseFieldMapper
     * to build Data from the reply's data object.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into an okio Buffer so that the BufferedSource overload above can read
        // them.
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    /**
     * Both overloads without an adapters argument fall back to ScalarTypeAdapters.DEFAULT, so only
     * the built-in scalar mappings apply.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The query's data type and the wrapped type are the same class, so parsed data is returned
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Hands out the single per-instance variables object defined near the end of the class.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Builds a fresh mapper on each call; it goes through Data's companion invoke, the root of the
     * whole parse chain.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper { responseReader ->
            Data(responseReader)
        }

    /**
     * One salePageList object: its __typename plus the SalePageListResponse fragment data, both
     * read from the same JSON object.
     */
    data class SalePageList(
        val __typename: String = "SalePageListResponse",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first, then lets the fragment write its fields into the same writer,
         * matching the order in which invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                with(writer) {
                    writeString(RESPONSE_FIELDS[0], this@SalePageList.__typename)
                    with(this@SalePageList.fragments) {
                        marshaller().marshal(writer)
                    }
                }
            }

        /**
         * Wraps the fragment so that its fields are read from and written to the enclosing
         * salePageList object, not a nested one.
         */
        data class Fragments(
            val salePageListResponse: SalePageListResponse
        ) {
            /**
             * writeFragment hands the writer to the fragment's own marshaller, so this class
             * writes no field names of its own.
             */
            fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.salePageListResponse.marshaller())
                }

            companion object {
                /**
                 * The FRAGMENT entry is keyed on __typename; reader.readFragment decides from it whether the
                 * SalePageListResponse fragment applies.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", emptyList())
                )

                /**
                 * Builds the same object as invoke, for callers that need a ResponseFieldMapper
                 * instead of a direct call.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper { responseReader ->
                        Fragments(responseReader)
                    }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // If readFragment returns null, the !! throws a NullPointerException instead
                    // of yielding Fragments without data, so a salePageList whose __typename does
                    // not select the fragment cannot be parsed.
                    val salePageListResponse = reader.readFragment(RESPONSE_FIELDS[0]) { responseReader -> SalePageListResponse(responseReader) }!!
                    return Fragments(salePageListResponse)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<SalePageList> =
                ResponseFieldMapper { responseReader ->
                    SalePageList(responseReader)
                }

            /**
             * Reads __typename, then passes the same reader to Fragments so that both come from
             * one JSON object; the field is declared non-optional, and the !! throws if it is
             * still null.
             */
            operator fun invoke(reader: ResponseReader): SalePageList {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return SalePageList(__typename, fragments)
            }
        }
    }

    /**
     * The shopCategory result, whose salePageList is nullable because its field definition below
     * is marked optional.
     */
    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val salePageList: SalePageList?
    ) {
        /**
         * Field order matches invoke: __typename at index 0, then the salePageList object at index
         * 1.
         */
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                with(writer) {
                    writeString(RESPONSE_FIELDS[0], this@ShopCategory.__typename)
                    // The safe call writes a null object when salePageList is null, instead of
                    // leaving the field out.
                    writeObject(RESPONSE_FIELDS[1], this@ShopCategory.salePageList?.marshaller())
                }
            }

        companion object {
            /**
             * Each salePageList argument is bound by name to a query variable, and some names
             * differ: startIndex takes salePageListStartIndex and maxCount takes
             * salePageListCount. A query built with start 40 and count 20 therefore sends
             * startIndex 40 and maxCount 20. These names must match the valueMap keys and
             * QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forObject(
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

            fun Mapper(): ResponseFieldMapper<ShopCategory> = ResponseFieldMapper { responseReader ->
                ShopCategory(responseReader)
            }

            /**
             * Reads __typename with the same !! rule as SalePageList, then the optional nested
             * object.
             */
            operator fun invoke(reader: ResponseReader): ShopCategory {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The lambda builds SalePageList from a reader for the nested object; when
                // readObject returns null, the nullable field keeps that null.
                val salePageList = reader.readObject(RESPONSE_FIELDS[1]) { responseReader -> SalePageList(responseReader) }
                return ShopCategory(__typename, salePageList)
            }
        }
    }

    /**
     * Root of the parsed result and the only type that implements Operation.Data, so it is what
     * Response<Data> carries.
     */
    data class Data(
        val shopCategory: ShopCategory?
    ) : Operation.Data {
        /**
         * A null shopCategory is written as a null object through the safe call, the same rule
         * ShopCategory uses for salePageList.
         */
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], this@Data.shopCategory?.marshaller())
            }

        companion object {
            /**
             * shopCategory takes its shopId and categoryId arguments from the variables of the
             * same names, which valueMap and the marshaller always include.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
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

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                Data(responseReader)
            }

            /**
             * The parse chain starts here: the ShopCategory reader in turn calls SalePageList and
             * then Fragments on nested readers.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val shopCategory = reader.readObject(RESPONSE_FIELDS[0]) { responseReader -> ShopCategory(responseReader) }
                return Data(shopCategory)
            }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Optional inputs are only sent when flagged as defined; their value is held in value.
        override fun valueMap(): Map<String, Any?> {
            // mutableMapOf keeps insertion order, so the keys come out in the same order in which
            // the marshaller writes them.
            val result: MutableMap<String, Any?> = mutableMapOf()
            result["shopId"] = shopId
            result["categoryId"] = categoryId
            // A defined Input whose value is null still adds the key with a null value, which
            // differs from a key left out; this holds for every optional variable below.
            if (salePageListOrderBy.defined) {
                result["salePageListOrderBy"] = salePageListOrderBy.value
            }
            if (salePageListIsCuratorable.defined) {
                result["salePageListIsCuratorable"] = salePageListIsCuratorable.value
            }
            // The two paging values are required Ints, so they go in whatever the optional inputs
            // hold.
            result["salePageListStartIndex"] = salePageListStartIndex
            result["salePageListCount"] = salePageListCount
            if (locationId.defined) {
                result["locationId"] = locationId.value
            }
            if (shippingType.defined) {
                result["shippingType"] = shippingType.value
            }
            if (serviceType.defined) {
                result["serviceType"] = serviceType.value
            }
            if (tagFilters.defined) {
                result["tagFilters"] = tagFilters.value
            }
            if (tagShowMore.defined) {
                result["tagShowMore"] = tagShowMore.value
            }
            if (maxPrice.defined) {
                result["maxPrice"] = maxPrice.value
            }
            if (minPrice.defined) {
                result["minPrice"] = minPrice.value
            }
            if (payType.defined) {
                result["payType"] = payType.value
            }
            if (includeSalePageGroup.defined) {
                result["includeSalePageGroup"] = includeSalePageGroup.value
            }
            // Example: shopId 12, categoryId 3, start 0, count 20 and only maxPrice defined as
            // 500.0 give a five-entry map: shopId, categoryId, salePageListStartIndex,
            // salePageListCount, maxPrice.
            return result
        }

        // Writes the same variables as valueMap, in the same order, with a typed writer call for
        // each, so the JSON types match the declarations in QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", this@Android_getSalePagePagingQuery.shopId)
            writer.writeInt(
                "categoryId",
                this@Android_getSalePagePagingQuery.categoryId
            )
            // Optional strings, booleans, ints and doubles pass value directly, so a defined null
            // is written as an explicit null.
            if (this@Android_getSalePagePagingQuery.salePageListOrderBy.defined) {
                writer.writeString(
                    "salePageListOrderBy",
                    this@Android_getSalePagePagingQuery.salePageListOrderBy.value
                )
            }
            if (this@Android_getSalePagePagingQuery.salePageListIsCuratorable.defined) {
                writer.writeBoolean(
                    "salePageListIsCuratorable",
                    this@Android_getSalePagePagingQuery.salePageListIsCuratorable.value
                )
            }
            // The required paging values are written without a defined check, like shopId and
            // categoryId.
            writer.writeInt(
                "salePageListStartIndex",
                this@Android_getSalePagePagingQuery.salePageListStartIndex
            )
            writer.writeInt(
                "salePageListCount",
                this@Android_getSalePagePagingQuery.salePageListCount
            )
            if (this@Android_getSalePagePagingQuery.locationId.defined) {
                writer.writeInt(
                    "locationId",
                    this@Android_getSalePagePagingQuery.locationId.value
                )
            }
            // A defined list whose value is null passes null to writeList through the safe call;
            // otherwise each string is written in list order.
            if (this@Android_getSalePagePagingQuery.shippingType.defined) {
                writer.writeList(
                    "shippingType",
                    this@Android_getSalePagePagingQuery.shippingType.value?.let { value ->
                        InputFieldWriter.ListWriter { listItemWriter ->
                            value.forEach { value ->
                                listItemWriter.writeString(value)
                            }
                        }
                    }
                )
            }
            if (this@Android_getSalePagePagingQuery.serviceType.defined) {
                writer.writeString(
                    "serviceType",
                    this@Android_getSalePagePagingQuery.serviceType.value
                )
            }
            // Each ItemTagFilter writes itself through its own marshaller; a null element becomes
            // a null object, which the [ItemTagFilter] declaration allows, unlike the [String!]
            // lists.
            if (this@Android_getSalePagePagingQuery.tagFilters.defined) {
                writer.writeList(
                    "tagFilters",
                    this@Android_getSalePagePagingQuery.tagFilters.value?.let { value ->
                        InputFieldWriter.ListWriter { listItemWriter ->
                            value.forEach { value ->
                                listItemWriter.writeObject(value?.marshaller())
                            }
                        }
                    }
                )
            }
            if (this@Android_getSalePagePagingQuery.tagShowMore.defined) {
                writer.writeBoolean(
                    "tagShowMore",
                    this@Android_getSalePagePagingQuery.tagShowMore.value
                )
            }
            // maxPrice and minPrice are written independently, and nothing here compares them, so
            // their relation is left to the server.
            if (this@Android_getSalePagePagingQuery.maxPrice.defined) {
                writer.writeDouble(
                    "maxPrice",
                    this@Android_getSalePagePagingQuery.maxPrice.value
                )
            }
            if (this@Android_getSalePagePagingQuery.minPrice.defined) {
                writer.writeDouble(
                    "minPrice",
                    this@Android_getSalePagePagingQuery.minPrice.value
                )
            }
            // Written the same way as shippingType, with the same null-list handling.
            if (this@Android_getSalePagePagingQuery.payType.defined) {
                writer.writeList(
                    "payType",
                    this@Android_getSalePagePagingQuery.payType.value?.let { value ->
                        InputFieldWriter.ListWriter { listItemWriter ->
                            value.forEach { value ->
                                listItemWriter.writeString(value)
                            }
                        }
                    }
                )
            }
            // Last optional variable; it is also the last key in valueMap, so the two outputs stay
            // in the same order.
            if (this@Android_getSalePagePagingQuery.includeSalePageGroup.defined) {
                writer.writeBoolean(
                    "includeSalePageGroup",
                    this@Android_getSalePagePagingQuery.includeSalePageGroup.value
                )
            }
        }
    }

    companion object {
        /**
         * Returned unchanged by operationId() for every instance.
         */
        const val OPERATION_ID: String =
            "4df6346af71a0f88fa0c88840bda3cb89ead84bffbd6429de41736828996560d"

        /**
         * The text is passed to QueryDocumentMinifier.minify after trimMargin. The variable types here must match the
         * writer calls below: Int! for writeInt, String for writeString, Boolean for writeBoolean, Float for
         * writeDouble, and lists for writeList.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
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

        /**
         * The string equals the query name inside QUERY_DOCUMENT; if one is renamed and not the
         * other, name() and the text that is sent no longer agree.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getSalePagePaging"
        }
    }
}
