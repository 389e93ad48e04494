/*
 * Builds and parses a GraphQL query for the Apollo runtime that fetches a shop's sale page list,
 * optionally filtered by product ids and optionally with sale page group data. The constructor
 * arguments become operation variables through an anonymous Variables object. That object both
 * writes them into the request body and exposes them as a map. SimpleOperationResponseParser calls
 * responseFieldMapper to build Data, which reads a list of SalePageList entries, and each entry
 * reads its __typename and then hands the remaining fields to the SalePage fragment through
 * Fragments. Each nested type's marshaller writes its fields back in the same order it reads them.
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
import com.torlanix.graphql.api.fragment.SalePage
import java.io.IOException
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode depend only on shopId, productIds and includeSalePageGroup. Input.absent()
 * leaves a variable out of the request entirely, while a defined Input holding null is sent as an
 * explicit null.
 */
data class Android_getSalePageListByIdQuery(
  val shopId: Int,
  val productIds: Input<List<Int?>?> = Input.absent(),
  val includeSalePageGroup: Input<Boolean?> = Input.absent()
) : Query<Android_getSalePageListByIdQuery.Data, Android_getSalePageListByIdQuery.Data, Operation.Variables> {
  /**
   * Transient makes JVM serialization skip this field, and because it is not a constructor
   * property, data class equality ignores it too.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        it.writeInt("shopId", shopId)
        // An absent productIds writes no key at all, while a defined null value writes a null list
        // because the let then yields null.
        if (productIds.defined) {
          it.writeList("productIds", productIds.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              value.forEach {
                // Elements may be null because the declared list type is List<Int?>.
                listItemWriter.writeInt(it)
              }
            }
          })
        }
        if (includeSalePageGroup.defined) {
          it.writeBoolean("includeSalePageGroup", includeSalePageGroup.value)
        }
      }
    }

    // Applies the same defined-only rule as the marshaller. For example, shopId 7 with both
    // optional inputs absent gives {"shopId": 7}, and adding a defined includeSalePageGroup of
    // true gives {"shopId": 7, "includeSalePageGroup": true}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["shopId"] = shopId
      if (productIds.defined) {
        result["productIds"] = productIds.value
      }
      if (includeSalePageGroup.defined) {
        result["includeSalePageGroup"] = includeSalePageGroup.value
      }
      return result
    }
  }

  /**
   * The two shorter overloads fix autoPersistQueries to false and withQueryDocument to true, so
   * the full query text goes into the body, while the three-argument overload lets the caller
   * choose both.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the ByteString into a new okio Buffer, so every parse overload ends in the
   * BufferedSource version and therefore in SimpleOperationResponseParser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().apply { this.write(byteString) }, scalarTypeAdapters)

  /**
   * Overloads without an adapters argument fall back to ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the data type and the wrapped type in the Query signature, so the value passes
   * through unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  data class Data(
    val salePageList: List<SalePageList?>?
  ) : Operation.Data {
    /**
     * Writes the list under the same ResponseField used to read it, and a null item is passed to
     * writeObject as a null marshaller through the safe call.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeList(RESPONSE_FIELDS[0], this.salePageList) { list, listItemWriter ->
          list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * The argument map binds each field argument to the operation variable of the same name, so
       * argument values come from this query's variables. The trailing true marks the field
       * optional, matching the nullable salePageList property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forList("salePageList", "salePageList",
              mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
              "productIds" to mapOf("kind" to "Variable", "variableName" to "productIds"),
        "includeSalePageGroup" to mapOf("kind" to "Variable", "variableName" to "includeSalePageGroup")),
              true, null)
      )

      /**
       * readList runs the lambda once per element, reading each one as an object built by
       * SalePageList's invoke.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
                reader.readList<SalePageList>(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<SalePageList> {
                        SalePageList(it)
                    }
                }
        )
      }

      /**
       * Builds Data the same way as invoke, packaged as a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { Data(it) }
      }
    }
  }

  data class SalePageList(
    val __typename: String = "SalePage",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragment write its fields into the same writer,
     * mirroring the read order in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], this.__typename)
        this.fragments.marshaller().marshal(it)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * The !! throws a NullPointerException if __typename is missing. Fragments is built from the
       * same reader, so the fragment fields come from this same response object.
       */
      operator fun invoke(reader: ResponseReader): SalePageList {
        return SalePageList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<SalePageList> {
        return ResponseFieldMapper { SalePageList(it) }
      }
    }

    data class Fragments(
      val salePage: SalePage
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
            // writeFragment feeds the SalePage marshaller into the enclosing writer, so the
            // fragment's fields land in the same object as __typename.
            it.writeFragment(this.salePage.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
          )

        /**
         * If readFragment returns null, the !! throws a NullPointerException, so every list entry
         * must yield a SalePage fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
                  reader.readFragment<SalePage>(RESPONSE_FIELDS[0]) { SalePage(it) }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { Fragments(it) }
        }
      }
    }
  }
  companion object {
    const val OPERATION_ID: String =
        "113e3ee033a199fd96fc69f4cc04e9390d647744398394474234837d40e80215"

    /**
     * Minified once when the companion object initializes. shopId is declared Int! while
     * productIds and includeSalePageGroup are nullable, matching the Kotlin parameter types. The
     * SalePage and DisplayTag fragment definitions are included so that the spreads in the
     * selection can be resolved.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query android_getSalePageListById(${'$'}shopId: Int!, ${'$'}productIds: [Int], ${'$'}includeSalePageGroup: Boolean) {\n" +
            "  salePageList(shopId: ${'$'}shopId, productIds: ${'$'}productIds, includeSalePageGroup: ${'$'}includeSalePageGroup) {\n" +
            "    __typename\n" +
            "    ... SalePage\n" +
            "  }\n" +
            "}\n" +
            "fragment SalePage on SalePage {\n" +
            "  __typename\n" +
            "  salePageId\n" +
            "  title\n" +
            "  price\n" +
            "  isDynamicPic\n" +
            "  dynamicPicUrl\n" +
            "  picList\n" +
            "  picUrl\n" +
            "  suggestPrice\n" +
            "  sellingStartDateTime\n" +
            "  isSoldOut\n" +
            "  isComingSoon\n" +
            "  soldOutActionType\n" +
            "  sellingQty\n" +
            "  priceDisplayType\n" +
            "  pairsPrice\n" +
            "  pairsPoints\n" +
            "  displayTags {\n" +
            "    __typename\n" +
            "    ... DisplayTag\n" +
            "  }\n" +
            "  salePageGroup {\n" +
            "    __typename\n" +
            "    groupTitle\n" +
            "    groupIconStyle\n" +
            "    groupItems {\n" +
            "      __typename\n" +
            "      salePageId\n" +
            "      itemTitle\n" +
            "      itemUrl\n" +
            "    }\n" +
            "  }\n" +
            "}\n" +
            "fragment DisplayTag on DisplayTagGroup {\n" +
            "  __typename\n" +
            "  group\n" +
            "  keys {\n" +
            "    __typename\n" +
            "    id\n" +
            "    startTime\n" +
            "    endTime\n" +
            "    picUrl {\n" +
            "      __typename\n" +
            "      ratioOneToOne\n" +
            "    }\n" +
            "  }\n" +
            "}"
    )

    /**
     * Matches the operation name declared in QUERY_DOCUMENT and is returned by name().
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "android_getSalePageListById"
    }
  }
}
