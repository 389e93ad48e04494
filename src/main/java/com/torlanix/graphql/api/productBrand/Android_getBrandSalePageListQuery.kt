/*
 * Defines a GraphQL query that fetches one page of sale pages for a shop category on a brand page,
 * and turns the response into typed Kotlin objects. A caller builds the query with required paging
 * and ID integers plus optional filters; the `variables` object turns those into a map and into
 * typed writer calls, sending only the optional inputs that were defined. `composeRequestBody`
 * packages the query document and variables, and the `parse` overloads run the response through
 * `SimpleOperationResponseParser`. Parsing goes through `Data`, then `ShopCategory`, then
 * `SalePageList`, whose `Fragments` holds the shared `SalePageListResponse` fragment model.
 */
package com.torlanix.graphql.api.productBrand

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
 * `shopId`, `categoryId`, `salePageListStartIndex` and `salePageListCount` are plain `Int`s
 * because the document declares them `Int!`. Every other argument defaults to `Input.absent()`, so
 * a caller sets only the filters it needs.
 */
data class Android_getBrandSalePageListQuery(
	val shopId: Int, 
	val categoryId: Int, 
	val salePageListOrderBy: Input<String> = Input.absent(), 
	val salePageListIsCuratorable: Input<Boolean> = Input.absent(), 
	val salePageListStartIndex: Int, 
	val salePageListCount: Int, 
	val locationId: Input<Int> = Input.absent(), 
	val shippingType: Input<List<String?>> = Input.absent(), 
	val serviceType: Input<String> = Input.absent(), 
	val tagFilters: Input<List<ItemTagFilter?>> = Input.absent(), 
	val tagShowMore: Input<Boolean> = Input.absent(), 
	val maxPrice: Input<Double> = Input.absent(), 
	val minPrice: Input<Double> = Input.absent(), 
	val payType: Input<List<String?>> = Input.absent(), 
	val includeSalePageGroup: Input<Boolean> = Input.absent()
) : Query<Android_getBrandSalePageListQuery.Data, Android_getBrandSalePageListQuery.Data, Operation.Variables> {
	@Transient
	private val variables = object : Operation.Variables() {
		// Optional inputs are only sent when they were explicitly defined
		override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
			// Required values are written with no check, so these four keys appear in every
			// variables map.
			put("shopId", shopId)
			put("categoryId", categoryId)
			// A defined `Input` with a null value still puts the key with null, which differs from
			// an absent one whose key is left out. For example, `Input.optional(null)` yields
			// `"salePageListOrderBy": null`, while the default omits the key.
			if (salePageListOrderBy.defined) {
				put("salePageListOrderBy", salePageListOrderBy.value)
			}
			if (salePageListIsCuratorable.defined) {
				put("salePageListIsCuratorable", salePageListIsCuratorable.value)
			}
			put("salePageListStartIndex", salePageListStartIndex)
			put("salePageListCount", salePageListCount)
			if (locationId.defined) {
				put("locationId", locationId.value)
			}
			if (shippingType.defined) {
				put("shippingType", shippingType.value)
			}
			if (serviceType.defined) {
				put("serviceType", serviceType.value)
			}
			if (tagFilters.defined) {
				put("tagFilters", tagFilters.value)
			}
			if (tagShowMore.defined) {
				put("tagShowMore", tagShowMore.value)
			}
			if (maxPrice.defined) {
				put("maxPrice", maxPrice.value)
			}
			if (minPrice.defined) {
				put("minPrice", minPrice.value)
			}
			if (payType.defined) {
				put("payType", payType.value)
			}
			if (includeSalePageGroup.defined) {
				put("includeSalePageGroup", includeSalePageGroup.value)
			}
		}

		// Applies the same defined checks as `valueMap`, in the same order, but writes each value
		// through the typed `InputFieldWriter` method matching its GraphQL type. `Float` arguments
		// go through `writeDouble`.
		override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
			override fun marshal(writer: InputFieldWriter) {
				writer.writeInt("shopId", shopId)
				writer.writeInt("categoryId", categoryId)
				if (salePageListOrderBy.defined) {
					writer.writeString("salePageListOrderBy", salePageListOrderBy.value)
				}
				if (salePageListIsCuratorable.defined) {
					writer.writeBoolean("salePageListIsCuratorable", salePageListIsCuratorable.value)
				}
				writer.writeInt("salePageListStartIndex", salePageListStartIndex)
				writer.writeInt("salePageListCount", salePageListCount)
				if (locationId.defined) {
					writer.writeInt("locationId", locationId.value)
				}
				if (shippingType.defined) {
					// If the defined list is null, `let` yields null and `writeList` gets a null
					// list writer. Otherwise each element, null ones included, is passed to
					// `writeString` in list order.
					writer.writeList("shippingType", shippingType.value?.let { list -> 
						object : InputFieldWriter.ListWriter {
							override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
								list.forEach { listItemWriter.writeString(it) }
							}
						}
					})
				}
				if (serviceType.defined) {
					writer.writeString("serviceType", serviceType.value)
				}
				if (tagFilters.defined) {
					writer.writeList("tagFilters", tagFilters.value?.let { list -> 
						object : InputFieldWriter.ListWriter {
							override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
								// Each `ItemTagFilter` writes its own fields through its own
								// marshaller, and a null element passes a null marshaller.
								list.forEach { listItemWriter.writeObject(it?.marshaller()) }
							}
						}
					})
				}
				if (tagShowMore.defined) {
					writer.writeBoolean("tagShowMore", tagShowMore.value)
				}
				if (maxPrice.defined) {
					writer.writeDouble("maxPrice", maxPrice.value)
				}
				if (minPrice.defined) {
					writer.writeDouble("minPrice", minPrice.value)
				}
				if (payType.defined) {
					writer.writeList("payType", payType.value?.let { list -> 
						object : InputFieldWriter.ListWriter {
							override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
								list.forEach { listItemWriter.writeString(it) }
							}
						}
					})
				}
				if (includeSalePageGroup.defined) {
					writer.writeBoolean("includeSalePageGroup", includeSalePageGroup.value)
				}
			}
		}
	}

	/**
	 * Returns the fixed `OPERATION_ID` constant, so every instance reports the same identifier
	 * whatever its variables.
	 */
	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun name(): OperationName = OPERATION_NAME

	/**
	 * Data and the wrapped result are the same type here, so the parsed value is returned
	 * unchanged.
	 */
	override fun wrapData(data: Data?): Data? = data

	override fun variables(): Operation.Variables = variables

	/**
	 * Mapper used while parsing; it builds the root object through `Data.invoke`, which then reads
	 * the nested objects in turn.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

	/**
	 * The `ByteString` and no-adapter overloads below all end up here: bytes are copied into an
	 * okio `Buffer`, and a missing adapter set becomes `ScalarTypeAdapters.DEFAULT`.
	 */
	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	@Throws(IOException::class)
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		parse(Buffer().write(byteString), scalarTypeAdapters)

	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	@Throws(IOException::class)
	override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * Passes `autoPersistQueries = false` and `withQueryDocument = true`, so these two overloads
	 * send the full query text rather than relying on the identifier alone.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
		OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString =
		OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
		OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Root of the response; `shopCategory` is null when the server returns null for that field,
	 * which the response field allows.
	 */
	data class Data(
		val shopCategory: ShopCategory?
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeObject(RESPONSE_FIELDS[0], shopCategory?.marshaller())
		}

		companion object {
			/**
			 * The argument map ties the field's `shopId` and `categoryId` arguments to the
			 * variables of the same names. The `true` marks the field as nullable.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("shopCategory", "shopCategory", mapOf<String, Any?>("shopId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "shopId"), "categoryId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "categoryId")), true, emptyList()))

			/**
			 * The nested `ShopCategory` is built only when the object is present; otherwise
			 * `shopCategory` is null.
			 */
			operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject<ShopCategory>(RESPONSE_FIELDS[0]) { ShopCategory(it) })

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
		}
	}

	/**
	 * Holds the category's page of results; `salePageList` is nullable just as `shopCategory` is.
	 */
	data class ShopCategory(
		val __typename: String = "ShopCategory",
		val salePageList: SalePageList?
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeObject(RESPONSE_FIELDS[1], salePageList?.marshaller())
		}

		companion object {
			/**
			 * Argument names and variable names differ in two places: `startIndex` reads
			 * `salePageListStartIndex` and `maxCount` reads `salePageListCount`. `origin` is the
			 * literal `"BrandPage"`, not a variable, so callers cannot change it, matching the
			 * query document.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, emptyList()), ResponseField.forObject("salePageList", "salePageList", mapOf<String, Any?>("startIndex" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "salePageListStartIndex"), "maxCount" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "salePageListCount"), "orderBy" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "salePageListOrderBy"), "isCuratorable" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "salePageListIsCuratorable"), "locationId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "locationId"), "shippingType" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "shippingType"), "serviceType" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "serviceType"), "tagFilters" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "tagFilters"), "tagShowMore" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "tagShowMore"), "maxPrice" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "maxPrice"), "minPrice" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "minPrice"), "payType" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "payType"), "origin" to "BrandPage", "includeSalePageGroup" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "includeSalePageGroup")), true, emptyList()))

			/**
			 * `__typename` is a non-null field, so the `!!` throws `NullPointerException` if the
			 * reader returns null for it.
			 */
			operator fun invoke(reader: ResponseReader): ShopCategory = ShopCategory(__typename = reader.readString(RESPONSE_FIELDS[0])!!,salePageList = reader.readObject<SalePageList>(RESPONSE_FIELDS[1]) { SalePageList(it) })

			fun Mapper(): ResponseFieldMapper<ShopCategory> = ResponseFieldMapper.invoke { ShopCategory(it) }
		}
	}

	data class SalePageList(
		val __typename: String = "SalePageListResponse",
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			fragments.marshaller().marshal(writer)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, emptyList()), ResponseField.forString("__typename", "__typename", null, false, emptyList()))

			/**
			 * Reads the type name from the first entry, then hands the same reader to
			 * `Fragments.invoke`, so fragment fields are read at the same object level, not from a
			 * nested object.
			 */
			operator fun invoke(reader: ResponseReader): SalePageList = SalePageList(__typename = reader.readString(RESPONSE_FIELDS[0])!!,fragments = Fragments.invoke(reader))

			fun Mapper(): ResponseFieldMapper<SalePageList> = ResponseFieldMapper.invoke { SalePageList(it) }
		}

		/**
		 * Wraps the `SalePageListResponse` fragment model; the fragment is required, so the
		 * property is non-null.
		 */
		data class Fragments(
			val salePageListResponse: SalePageListResponse
		) {
			/**
			 * `writeFragment` writes the fragment's fields into the same writer, which flattens
			 * them into the `salePageList` object, as in the response.
			 */
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.writeFragment(salePageListResponse.marshaller())
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))

				operator fun invoke(reader: ResponseReader): Fragments {
					// The fragment is read under a `__typename` fragment field; if the reader
					// yields null, the `!!` below throws `NullPointerException` and parsing fails
					// instead of producing a partial object.
					val salePageListResponse = RESPONSE_FIELDS[0].let {
						reader.readFragment<SalePageListResponse>(it) { fragmentReader -> SalePageListResponse(fragmentReader) }
					}

					return Fragments(
						salePageListResponse = salePageListResponse!!
					)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }
			}
		}
	}

	companion object {
		/**
		 * Constant returned by `operationId()`; it is shared by all instances and does not depend
		 * on the variables.
		 */
		const val OPERATION_ID: String = "7ad9dcc844377e8073220ce045faa5e1dd8c156fe2e33dd9f81f2c47a0866e49"

		/**
		 * Minified once, when the companion object is initialized. Besides the query, the document
		 * carries the `SalePageListResponse`, `SalePage`, `DisplayTag` and `ProductTag` fragment
		 * definitions it uses. The variable declarations here must keep matching the names and
		 * types written by `valueMap` and the marshaller.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query android_getBrandSalePageList(${'$'}shopId: Int!, ${'$'}categoryId: Int!, ${'$'}salePageListOrderBy: String, ${'$'}salePageListIsCuratorable: Boolean, ${'$'}salePageListStartIndex: Int!, ${'$'}salePageListCount: Int!, ${'$'}locationId: Int, ${'$'}shippingType: [String!], ${'$'}serviceType: String, ${'$'}tagFilters: [ItemTagFilter], ${'$'}tagShowMore: Boolean, ${'$'}maxPrice: Float, ${'$'}minPrice: Float, ${'$'}payType: [String!], ${'$'}includeSalePageGroup: Boolean) {\n  shopCategory(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId) {\n    __typename\n    salePageList(startIndex: ${'$'}salePageListStartIndex, maxCount: ${'$'}salePageListCount, orderBy: ${'$'}salePageListOrderBy, isCuratorable: ${'$'}salePageListIsCuratorable, locationId: ${'$'}locationId, shippingType: ${'$'}shippingType, serviceType: ${'$'}serviceType, tagFilters: ${'$'}tagFilters, tagShowMore: ${'$'}tagShowMore, maxPrice: ${'$'}maxPrice, minPrice: ${'$'}minPrice, payType: ${'$'}payType, origin: BrandPage, includeSalePageGroup: ${'$'}includeSalePageGroup) {\n      __typename\n      ... SalePageListResponse\n    }\n  }\n}\nfragment SalePageListResponse on SalePageListResponse {\n  __typename\n  dataSource\n  listModeDef\n  orderByDef\n  salePageList {\n    __typename\n    ... SalePage\n  }\n  shopCategoryId\n  shopCategoryName\n  statusDef\n  totalSize\n  priceRange {\n    __typename\n    max\n    min\n  }\n  tags {\n    __typename\n    ...ProductTag\n  }\n}\nfragment SalePage on SalePage {\n  __typename\n  salePageId\n  title\n  price\n  isDynamicPic\n  dynamicPicUrl\n  picList\n  picUrl\n  suggestPrice\n  sellingStartDateTime\n  isSoldOut\n  isComingSoon\n  soldOutActionType\n  sellingQty\n  priceDisplayType\n  pairsPrice\n  pairsPoints\n  displayTags {\n    __typename\n    ... DisplayTag\n  }\n  salePageGroup {\n    __typename\n    groupTitle\n    groupIconStyle\n    groupItems {\n      __typename\n      salePageId\n      itemTitle\n      itemUrl\n    }\n  }\n}\nfragment DisplayTag on DisplayTagGroup {\n  __typename\n  group\n  keys {\n    __typename\n    id\n    startTime\n    endTime\n    picUrl {\n      __typename\n      ratioOneToOne\n    }\n  }\n}\nfragment ProductTag on ItemTag {\n  __typename\n  isGroupShowMore\n  groups {\n    __typename\n    groupDisplayName\n    groupId\n    isKeyShowMore\n    keys {\n      __typename\n      keyDisplayName\n      keyId\n    }\n  }\n}")

		/**
		 * Reports the same name as the operation declared in `QUERY_DOCUMENT`.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "android_getBrandSalePageList"
		}
	}
}
