/*
 * Builds one GraphQL query for the backInStock field, keyed by shopId and memberCode, and turns
 * the JSON reply into nested immutable data classes. The query object exposes its two values as
 * variables and builds request bodies through OperationRequestBodyComposer. It parses replies
 * through SimpleOperationResponseParser. Parsing runs top-down: responseFieldMapper builds Data,
 * whose companion invoke reads BackInStock, then SubscribedSku, then each SkuList with its
 * DisplayTag fragments, then Paging. Each nested class pairs a positional RESPONSE_FIELDS array
 * with an invoke reader and a marshaller writer, so all three must list fields in the same order.
 */
package com.torlanix.graphql.api.backinstock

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
import com.torlanix.graphql.api.ResponseIntReader
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.PriceDisplayType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.torlanix.data.bffmodel.scalar.NyTimestamp as Timestamp

/**
 * As a data class, its equality, hashCode and toString use only shopId and memberCode; the
 * variables property is declared in the body, so it is left out of them.
 */
data class Android_backInStockListQuery(
    val shopId: Int,
    val memberCode: String,
) : Query<Android_backInStockListQuery.Data, Android_backInStockListQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID
  override fun queryDocument(): String = QUERY_DOCUMENT
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is its own wrapped form, so the parsed reply passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Data(it) resolves to Data.Companion.invoke, because the Data constructor takes a BackInStock,
   * not a reader; this is where the parser enters the model tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // A new map is built on each call; for shopId 12 and memberCode "M1" it holds shopId to 12
      // and memberCode to "M1", under the variable names QUERY_DOCUMENT declares.
      val result = mutableMapOf<String, Any?>()
      result["shopId"] = shopId
      result["memberCode"] = memberCode
      return result
    }

    // Writes the same two values as valueMap, typed to match Int! and String! in the query; both
    // are non-null Kotlin types, so neither is written as null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("shopId", shopId)
      writer.writeString("memberCode", memberCode)
    }
  }

  /**
   * SimpleOperationResponseParser reads the body and builds data through responseFieldMapper; an
   * IOException from the source reaches the caller.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an Okio Buffer so that the BufferedSource overload does the parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * This overload and the next fall back to ScalarTypeAdapters.DEFAULT, so subscribedTime is
   * decoded with the default adapter set instead of one the caller supplies.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes false for autoPersistQueries and true for withQueryDocument, in the order the
   * three-argument overload shows, so the body carries the full QUERY_DOCUMENT.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Root of the reply. backInStock is nullable because its ResponseField is marked optional.
   */
  data class Data(
      val backInStock: BackInStock?,
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], backInStock?.marshaller())
      }
    }

    companion object {
      /**
       * The arguments map tells the reader that backInStock's shopId and memberCode arguments come
       * from the operation variables of those names, not from literals; the trailing true marks
       * the field optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject("backInStock", "backInStock", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "memberCode" to mapOf("kind" to "Variable", "variableName" to "memberCode")), true, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

      /**
       * Reads the single field at index 0; the lambda builds BackInStock from the nested object's
       * reader.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          reader.readObject<BackInStock>(RESPONSE_FIELDS[0]) { reader ->
            BackInStock(reader)
          },
      )
    }
  }

  data class BackInStock(
      val __typename: String = "BackInStock",
      val totalSubscribedCount: Int?,
      val subscribedSku: SubscribedSku?,
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], totalSubscribedCount)
        writer.writeObject(RESPONSE_FIELDS[2], subscribedSku?.marshaller())
      }
    }

    companion object {
      /**
       * marshaller and invoke both use indices 0 to 2, so inserting a field here means renumbering
       * both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forInt("totalSubscribedCount", "totalSubscribedCount", null, true, null),
              ResponseField.forObject("subscribedSku", "subscribedSku", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<BackInStock> = ResponseFieldMapper { BackInStock(it) }

      operator fun invoke(reader: ResponseReader): BackInStock = BackInStock(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readInt(RESPONSE_FIELDS[1]),
          reader.readObject<SubscribedSku>(RESPONSE_FIELDS[2]) { reader ->
            SubscribedSku(reader)
          },
      )
    }
  }

  data class SubscribedSku(
      val __typename: String = "SubscribedSku",
      val skuList: List<SkuList?>?,
      val paging: Paging?,
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Every element, null ones included, goes through listItemWriter; a null skuList skips the
        // loop.
        writer.writeList(RESPONSE_FIELDS[1], skuList) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
        writer.writeObject(RESPONSE_FIELDS[2], paging?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forList("skuList", "skuList", null, true, null),
              ResponseField.forObject("paging", "paging", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<SubscribedSku> = ResponseFieldMapper { SubscribedSku(it) }

      operator fun invoke(reader: ResponseReader): SubscribedSku = SubscribedSku(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readList<SkuList>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<SkuList> { reader ->
              SkuList(reader)
            }
          },
          reader.readObject<Paging>(RESPONSE_FIELDS[2]) { reader ->
            Paging(reader)
          },
      )
    }
  }

  /**
   * One subscribed item. Every field except __typename is nullable, which matches the optional
   * flags in RESPONSE_FIELDS.
   */
  data class SkuList(
      val __typename: String = "SkuProductCard",
      val id: String?,
      val salePageId: String?,
      val salePageTitle: String?,
      val propertyName: String?,
      val price: Double?,
      val suggestPrice: Double?,
      val imageList: List<String?>?,
      val subscribedTime: Timestamp?,
      val isSoldOut: Boolean?,
      val soldOutActionType: String?,
      val salePageCode: String?,
      val salePageStatusDef: String?,
      val priceDisplayType: PriceDisplayType?,
      val pairsPrice: Double?,
      val pairsPoints: Int?,
      val displayTags: List<DisplayTag?>?,
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], id)
        writer.writeString(RESPONSE_FIELDS[2], salePageId)
        writer.writeString(RESPONSE_FIELDS[3], salePageTitle)
        writer.writeString(RESPONSE_FIELDS[4], propertyName)
        writer.writeDouble(RESPONSE_FIELDS[5], price)
        writer.writeDouble(RESPONSE_FIELDS[6], suggestPrice)
        writer.writeList(RESPONSE_FIELDS[7], imageList) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeString(value)
          }
        }
        // The cast holds only while index 8 stays the forCustomType entry; if the entries are
        // reordered, this line and the matching read fail with ClassCastException.
        writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, subscribedTime)
        writer.writeBoolean(RESPONSE_FIELDS[9], isSoldOut)
        writer.writeString(RESPONSE_FIELDS[10], soldOutActionType)
        writer.writeString(RESPONSE_FIELDS[11], salePageCode)
        writer.writeString(RESPONSE_FIELDS[12], salePageStatusDef)
        // The enum is written as its rawValue string, the same form that invoke reads back.
        writer.writeString(RESPONSE_FIELDS[13], priceDisplayType?.rawValue)
        writer.writeDouble(RESPONSE_FIELDS[14], pairsPrice)
        writer.writeInt(RESPONSE_FIELDS[15], pairsPoints)
        writer.writeList(RESPONSE_FIELDS[16], displayTags) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * Entry 8 is built with forCustomType and CustomType.TIMESTAMP, which is why both methods
       * cast that index. Entry 13 is built with forEnum but is read and written as a string.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("id", "id", null, true, null),
              ResponseField.forString("salePageId", "salePageId", null, true, null),
              ResponseField.forString("salePageTitle", "salePageTitle", null, true, null),
              ResponseField.forString("propertyName", "propertyName", null, true, null),
              ResponseField.forDouble("price", "price", null, true, null),
              ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
              ResponseField.forList("imageList", "imageList", null, true, null),
              ResponseField.forCustomType("subscribedTime", "subscribedTime", null, true, CustomType.TIMESTAMP, null),
              ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null),
              ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null),
              ResponseField.forString("salePageCode", "salePageCode", null, true, null),
              ResponseField.forString("salePageStatusDef", "salePageStatusDef", null, true, null),
              ResponseField.forEnum("priceDisplayType", "priceDisplayType", null, true, null),
              ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null),
              ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
              ResponseField.forList("displayTags", "displayTags", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<SkuList> = ResponseFieldMapper { SkuList(it) }

      operator fun invoke(reader: ResponseReader): SkuList = SkuList(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1]),
          reader.readString(RESPONSE_FIELDS[2]),
          reader.readString(RESPONSE_FIELDS[3]),
          reader.readString(RESPONSE_FIELDS[4]),
          reader.readDouble(RESPONSE_FIELDS[5]),
          reader.readDouble(RESPONSE_FIELDS[6]),
          reader.readList<String>(RESPONSE_FIELDS[7]) { reader ->
            reader.readString()
          },
          reader.readCustomType<Timestamp>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField),
          reader.readBoolean(RESPONSE_FIELDS[9]),
          reader.readString(RESPONSE_FIELDS[10]),
          reader.readString(RESPONSE_FIELDS[11]),
          reader.readString(RESPONSE_FIELDS[12]),
          reader.readString(RESPONSE_FIELDS[13])?.let { PriceDisplayType.safeValueOf(it) },
          reader.readDouble(RESPONSE_FIELDS[14]),
          reader.readInt(RESPONSE_FIELDS[15]),
          reader.readList<DisplayTag>(RESPONSE_FIELDS[16]) { reader ->
            reader.readObject<DisplayTag> { reader ->
              DisplayTag(reader)
            }
          },
      )
    }
  }

  /**
   * Holds only __typename and the DisplayTag fragment; the fragment's fields are reached through
   * fragments.displayTag.
   */
  data class DisplayTag(
      val __typename: String = "DisplayTagGroup",
      val fragments: Fragments,
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment marshaller writes into the same writer, so its fields sit beside __typename
        // in one object, as the fragment spread does in QUERY_DOCUMENT.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<DisplayTag> = ResponseFieldMapper { DisplayTag(it) }

      operator fun invoke(reader: ResponseReader): DisplayTag = DisplayTag(
          reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader),
      )
    }

    data class Fragments(
        val displayTag: com.torlanix.graphql.api.fragment.DisplayTag,
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(displayTag.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            displayTag = reader.readFragment<com.torlanix.graphql.api.fragment.DisplayTag>(RESPONSE_FIELDS[0]) { reader ->
              com.torlanix.graphql.api.fragment.DisplayTag(reader)
            }!!,
        )
      }
    }
  }

  /**
   * All four fields are non-nullable, and each is declared non-optional in RESPONSE_FIELDS.
   */
  data class Paging(
      val __typename: String = "Paging",
      val next: Int,
      val length: Int,
      val totalLength: Int,
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], next)
        writer.writeInt(RESPONSE_FIELDS[2], length)
        writer.writeInt(RESPONSE_FIELDS[3], totalLength)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forInt("next", "next", null, false, null),
              ResponseField.forInt("length", "length", null, false, null),
              ResponseField.forInt("totalLength", "totalLength", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Paging> = ResponseFieldMapper { Paging(it) }

      operator fun invoke(reader: ResponseReader): Paging = Paging(
          reader.readString(RESPONSE_FIELDS[0])!!,
          ResponseIntReader.read(reader, RESPONSE_FIELDS[1]),
          ResponseIntReader.read(reader, RESPONSE_FIELDS[2]),
          ResponseIntReader.read(reader, RESPONSE_FIELDS[3]),
      )
    }
  }

  companion object {
    /**
     * operationId() returns this value as is; nothing here derives it from QUERY_DOCUMENT, so
     * editing the document does not change it.
     */
    const val OPERATION_ID: String = "fea8f347c13485d2129d50a304fb64fe71260e5f65c116679d79736910e2688f"
    /**
     * trimMargin strips the leading bars, and minify then compacts the text. The dollar expression
     * is needed because a Kotlin raw string would otherwise read the variable names as templates.
     * The selections must stay in step with the RESPONSE_FIELDS arrays, since only fields listed
     * there are read into the model.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |query android_backInStockList(${'$'}shopId: Int!, ${'$'}memberCode: String!) {
    |  backInStock(shopId: ${'$'}shopId, memberCode: ${'$'}memberCode) {
    |    __typename
    |    totalSubscribedCount
    |    subscribedSku {
    |      __typename
    |      skuList {
    |        __typename
    |        id
    |        salePageId
    |        salePageTitle
    |        propertyName
    |        price
    |        suggestPrice
    |        imageList
    |        subscribedTime
    |        isSoldOut
    |        soldOutActionType
    |        salePageCode
    |        salePageStatusDef
    |        priceDisplayType
    |        pairsPrice
    |        pairsPoints
    |        displayTags {
    |          __typename
    |          ... DisplayTag
    |        }
    |      }
    |      paging {
    |        __typename
    |        next
    |        length
    |        totalLength
    |      }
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
    """.trimMargin())
    /**
     * Must match the operation name declared in QUERY_DOCUMENT, android_backInStockList.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "android_backInStockList"
    }
  }
}
