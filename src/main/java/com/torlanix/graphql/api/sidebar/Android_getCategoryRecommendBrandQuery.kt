/*
 * Builds and parses a single Apollo GraphQL query that fetches layout templates for one shop and
 * an optional category, with layout code, template code and target type fixed in the query text.
 * Its two variables go out through valueMap and marshaller, which both leave out categoryId when
 * it is absent, and OperationRequestBodyComposer turns the query into a request body. To parse,
 * SimpleOperationResponseParser calls responseFieldMapper, which reads Data, then each
 * LayoutTemplate, then its PicturePath. Each nested type pairs a reader with a marshaller, and
 * both index the same RESPONSE_FIELDS array, so the reads, the writes and the array order must
 * stay in step.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.Input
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/** Runs the following GraphQL operation.
 *
 * query android_getCategoryRecommendBrand($shopId: Int!, $categoryId: String) {
 *   layoutTemplate(shopId: $shopId, layoutCode: "MobileHome", templateCode: "SpCatRecommendedBrand", targetType: "ShopCategory", targetId: $categoryId) {
 *     __typename
 *     title
 *     picturePath {
 *       __typename
 *       fullUrl
 *     }
 *     link
 *     displayDef
 *   }
 * }
 */
data class Android_getCategoryRecommendBrandQuery(
  val shopId: Int,
  val categoryId: Input<String> = Input.absent()
) : Query<Android_getCategoryRecommendBrandQuery.Data, Android_getCategoryRecommendBrandQuery.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization skips it; it holds no state of its own and is rebuilt
   * entirely from shopId and categoryId.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["shopId"] = shopId
      // Input.defined tells "not given" apart from "given as null": with Input.absent() the map
      // has only shopId, while a defined input whose value is null adds "categoryId" to null.
      if (categoryId.defined) {
        result["categoryId"] = categoryId.value
      }
      return result
    }

    // Writes the same keys under the same rule as valueMap, with shopId always written as an Int
    // and categoryId only when defined.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer->
      writer.writeInt("shopId", shopId)
      if (categoryId.defined) {
        writer.writeString("categoryId", categoryId.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    responseReader->
    Data.invoke(responseReader)
  }

  /**
   * Data is both the raw and the wrapped type for this query, so it is returned as is.
   */
  override fun wrapData(data: Data?) = data

  /**
   * The false and true arguments turn off automatic persisted queries and include the full query
   * text in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Android_getCategoryRecommendBrandQuery.Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Android_getCategoryRecommendBrandQuery.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * The bytes are copied into an okio Buffer because the parser reads from a BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Android_getCategoryRecommendBrandQuery.Data> {
    val buffer = Buffer()
    buffer.write(byteString)
    return parse(buffer, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Android_getCategoryRecommendBrandQuery.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /** Data from the response after executing this GraphQL operation */
  data class Data(
    val layoutTemplate: List<LayoutTemplate?>?
  ) : Operation.Data {
    // A null list writes nothing inside the lambda, and a null item is written as a null object
    // through value?.marshaller().
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer->
      writer.writeList(RESPONSE_FIELDS[0], layoutTemplate) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        responseReader->
        Data.invoke(responseReader)
      }

      fun invoke(reader: ResponseReader): Data {
        // The reader calls the lambda once per element, and the result may be a null list or hold
        // null entries, matching List<LayoutTemplate?>?.
        val layoutTemplate = reader.readList(RESPONSE_FIELDS[0]) {
          it.readObject<LayoutTemplate> {
            responseReader->
            LayoutTemplate.invoke(responseReader)
          }
        }

        return Data(layoutTemplate)
      }

      /**
       * In the arguments map, entries of kind "Variable" name operation variables such as shopId
       * and categoryId that are filled in at request time, while the plain strings are literal
       * argument values; the true flag marks the field as optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList("layoutTemplate", "layoutTemplate", mapOf<String, Any>(
          "shopId" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "shopId"), 
          "layoutCode" to "MobileHome", 
          "templateCode" to "SpCatRecommendedBrand", 
          "targetType" to "ShopCategory", 
          "targetId" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "categoryId")
          ), true, emptyList())
      )
    }
  }

  data class LayoutTemplate(
    val __typename: String = "LayoutTemplateData",
    val title: String?,
    val picturePath: PicturePath?,
    val link: String?,
    val displayDef: String?
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order, with picturePath written as a null object when it is
     * absent.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], title)
      writer.writeObject(RESPONSE_FIELDS[2], picturePath?.marshaller())
      writer.writeString(RESPONSE_FIELDS[3], link)
      writer.writeString(RESPONSE_FIELDS[4], displayDef)
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<LayoutTemplate> = ResponseFieldMapper {
        responseReader->
        LayoutTemplate.invoke(responseReader)
      }

      fun invoke(reader: ResponseReader): LayoutTemplate {
        // __typename is declared non-optional, so a null read fails here with a
        // NullPointerException instead of producing a LayoutTemplate.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val title = reader.readString(RESPONSE_FIELDS[1])
        // Returns null when the response holds no picturePath object, and otherwise delegates to
        // PicturePath.invoke for the nested fields.
        val picturePath = reader.readObject<PicturePath>(RESPONSE_FIELDS[2]) {
          responseReader->
          PicturePath.invoke(responseReader)
        }

        val link = reader.readString(RESPONSE_FIELDS[3])
        val displayDef = reader.readString(RESPONSE_FIELDS[4])

        return LayoutTemplate(__typename, title, picturePath, link, displayDef)
      }

      /**
       * Index 0 is __typename, 1 title, 2 picturePath, 3 link and 4 displayDef, and invoke and
       * marshaller both depend on this order.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("picturePath", "picturePath", null, true, null),
        ResponseField.forString("link", "link", null, true, null),
        ResponseField.forString("displayDef", "displayDef", null, true, null)
      )
    }
  }

  data class PicturePath(
    val __typename: String = "LayoutPicturePath",
    val fullUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], fullUrl)
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<PicturePath> = ResponseFieldMapper {
        responseReader->
        PicturePath.invoke(responseReader)
      }

      fun invoke(reader: ResponseReader): PicturePath {
        // Same rule as in LayoutTemplate: a missing __typename throws here, while a missing
        // fullUrl stays null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fullUrl = reader.readString(RESPONSE_FIELDS[1])

        return PicturePath(__typename, fullUrl)
      }

      /**
       * Index 0 is __typename and 1 is fullUrl, and invoke and marshaller both use these indexes.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("fullUrl", "fullUrl", null, true, null)
      )
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(); it stays the same whatever shopId or categoryId
     * hold.
     */
    const val OPERATION_ID: String = "065016ac2ac4c1979a471ca52e88130046201c647231c31c5ed229e0f5cb963f"

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "android_getCategoryRecommendBrand"

    }

    /**
     * The escaped \$ keeps Kotlin from interpolating the GraphQL variables. The text is minified
     * once, when the companion object loads, and queryDocument() returns that shared string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query android_getCategoryRecommendBrand(\$shopId: Int!, \$categoryId: String) {\n  layoutTemplate(shopId: \$shopId, layoutCode: \"MobileHome\", templateCode: \"SpCatRecommendedBrand\", targetType: \"ShopCategory\", targetId: \$categoryId) {\n    __typename\n    title\n    picturePath {\n      __typename\n      fullUrl\n    }\n    link\n    displayDef\n  }\n}")
  }
}
