/*
 * Defines a GraphQL query for a shop's hot-sale ranking and maps its JSON response into nested
 * immutable data classes. The three constructor values become the request variables, which the
 * composeRequestBody overloads send together with QUERY_DOCUMENT or OPERATION_ID. A response
 * passes through SimpleOperationResponseParser, which calls Data.invoke; that reads each ranking
 * item with HotSaleRankingList.invoke and each tag with DisplayTag.invoke and its Fragments
 * wrapper. Each nested class has an invoke and a marshaller that address the same fields by
 * position in the class's RESPONSE_FIELDS array, so those arrays, the readers, the writers and the
 * query text must change together.
 */
package com.torlanix.graphql.api.hotsale

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.torlanix.graphql.api.type.PriceDisplayType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import kotlin.jvm.Transient

/**
 * Each instance describes one request, and its three properties fill the non-null Int!, Int! and
 * String! variables declared in QUERY_DOCUMENT; being a data class, two queries with equal values
 * are equal.
 */
data class HotSaleRankingListQuery(
    val shopId: Int,
    val maxCount: Int,
    val period: String
) : Query<HotSaleRankingListQuery.Data, HotSaleRankingListQuery.Data, Operation.Variables> {
    /**
     * The anonymous Variables object holds a reference to this outer query, and the annotation
     * keeps that field out of Java serialization.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys must match the $-prefixed names in QUERY_DOCUMENT and the variableName entries
        // in Data.RESPONSE_FIELDS, or the server and the response reader would not find the
        // values; a new map is built on each call.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["shopId"] = this@HotSaleRankingListQuery.shopId
            result["maxCount"] = this@HotSaleRankingListQuery.maxCount
            result["period"] = this@HotSaleRankingListQuery.period
            return result
        }

        // Writes the same three values as typed JSON: writeInt for the two Int! variables and
        // writeString for period.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeInt("shopId", this@HotSaleRankingListQuery.shopId)
                writer.writeInt("maxCount", this@HotSaleRankingListQuery.maxCount)
                writer.writeString("period", this@HotSaleRankingListQuery.period)
            }
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    /**
     * The raw data and the wrapped data share the type Data here, so the parsed object is passed
     * through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The response parser calls this mapper for the top-level data object, and it hands the reader
     * to Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { reader -> Data.invoke(reader) }
    }

    /**
     * Reads the whole response body through Apollo's parser, using the given adapters for any
     * custom scalar types.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer, so the ByteString input goes through the same
     * BufferedSource path.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passing false, true means no automatic persisted-query mode and the full query text included
     * in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * For example, autoPersistQueries true with withQueryDocument false builds a body that leaves
     * out the query text and relies on the operation's persisted-query identifier.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Both the list and its items are nullable, matching the true nullability flag given to the
     * field's ResponseField.
     */
    data class Data(
        val hotSaleRankingList: List<HotSaleRankingList?>?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // A null list skips the loop, and a null item is written as a null object, so the
            // output keeps the list's length and order.
            return ResponseFieldMarshaller { writer ->
                writer.writeList(RESPONSE_FIELDS[0], this@Data.hotSaleRankingList) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * Each argument is declared as a Variable reference rather than a literal, so it is
             * resolved from this operation's shopId, maxCount and period values whenever the field
             * is read or written.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    "hotSaleRankingList", "hotSaleRankingList", mapOf(
                    Pair("shopId", mapOf(
                    Pair("kind", "Variable"),
                    Pair("variableName", "shopId")
                    )),
                    Pair("maxCount", mapOf(
                    Pair("kind", "Variable"),
                    Pair("variableName", "maxCount")
                    )),
                    Pair("period", mapOf(
                    Pair("kind", "Variable"),
                    Pair("variableName", "period")
                    ))
                    ), true, null)
            )

            /**
             * readList calls readObject for each element, and each one is built by
             * HotSaleRankingList.invoke; null elements stay null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    hotSaleRankingList = reader.readList(RESPONSE_FIELDS[0]) { reader ->
                        reader.readObject { reader ->
                            HotSaleRankingList.invoke(reader)
                        }
                    }
                )
            }
        }
    }

    /**
     * Only __typename is non-null and has a default; every other field is optional, matching the
     * true flags in RESPONSE_FIELDS.
     */
    data class HotSaleRankingList(
        val __typename: String = "HotSaleRankingResult",
        val salePageId: Int?,
        val salePageTitle: String?,
        val picUrl: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val priceDisplayType: PriceDisplayType?,
        val pairsPrice: Double?,
        val pairsPoints: Int?,
        val displayTags: List<DisplayTag?>?
    ) {
        /**
         * Writes the fields in RESPONSE_FIELDS index order, so index 6 writes the enum as its
         * rawValue string and index 9 writes each tag through DisplayTag.marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@HotSaleRankingList.__typename)
                writer.writeInt(RESPONSE_FIELDS[1], this@HotSaleRankingList.salePageId)
                writer.writeString(RESPONSE_FIELDS[2], this@HotSaleRankingList.salePageTitle)
                writer.writeString(RESPONSE_FIELDS[3], this@HotSaleRankingList.picUrl)
                writer.writeDouble(RESPONSE_FIELDS[4], this@HotSaleRankingList.price)
                writer.writeDouble(RESPONSE_FIELDS[5], this@HotSaleRankingList.suggestPrice)
                writer.writeString(RESPONSE_FIELDS[6], this@HotSaleRankingList.priceDisplayType?.rawValue)
                writer.writeDouble(RESPONSE_FIELDS[7], this@HotSaleRankingList.pairsPrice)
                writer.writeInt(RESPONSE_FIELDS[8], this@HotSaleRankingList.pairsPoints)
                writer.writeList(RESPONSE_FIELDS[9], this@HotSaleRankingList.displayTags) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * Positions 0 to 9 are shared by invoke and marshaller, so moving an entry means
             * updating both at once; __typename is the only entry marked non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("salePageTitle", "salePageTitle", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forEnum("priceDisplayType", "priceDisplayType", null, true, null),
                ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null),
                ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
                ResponseField.forList("displayTags", "displayTags", null, true, null)
            )

            /**
             * A missing __typename makes the !! throw, and the enum is read as a plain string and
             * mapped through PriceDisplayType.safeValueOf only when that string is not null.
             */
            operator fun invoke(reader: ResponseReader): HotSaleRankingList {
                return HotSaleRankingList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    salePageId = reader.readInt(RESPONSE_FIELDS[1]),
                    salePageTitle = reader.readString(RESPONSE_FIELDS[2]),
                    picUrl = reader.readString(RESPONSE_FIELDS[3]),
                    price = reader.readDouble(RESPONSE_FIELDS[4]),
                    suggestPrice = reader.readDouble(RESPONSE_FIELDS[5]),
                    priceDisplayType = reader.readString(RESPONSE_FIELDS[6])?.let { value ->
                        PriceDisplayType.safeValueOf(value)
                    },
                    pairsPrice = reader.readDouble(RESPONSE_FIELDS[7]),
                    pairsPoints = reader.readInt(RESPONSE_FIELDS[8]),
                    displayTags = reader.readList(RESPONSE_FIELDS[9]) { reader ->
                        reader.readObject { reader ->
                            DisplayTag.invoke(reader)
                        }
                    }
                )
            }
        }
    }

    /**
     * Wraps one displayTags element: its own __typename plus the fields spread in by the
     * DisplayTag fragment, kept in Fragments.
     */
    data class DisplayTag(
        val __typename: String = "DisplayTagGroup",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@DisplayTag.__typename)
                // The fragment writes into the same writer right after __typename, so its fields
                // land flat in the same JSON object, as the spread in the query text expects.
                this@DisplayTag.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Both __typename and the fragment are read from the same reader, so the fragment sees
             * the same JSON object as the tag.
             */
            operator fun invoke(reader: ResponseReader): DisplayTag {
                return DisplayTag(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }
        }

        /**
         * Holds the parsed com.torlanix.graphql.api.fragment.DisplayTag, which is separate from
         * the enclosing DisplayTag class of the same simple name.
         */
        data class Fragments(
            val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.displayTag.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The fragment field has null conditions, so it is read for every tag object; if
                 * the reader returns null anyway, the !! throws instead of building a Fragments
                 * with no data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        displayTag = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            com.torlanix.graphql.api.fragment.DisplayTag.invoke(reader)
                        }!!
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId(), so it must change whenever QUERY_DOCUMENT changes.
         */
        const val OPERATION_ID: String =
                "ced42d5b01ae8cc0de32f99993c091125450f8c7234345001c4dbfa746db91b0"

        /**
         * Built once when the class loads: ${'$'} puts a literal dollar sign into the raw string,
         * trimMargin strips everything up to each |, and minify then shrinks the whitespace; the
         * fragment definition is part of the text so the server can expand ... DisplayTag.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
                |query HotSaleRankingList(${'$'}shopId: Int!, ${'$'}maxCount: Int!, ${'$'}period: String!) {
                |  hotSaleRankingList(shopId: ${'$'}shopId, maxCount: ${'$'}maxCount, period: ${'$'}period) {
                |    __typename
                |    salePageId
                |    salePageTitle
                |    picUrl
                |    price
                |    suggestPrice
                |    priceDisplayType
                |    pairsPrice
                |    pairsPoints
                |    displayTags {
                |      __typename
                |      ... DisplayTag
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
                """.trimMargin()
        )

        /**
         * The returned name must equal the name after the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "HotSaleRankingList"
        }
    }
}
