/*
 * Describes a GraphQL query that loads one work, chosen by shop id and work id, and, when asked,
 * the shop's board module with its paged boards and their works. The constructor properties become
 * operation variables through the private variables object: valueMap gives the raw values and
 * marshaller writes them as JSON, and both skip optional inputs that were never defined.
 * composeRequestBody joins those variables with the minified QUERY_DOCUMENT, and parse hands the
 * response to SimpleOperationResponseParser, which builds Data and from it every nested type. Each
 * nested type reads and writes its fields by index into its own private RESPONSE_FIELDS, so the
 * document, that array, invoke and marshaller must list the same fields in the same order.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import com.torlanix.graphql.api.type.BoardWorkContentType
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters

/**
 * The three Input properties default to Input.absent(), so a caller who leaves them out sends no
 * key for them. shopId, workId and isLoadBoardModule are plain values and are sent on every
 * request, matching the Int!, String! and Boolean! variables in QUERY_DOCUMENT. Because variables
 * is declared in the body and not in the constructor, the data class equals, hashCode, toString
 * and copy use only these six properties.
 */
data class Android_getStaffBoardDetailQuery(
    val shopId: Int,
    val boardPagingOpts: Input<PagingInput> = Input.absent(),
    val workPagingOpts: Input<PagingInput> = Input.absent(),
    val workFilters: Input<List<WorkFilterInput?>> = Input.absent(),
    val workId: String,
    val isLoadBoardModule: Boolean
) : Query<Android_getStaffBoardDetailQuery.Data, Android_getStaffBoardDetailQuery.Data, Operation.Variables> {
    // Optional inputs are only sent when they were defined.
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // valueMap builds a fresh mutable map on each call and inserts keys in declaration order.
        // Example: shopId = 7, workId = "w1", isLoadBoardModule = false and only workPagingOpts
        // set through Input.fromNullable(p) gives {shopId=7, workPagingOpts=p, workId=w1,
        // isLoadBoardModule=false}, with no key at all for boardPagingOpts or workFilters. The
        // values are the Kotlin objects themselves, such as PagingInput instances, not their JSON
        // form.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getStaffBoardDetailQuery.shopId
            // The check reads defined rather than testing value for null, so an input that is
            // defined but holds null still puts its key into the map with a null value, while an
            // absent input leaves the key out.
            if (this@Android_getStaffBoardDetailQuery.boardPagingOpts.defined) {
                this["boardPagingOpts"] = this@Android_getStaffBoardDetailQuery.boardPagingOpts.value
            }
            // This value feeds the workPaging argument of workContent inside each board, not the
            // boardPaging argument of boardContent.
            if (this@Android_getStaffBoardDetailQuery.workPagingOpts.defined) {
                this["workPagingOpts"] = this@Android_getStaffBoardDetailQuery.workPagingOpts.value
            }
            // The list is stored as given, null elements included; nothing in this method filters
            // it.
            if (this@Android_getStaffBoardDetailQuery.workFilters.defined) {
                this["workFilters"] = this@Android_getStaffBoardDetailQuery.workFilters.value
            }
            // workId and isLoadBoardModule are put in unconditionally because the document
            // declares them non-null; leaving either out would send a required variable without a
            // value.
            this["workId"] = this@Android_getStaffBoardDetailQuery.workId
            this["isLoadBoardModule"] = this@Android_getStaffBoardDetailQuery.isLoadBoardModule
        }

        // marshaller writes the same keys as valueMap in the same order, but as JSON values
        // through InputFieldWriter, so the two methods must be edited together or the request body
        // and the map would disagree. The lambda reads the properties each time the returned
        // marshaller runs.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getStaffBoardDetailQuery.shopId)
            // For a defined input holding null, the safe call yields a null marshaller and
            // writeObject receives null, so the key is still written; only an absent input is left
            // out of the body.
            if (this@Android_getStaffBoardDetailQuery.boardPagingOpts.defined) {
                writer.writeObject("boardPagingOpts", this@Android_getStaffBoardDetailQuery.boardPagingOpts.value?.marshaller())
            }
            // The nested fields of the paging object are written by PagingInput's own marshaller,
            // so the shape of that input is set there, not in this method.
            if (this@Android_getStaffBoardDetailQuery.workPagingOpts.defined) {
                writer.writeObject("workPagingOpts", this@Android_getStaffBoardDetailQuery.workPagingOpts.value?.marshaller())
            }
            if (this@Android_getStaffBoardDetailQuery.workFilters.defined) {
                // When the list itself is null, let yields null and writeList gets no ListWriter.
                // Otherwise the ListWriter walks the list in order and passes each element's
                // marshaller, or null for a null element, to writeObject, so positions are kept: a
                // list [f1, null, f2] is written as three entries.
                writer.writeList("workFilters", this@Android_getStaffBoardDetailQuery.workFilters.value?.let { list ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        list.forEach { value ->
                            listItemWriter.writeObject(value?.marshaller())
                        }
                    }
                })
            }
            // writeString and writeBoolean mirror the String! and Boolean! types in the document;
            // changing a property's type needs the matching writer call and a matching declaration
            // in QUERY_DOCUMENT.
            writer.writeString("workId", this@Android_getStaffBoardDetailQuery.workId)
            writer.writeBoolean("isLoadBoardModule", this@Android_getStaffBoardDetailQuery.isLoadBoardModule)
        }
    }

    /**
     * Returns the companion constant, which does not depend on the variables, so every instance of
     * this query reports the same id.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * The document is the same for every instance; the variables travel beside it in the request
     * body and are never spliced into the text.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The name returned here equals the name after the query keyword in QUERY_DOCUMENT.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is both the raw and the wrapped result type in the Query signature, so wrapping returns
     * its argument unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns the one variables object held by this instance instead of building a new one; its
     * map and marshaller are still rebuilt on every call to them.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Parsing starts at the root here: Data.invoke reads work and boardModule, and each readObject
     * or readList callback calls the next type's invoke, so the whole tree is built in one pass
     * over the reader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data.invoke(reader)
    }

    /**
     * Fixes autoPersistQueries to false and withQueryDocument to true, so a body built through
     * this overload carries the full query text together with the variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    /**
     * Chains to the overload above with ScalarTypeAdapters.DEFAULT, so the result equals
     * composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT).
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Every compose overload ends here. OperationRequestBodyComposer reads the operation's name,
     * id, document and variables through the methods of this class, so those methods must stay
     * consistent with each other and with QUERY_DOCUMENT.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * The parser reads the JSON response from the source and turns its data object into Data
     * through responseFieldMapper, applying the given scalar adapters; the result is a Response
     * wrapping that Data.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Same as the overload above with ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Goes through the ByteString overload below, which converts the bytes and then reaches the
     * BufferedSource path with the default adapters.
     */
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Every parse overload ends in the BufferedSource version above, so response handling lives in
     * one place.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // An okio Buffer is itself a BufferedSource, so writing the bytes into a new Buffer lets
        // the byte-string path reuse the source-based parser.
        val buffer = Buffer().write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    /**
     * BoardModule wraps the boardContent result; Data only reads it when isLoadBoardModule was
     * true, so an instance exists only for requests that asked for the board module.
     */
    data class BoardModule(
        val __typename: String = "BoardModule",
        val boardContent: BoardContent?
    ) {
        /**
         * Writes the fields in the same order and under the same descriptors that invoke reads, so
         * writing an instance and reading it back gives an equal object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null boardContent yields a null marshaller, so the field is written with a null
            // value rather than left out.
            writer.writeObject(RESPONSE_FIELDS[1], boardContent?.marshaller())
        }

        companion object {
            /**
             * __typename is non-optional: the !! turns a missing or null value into a
             * NullPointerException that ends the parse, while a null boardContent is accepted and
             * kept as null.
             */
            operator fun invoke(reader: ResponseReader): BoardModule = BoardModule(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                boardContent = reader.readObject<BoardContent>(RESPONSE_FIELDS[1]) { reader -> BoardContent.invoke(reader) }
            )

            /**
             * Wraps invoke for callers that need a ResponseFieldMapper for this type rather than a
             * direct call.
             */
            fun Mapper(): ResponseFieldMapper<BoardModule> = ResponseFieldMapper.invoke { reader ->
                BoardModule.invoke(reader)
            }

            /**
             * The argument map names the operation variable boardPagingOpts under the argument
             * name boardPaging, matching boardContent(boardPaging: $boardPagingOpts) in the
             * document; renaming the variable means changing this map, valueMap, marshaller and
             * QUERY_DOCUMENT together.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forObject(
                    responseName = "boardContent",
                    fieldName = "boardContent",
                    arguments = mapOf(
                        "boardPaging" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "boardPagingOpts"
                        )
                    ),
                    optional = true,
                    conditions = null
                )
            )
        }
    }

    /**
     * Data is the root of the response tree; both fields are optional, so either may be null after
     * parsing, and boardModule is always null when isLoadBoardModule was false.
     */
    data class Data(
        val work: Work?,
        val boardModule: BoardModule?
    ) : Operation.Data {
        /**
         * Writes work first and boardModule second, the same order as RESPONSE_FIELDS and as the
         * selections in the query.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], work?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[1], boardModule?.marshaller())
        }

        companion object {
            /**
             * Reads work at index 0 and boardModule at index 1; for a null object the callback is
             * not run and the field stays null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                work = reader.readObject<Work>(RESPONSE_FIELDS[0]) { reader -> Work.invoke(reader) },
                boardModule = reader.readObject<BoardModule>(RESPONSE_FIELDS[1]) { reader -> BoardModule.invoke(reader) }
            )

            /**
             * Wraps invoke so the root type can be handed out as a ResponseFieldMapper like the
             * nested types.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
                Data.invoke(reader)
            }

            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    responseName = "work",
                    fieldName = "work",
                    arguments = mapOf(
                        "shopId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "shopId"
                        ),
                        "workId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "workId"
                        )
                    ),
                    optional = true,
                    conditions = null
                ),
                ResponseField.forObject(
                    responseName = "boardModule",
                    fieldName = "boardModule",
                    arguments = mapOf(
                        "shopId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "shopId"
                        )
                    ),
                    optional = true,
                    conditions = listOf(
                        ResponseField.Condition.booleanCondition(
                            "isLoadBoardModule",
                            false
                        )
                    )
                )
            )
        }
    }

    /**
     * BoardContent holds the list of boards; the list and each of its elements may be null.
     */
    data class BoardContent(
        val __typename: String = "BoardContent",
        val boards: List<Board?>?
    ) {
        /**
         * __typename is written first and the board list second, at the indexes invoke reads them
         * from.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The lambda walks the list in order and writes each board's marshaller, or null for a
            // null board, so a list [b1, null] keeps both positions; the safe call lets a null
            // list pass without iterating.
            writer.writeList(RESPONSE_FIELDS[1], boards) { list, listItemWriter ->
                list?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            }
        }

        companion object {
            /**
             * readList runs the item callback once per element and readObject builds each Board
             * through Board.invoke; the result keeps the response order and null elements stay
             * null.
             */
            operator fun invoke(reader: ResponseReader): BoardContent = BoardContent(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                boards = reader.readList<Board>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Board> { reader -> Board.invoke(reader) } }
            )

            /**
             * Wraps invoke in a ResponseFieldMapper for callers that map a board content on its
             * own.
             */
            fun Mapper(): ResponseFieldMapper<BoardContent> = ResponseFieldMapper.invoke { reader ->
                BoardContent.invoke(reader)
            }

            /**
             * boards takes no arguments; the paging for the board list comes from the boardPaging
             * argument on boardContent one level up.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forList(
                    responseName = "boards",
                    fieldName = "boards",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )
        }
    }

    /**
     * Board holds one workContent, the page of works for that board under the current filters and
     * paging.
     */
    data class Board(
        val __typename: String = "Board",
        val workContent: WorkContent?
    ) {
        /**
         * Writes __typename and then workContent, in the same order invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null workContent is written as null, keeping the field present in the output.
            writer.writeObject(RESPONSE_FIELDS[1], workContent?.marshaller())
        }

        companion object {
            /**
             * Only __typename is forced with !!; a board without workContent is kept with a null
             * field.
             */
            operator fun invoke(reader: ResponseReader): Board = Board(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                workContent = reader.readObject<WorkContent>(RESPONSE_FIELDS[1]) { reader -> WorkContent.invoke(reader) }
            )

            /**
             * Wraps invoke for use wherever a ResponseFieldMapper of Board is needed.
             */
            fun Mapper(): ResponseFieldMapper<Board> = ResponseFieldMapper.invoke { reader ->
                Board.invoke(reader)
            }

            /**
             * workContent maps two arguments to variables: workFilters to workFilters and
             * workPaging to workPagingOpts. The map names variables, not values, so every board in
             * the list asks for its works with the same filter and paging values.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forObject(
                    responseName = "workContent",
                    fieldName = "workContent",
                    arguments = mapOf(
                        "workFilters" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "workFilters"
                        ),
                        "workPaging" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "workPagingOpts"
                        )
                    ),
                    optional = true,
                    conditions = null
                )
            )
        }
    }

    /**
     * WorkContent pairs one page of works with the paging data for that page; works, its elements
     * and paging may all be null.
     */
    data class WorkContent(
        val __typename: String = "WorkContent",
        val works: List<Work1?>?,
        val paging: Paging?
    ) {
        /**
         * Writes three fields in index order 0, 1, 2: __typename, the works list, then paging.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Each work is written through its own marshaller and a null element as null, so the
            // list keeps its length and order.
            writer.writeList(RESPONSE_FIELDS[1], works) { list, listItemWriter ->
                list?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            }
            // paging goes last at index 2; a null paging is written as null.
            writer.writeObject(RESPONSE_FIELDS[2], paging?.marshaller())
        }

        companion object {
            /**
             * Reads in index order 0, 1, 2; each index must point at the descriptor of the same
             * field, since a swap would read works under the paging descriptor and fail or give
             * wrong data.
             */
            operator fun invoke(reader: ResponseReader): WorkContent = WorkContent(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                works = reader.readList<Work1>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Work1> { reader -> Work1.invoke(reader) } },
                paging = reader.readObject<Paging>(RESPONSE_FIELDS[2]) { reader -> Paging.invoke(reader) }
            )

            /**
             * Wraps invoke in a ResponseFieldMapper for this page type.
             */
            fun Mapper(): ResponseFieldMapper<WorkContent> = ResponseFieldMapper.invoke { reader ->
                WorkContent.invoke(reader)
            }

            /**
             * works is a list field and paging an object field, neither with arguments; the
             * arguments for this page sit on workContent in the Board descriptors.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forList(
                    responseName = "works",
                    fieldName = "works",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forObject(
                    responseName = "paging",
                    fieldName = "paging",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )
        }
    }

    /**
     * Paging carries three non-null Int values; the code stores them as received and does not
     * check any relation between them.
     */
    data class Paging(
        val __typename: String = "Paging",
        val next: Int,
        val length: Int,
        val totalLength: Int
    ) {
        /**
         * Writes __typename and the three ints in the order invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The ints go at indexes 1 to 3, after __typename at index 0.
            writer.writeInt(RESPONSE_FIELDS[1], next)
            writer.writeInt(RESPONSE_FIELDS[2], length)
            writer.writeInt(RESPONSE_FIELDS[3], totalLength)
        }

        companion object {
            /**
             * Every field here is non-optional, so a null or missing next, length or totalLength
             * ends the parse with a NullPointerException from !!, unlike the other types, where
             * most fields may be null.
             */
            operator fun invoke(reader: ResponseReader): Paging = Paging(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                next = reader.readInt(RESPONSE_FIELDS[1])!!,
                length = reader.readInt(RESPONSE_FIELDS[2])!!,
                totalLength = reader.readInt(RESPONSE_FIELDS[3])!!
            )

            /**
             * Wraps invoke in a ResponseFieldMapper for the paging type.
             */
            fun Mapper(): ResponseFieldMapper<Paging> = ResponseFieldMapper.invoke { reader ->
                Paging.invoke(reader)
            }

            /**
             * All four descriptors have optional set to false, matching the !! reads in invoke and
             * the non-null Int properties.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forInt(
                    responseName = "next",
                    fieldName = "next",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forInt(
                    responseName = "length",
                    fieldName = "length",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forInt(
                    responseName = "totalLength",
                    fieldName = "totalLength",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )
        }
    }

    /**
     * Work1 is one work in a board's works list. It differs from Work by having workId and
     * secondaryId and by lacking resizedMainImages and products, and its contents use Content1,
     * which has no contentType. Its default __typename is "BoardWork", the same as Work's, and
     * every field except __typename may be null.
     */
    data class Work1(
        val __typename: String = "BoardWork",
        val workId: String?,
        val primaryId: String?,
        val primaryTitle: String?,
        val secondaryId: String?,
        val secondaryTitle: String?,
        val information: String?,
        val contents: List<Content1?>?,
        val hasVideoContent: Boolean?,
        val videoContentIndex: Int?
    ) {
        /**
         * Writes ten fields in index order 0 to 9; adding a field means appending a descriptor and
         * then a read and a write at the new index, in invoke and here.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The string fields at indexes 1 to 6 are written as they are, null ones included.
            writer.writeString(RESPONSE_FIELDS[1], workId)
            writer.writeString(RESPONSE_FIELDS[2], primaryId)
            writer.writeString(RESPONSE_FIELDS[3], primaryTitle)
            writer.writeString(RESPONSE_FIELDS[4], secondaryId)
            writer.writeString(RESPONSE_FIELDS[5], secondaryTitle)
            writer.writeString(RESPONSE_FIELDS[6], information)
            // contents is written element by element through Content1's marshaller; a null list is
            // not iterated and a null element is written as null.
            writer.writeList(RESPONSE_FIELDS[7], contents) { list, listItemWriter ->
                list?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            }
            // hasVideoContent and videoContentIndex are passed through as nullable values; nothing
            // here checks that the index falls inside contents.
            writer.writeBoolean(RESPONSE_FIELDS[8], hasVideoContent)
            writer.writeInt(RESPONSE_FIELDS[9], videoContentIndex)
        }

        companion object {
            /**
             * Reads in the same index order; only __typename uses !!, so the other nine fields
             * become null when the response lacks them.
             */
            operator fun invoke(reader: ResponseReader): Work1 = Work1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                workId = reader.readString(RESPONSE_FIELDS[1]),
                primaryId = reader.readString(RESPONSE_FIELDS[2]),
                primaryTitle = reader.readString(RESPONSE_FIELDS[3]),
                secondaryId = reader.readString(RESPONSE_FIELDS[4]),
                secondaryTitle = reader.readString(RESPONSE_FIELDS[5]),
                information = reader.readString(RESPONSE_FIELDS[6]),
                contents = reader.readList<Content1>(RESPONSE_FIELDS[7]) { reader -> reader.readObject<Content1> { reader -> Content1.invoke(reader) } },
                hasVideoContent = reader.readBoolean(RESPONSE_FIELDS[8]),
                videoContentIndex = reader.readInt(RESPONSE_FIELDS[9])
            )

            /**
             * Wraps invoke in a ResponseFieldMapper for a single board work.
             */
            fun Mapper(): ResponseFieldMapper<Work1> = ResponseFieldMapper.invoke { reader ->
                Work1.invoke(reader)
            }

            /**
             * The descriptor order follows the works selection in QUERY_DOCUMENT, starting with
             * workId; the descriptors and the document must be kept in the same order.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "workId",
                    fieldName = "workId",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "primaryId",
                    fieldName = "primaryId",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "primaryTitle",
                    fieldName = "primaryTitle",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "secondaryId",
                    fieldName = "secondaryId",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "secondaryTitle",
                    fieldName = "secondaryTitle",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "information",
                    fieldName = "information",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forList(
                    responseName = "contents",
                    fieldName = "contents",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forBoolean(
                    responseName = "hasVideoContent",
                    fieldName = "hasVideoContent",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forInt(
                    responseName = "videoContentIndex",
                    fieldName = "videoContentIndex",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )
        }
    }

    /**
     * Content1 is one entry of a board work's contents; unlike Content it has no contentType,
     * because the works selection in the document does not ask for it.
     */
    data class Content1(
        val __typename: String = "BoardWorkContent",
        val resizeImage: ResizeImage1?,
        val video: Video1?
    ) {
        /**
         * Writes __typename, then resizeImage at index 1 and video at index 2, in the order invoke
         * reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Each nested object goes through its own marshaller; a missing image or video is
            // written as null.
            writer.writeObject(RESPONSE_FIELDS[1], resizeImage?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], video?.marshaller())
        }

        companion object {
            /**
             * resizeImage and video are built through ResizeImage1 and Video1, the types tied to
             * this position in the response; an entry may carry either, both or neither.
             */
            operator fun invoke(reader: ResponseReader): Content1 = Content1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                resizeImage = reader.readObject<ResizeImage1>(RESPONSE_FIELDS[1]) { reader -> ResizeImage1.invoke(reader) },
                video = reader.readObject<Video1>(RESPONSE_FIELDS[2]) { reader -> Video1.invoke(reader) }
            )

            /**
             * Wraps invoke in a ResponseFieldMapper for a board work content entry.
             */
            fun Mapper(): ResponseFieldMapper<Content1> = ResponseFieldMapper.invoke { reader ->
                Content1.invoke(reader)
            }

            /**
             * Both nested descriptors are optional object fields without arguments.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forObject(
                    responseName = "resizeImage",
                    fieldName = "resizeImage",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forObject(
                    responseName = "video",
                    fieldName = "video",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )
        }
    }

    /**
     * Video1 has the same fields as Video but belongs to Content1; the two are separate types and
     * are not interchangeable in Kotlin even though their fields match.
     */
    data class Video1(
        val __typename: String = "BoardWorkVideoContent",
        val url: String?
    ) {
        /**
         * Writes __typename and url in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // url is nullable and written as given.
            writer.writeString(RESPONSE_FIELDS[1], url)
        }

        companion object {
            /**
             * url is read without !!, so an entry with a missing url parses to a null url.
             */
            operator fun invoke(reader: ResponseReader): Video1 = Video1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                url = reader.readString(RESPONSE_FIELDS[1])
            )

            /**
             * Wraps invoke in a ResponseFieldMapper for this video type.
             */
            fun Mapper(): ResponseFieldMapper<Video1> = ResponseFieldMapper.invoke { reader ->
                Video1.invoke(reader)
            }

            /**
             * Only __typename is required; url is optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "url",
                    fieldName = "url",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )
        }
    }

    /**
     * ResizeImage1 carries four nullable strings named s, m, l and origin for an image under
     * Content1; the code treats them as plain strings.
     */
    data class ResizeImage1(
        val __typename: String = "ResizedMainImage",
        val s: String?,
        val m: String?,
        val l: String?,
        val origin: String?
    ) {
        /**
         * Writes __typename and then the four strings, matching RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The strings go in order s, m, l, origin at indexes 1 to 4; moving one means updating
            // the descriptor order and invoke as well.
            writer.writeString(RESPONSE_FIELDS[1], s)
            writer.writeString(RESPONSE_FIELDS[2], m)
            writer.writeString(RESPONSE_FIELDS[3], l)
            writer.writeString(RESPONSE_FIELDS[4], origin)
        }

        companion object {
            /**
             * Each string is read without !!, so any of the four may be null while __typename must
             * be present.
             */
            operator fun invoke(reader: ResponseReader): ResizeImage1 = ResizeImage1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                s = reader.readString(RESPONSE_FIELDS[1]),
                m = reader.readString(RESPONSE_FIELDS[2]),
                l = reader.readString(RESPONSE_FIELDS[3]),
                origin = reader.readString(RESPONSE_FIELDS[4])
            )

            /**
             * Wraps invoke in a ResponseFieldMapper for this image type.
             */
            fun Mapper(): ResponseFieldMapper<ResizeImage1> = ResponseFieldMapper.invoke { reader ->
                ResizeImage1.invoke(reader)
            }

            /**
             * Five string descriptors; only index 0 is non-optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "s",
                    fieldName = "s",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "m",
                    fieldName = "m",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "l",
                    fieldName = "l",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "origin",
                    fieldName = "origin",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )
        }
    }

    /**
     * Work is the single top-level work returned by the work field. Compared with Work1 it adds
     * resizedMainImages and products, its contents use Content, which carries contentType, and it
     * has no workId or secondaryId field.
     */
    data class Work(
        val __typename: String = "BoardWork",
        val primaryTitle: String?,
        val primaryId: String?,
        val secondaryTitle: String?,
        val information: String?,
        val resizedMainImages: ResizedMainImages?,
        val contents: List<Content?>?,
        val hasVideoContent: Boolean?,
        val videoContentIndex: Int?,
        val products: List<Product?>?
    ) {
        /**
         * Writes ten fields in index order 0 to 9, matching the reads in invoke.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // primaryTitle comes before primaryId here, the reverse of Work1, because each type
            // follows the order of its own selection in the document.
            writer.writeString(RESPONSE_FIELDS[1], primaryTitle)
            writer.writeString(RESPONSE_FIELDS[2], primaryId)
            writer.writeString(RESPONSE_FIELDS[3], secondaryTitle)
            writer.writeString(RESPONSE_FIELDS[4], information)
            // resizedMainImages is a single nested object written through its own marshaller, null
            // if absent.
            writer.writeObject(RESPONSE_FIELDS[5], resizedMainImages?.marshaller())
            // Each Content element is written through its marshaller and a null element as null.
            writer.writeList(RESPONSE_FIELDS[6], contents) { list, listItemWriter ->
                list?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            }
            // The video flag and index are written as nullable values, with no check between them
            // and contents.
            writer.writeBoolean(RESPONSE_FIELDS[7], hasVideoContent)
            writer.writeInt(RESPONSE_FIELDS[8], videoContentIndex)
            // products is the last field, at index 9; each Product is written through its own
            // marshaller and a null one as null.
            writer.writeList(RESPONSE_FIELDS[9], products) { list, listItemWriter ->
                list?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            }
        }

        companion object {
            /**
             * Reads ten fields: three lists read element by element, one nested object and six
             * scalars, all nullable except __typename.
             */
            operator fun invoke(reader: ResponseReader): Work = Work(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                primaryTitle = reader.readString(RESPONSE_FIELDS[1]),
                primaryId = reader.readString(RESPONSE_FIELDS[2]),
                secondaryTitle = reader.readString(RESPONSE_FIELDS[3]),
                information = reader.readString(RESPONSE_FIELDS[4]),
                resizedMainImages = reader.readObject<ResizedMainImages>(RESPONSE_FIELDS[5]) { reader -> ResizedMainImages.invoke(reader) },
                contents = reader.readList<Content>(RESPONSE_FIELDS[6]) { reader -> reader.readObject<Content> { reader -> Content.invoke(reader) } },
                hasVideoContent = reader.readBoolean(RESPONSE_FIELDS[7]),
                videoContentIndex = reader.readInt(RESPONSE_FIELDS[8]),
                products = reader.readList<Product>(RESPONSE_FIELDS[9]) { reader -> reader.readObject<Product> { reader -> Product.invoke(reader) } }
            )

            /**
             * Wraps invoke in a ResponseFieldMapper for the top-level work.
             */
            fun Mapper(): ResponseFieldMapper<Work> = ResponseFieldMapper.invoke { reader ->
                Work.invoke(reader)
            }

            /**
             * The descriptor order matches the work selection in QUERY_DOCUMENT and the indexes
             * used by invoke and marshaller.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "primaryTitle",
                    fieldName = "primaryTitle",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "primaryId",
                    fieldName = "primaryId",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "secondaryTitle",
                    fieldName = "secondaryTitle",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "information",
                    fieldName = "information",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forObject(
                    responseName = "resizedMainImages",
                    fieldName = "resizedMainImages",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forList(
                    responseName = "contents",
                    fieldName = "contents",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forBoolean(
                    responseName = "hasVideoContent",
                    fieldName = "hasVideoContent",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forInt(
                    responseName = "videoContentIndex",
                    fieldName = "videoContentIndex",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forList(
                    responseName = "products",
                    fieldName = "products",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )
        }
    }

    /**
     * Product only wraps the info object of one product attached to the top-level work.
     */
    data class Product(
        val __typename: String = "BoardProduct",
        val info: Info?
    ) {
        /**
         * Writes __typename and info in the order invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null info is written as null.
            writer.writeObject(RESPONSE_FIELDS[1], info?.marshaller())
        }

        companion object {
            /**
             * info may be null; only __typename is required.
             */
            operator fun invoke(reader: ResponseReader): Product = Product(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                info = reader.readObject<Info>(RESPONSE_FIELDS[1]) { reader -> Info.invoke(reader) }
            )

            /**
             * Wraps invoke in a ResponseFieldMapper for a product.
             */
            fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper.invoke { reader ->
                Product.invoke(reader)
            }

            /**
             * info is an optional object field without arguments.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forObject(
                    responseName = "info",
                    fieldName = "info",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )
        }
    }

    /**
     * Info holds thirteen fields, all nullable except __typename; the two prices are Double, skuId
     * and salePageId are Int, and soldOutActionType is a plain String.
     */
    data class Info(
        val __typename: String = "BoardProductInfo",
        val name: String?,
        val labelName: String?,
        val skuTitle: String?,
        val skuText: String?,
        val suggestPrice: Double?,
        val imageUrl: String?,
        val price: Double?,
        val skuId: Int?,
        val salePageId: Int?,
        val isSoldOut: Boolean?,
        val isComingSoon: Boolean?,
        val soldOutActionType: String?
    ) {
        /**
         * Writes thirteen fields in index order 0 to 12, each with the writer method that matches
         * its descriptor type.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
            writer.writeString(RESPONSE_FIELDS[2], labelName)
            writer.writeString(RESPONSE_FIELDS[3], skuTitle)
            writer.writeString(RESPONSE_FIELDS[4], skuText)
            // suggestPrice and price use writeDouble, and skuId and salePageId below use writeInt,
            // matching the forDouble and forInt descriptors; changing a property type means
            // changing the descriptor, the read and this write together.
            writer.writeDouble(RESPONSE_FIELDS[5], suggestPrice)
            writer.writeString(RESPONSE_FIELDS[6], imageUrl)
            writer.writeDouble(RESPONSE_FIELDS[7], price)
            writer.writeInt(RESPONSE_FIELDS[8], skuId)
            writer.writeInt(RESPONSE_FIELDS[9], salePageId)
            // The two Boolean flags are written as nullable values; nothing here ties them to each
            // other.
            writer.writeBoolean(RESPONSE_FIELDS[10], isSoldOut)
            writer.writeBoolean(RESPONSE_FIELDS[11], isComingSoon)
            // soldOutActionType stays a String, not an enum type, so any value the server sends is
            // kept as given.
            writer.writeString(RESPONSE_FIELDS[12], soldOutActionType)
        }

        companion object {
            /**
             * Reads in the same index order with readDouble, readInt, readBoolean and readString;
             * only __typename uses !!, so a product with missing prices or ids still parses, with
             * nulls.
             */
            operator fun invoke(reader: ResponseReader): Info = Info(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                name = reader.readString(RESPONSE_FIELDS[1]),
                labelName = reader.readString(RESPONSE_FIELDS[2]),
                skuTitle = reader.readString(RESPONSE_FIELDS[3]),
                skuText = reader.readString(RESPONSE_FIELDS[4]),
                suggestPrice = reader.readDouble(RESPONSE_FIELDS[5]),
                imageUrl = reader.readString(RESPONSE_FIELDS[6]),
                price = reader.readDouble(RESPONSE_FIELDS[7]),
                skuId = reader.readInt(RESPONSE_FIELDS[8]),
                salePageId = reader.readInt(RESPONSE_FIELDS[9]),
                isSoldOut = reader.readBoolean(RESPONSE_FIELDS[10]),
                isComingSoon = reader.readBoolean(RESPONSE_FIELDS[11]),
                soldOutActionType = reader.readString(RESPONSE_FIELDS[12])
            )

            /**
             * Wraps invoke in a ResponseFieldMapper for product info.
             */
            fun Mapper(): ResponseFieldMapper<Info> = ResponseFieldMapper.invoke { reader ->
                Info.invoke(reader)
            }

            /**
             * Thirteen descriptors at indexes 0 to 12; the order must stay in step with invoke,
             * marshaller and the info selection in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "name",
                    fieldName = "name",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "labelName",
                    fieldName = "labelName",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "skuTitle",
                    fieldName = "skuTitle",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "skuText",
                    fieldName = "skuText",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forDouble(
                    responseName = "suggestPrice",
                    fieldName = "suggestPrice",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "imageUrl",
                    fieldName = "imageUrl",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forDouble(
                    responseName = "price",
                    fieldName = "price",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forInt(
                    responseName = "skuId",
                    fieldName = "skuId",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forInt(
                    responseName = "salePageId",
                    fieldName = "salePageId",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forBoolean(
                    responseName = "isSoldOut",
                    fieldName = "isSoldOut",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forBoolean(
                    responseName = "isComingSoon",
                    fieldName = "isComingSoon",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "soldOutActionType",
                    fieldName = "soldOutActionType",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )
        }
    }

    /**
     * Content is one entry of the top-level work's contents and, unlike Content1, carries
     * contentType as a BoardWorkContentType.
     */
    data class Content(
        val __typename: String = "BoardWorkContent",
        val resizeImage: ResizeImage?,
        val video: Video?,
        val contentType: BoardWorkContentType?
    ) {
        /**
         * Writes four fields in index order; contentType is converted back to text before writing.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The image and video objects are written through their own marshallers, null when
            // absent.
            writer.writeObject(RESPONSE_FIELDS[1], resizeImage?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], video?.marshaller())
            // contentType is written as its rawValue string, the reverse of the conversion in
            // invoke; a null contentType writes null.
            writer.writeString(RESPONSE_FIELDS[3], contentType?.rawValue)
        }

        companion object {
            /**
             * contentType is read as a string and passed to BoardWorkContentType.safeValueOf only
             * when it is non-null; a missing value stays null without calling it.
             */
            operator fun invoke(reader: ResponseReader): Content = Content(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                resizeImage = reader.readObject<ResizeImage>(RESPONSE_FIELDS[1]) { reader -> ResizeImage.invoke(reader) },
                video = reader.readObject<Video>(RESPONSE_FIELDS[2]) { reader -> Video.invoke(reader) },
                contentType = reader.readString(RESPONSE_FIELDS[3])?.let { BoardWorkContentType.safeValueOf(it) }
            )

            /**
             * Wraps invoke in a ResponseFieldMapper for a top-level content entry.
             */
            fun Mapper(): ResponseFieldMapper<Content> = ResponseFieldMapper.invoke { reader ->
                Content.invoke(reader)
            }

            /**
             * contentType is described with forEnum but read with readString, so the enum value
             * arrives in its string form and is converted afterwards.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forObject(
                    responseName = "resizeImage",
                    fieldName = "resizeImage",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forObject(
                    responseName = "video",
                    fieldName = "video",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forEnum(
                    responseName = "contentType",
                    fieldName = "contentType",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )
        }
    }

    /**
     * Video belongs to Content under the top-level work; it has the same fields as Video1.
     */
    data class Video(
        val __typename: String = "BoardWorkVideoContent",
        val url: String?
    ) {
        /**
         * Writes __typename and url in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null url is written as null.
            writer.writeString(RESPONSE_FIELDS[1], url)
        }

        companion object {
            /**
             * url is read without !!, so only a missing __typename ends the parse.
             */
            operator fun invoke(reader: ResponseReader): Video = Video(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                url = reader.readString(RESPONSE_FIELDS[1])
            )

            /**
             * Wraps invoke in a ResponseFieldMapper for this video type.
             */
            fun Mapper(): ResponseFieldMapper<Video> = ResponseFieldMapper.invoke { reader ->
                Video.invoke(reader)
            }

            /**
             * url is the only optional field.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "url",
                    fieldName = "url",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )
        }
    }

    /**
     * ResizeImage is the image of one Content entry; it has the same four nullable strings as
     * ResizeImage1 but is a separate type.
     */
    data class ResizeImage(
        val __typename: String = "ResizedMainImage",
        val s: String?,
        val m: String?,
        val l: String?,
        val origin: String?
    ) {
        /**
         * Writes __typename and the four strings in the order invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Order s, m, l, origin at indexes 1 to 4, shared with RESPONSE_FIELDS.
            writer.writeString(RESPONSE_FIELDS[1], s)
            writer.writeString(RESPONSE_FIELDS[2], m)
            writer.writeString(RESPONSE_FIELDS[3], l)
            writer.writeString(RESPONSE_FIELDS[4], origin)
        }

        companion object {
            /**
             * The four strings may be null; __typename must be present.
             */
            operator fun invoke(reader: ResponseReader): ResizeImage = ResizeImage(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                s = reader.readString(RESPONSE_FIELDS[1]),
                m = reader.readString(RESPONSE_FIELDS[2]),
                l = reader.readString(RESPONSE_FIELDS[3]),
                origin = reader.readString(RESPONSE_FIELDS[4])
            )

            /**
             * Wraps invoke in a ResponseFieldMapper for this image type.
             */
            fun Mapper(): ResponseFieldMapper<ResizeImage> = ResponseFieldMapper.invoke { reader ->
                ResizeImage.invoke(reader)
            }

            /**
             * Five string descriptors; only __typename is required.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "s",
                    fieldName = "s",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "m",
                    fieldName = "m",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "l",
                    fieldName = "l",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "origin",
                    fieldName = "origin",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )
        }
    }

    /**
     * ResizedMainImages is the top-level work's own image set, held directly on Work rather than
     * inside contents; it has the same fields and default __typename as ResizeImage.
     */
    data class ResizedMainImages(
        val __typename: String = "ResizedMainImage",
        val s: String?,
        val m: String?,
        val l: String?,
        val origin: String?
    ) {
        /**
         * Writes __typename and the four strings in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Each string is written as given, null ones included.
            writer.writeString(RESPONSE_FIELDS[1], s)
            writer.writeString(RESPONSE_FIELDS[2], m)
            writer.writeString(RESPONSE_FIELDS[3], l)
            writer.writeString(RESPONSE_FIELDS[4], origin)
        }

        companion object {
            /**
             * Only __typename is forced with !!; missing strings become null.
             */
            operator fun invoke(reader: ResponseReader): ResizedMainImages = ResizedMainImages(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                s = reader.readString(RESPONSE_FIELDS[1]),
                m = reader.readString(RESPONSE_FIELDS[2]),
                l = reader.readString(RESPONSE_FIELDS[3]),
                origin = reader.readString(RESPONSE_FIELDS[4])
            )

            /**
             * Wraps invoke in a ResponseFieldMapper for the main image set.
             */
            fun Mapper(): ResponseFieldMapper<ResizedMainImages> = ResponseFieldMapper.invoke { reader ->
                ResizedMainImages.invoke(reader)
            }

            /**
             * The descriptors follow the resizedMainImages selection in the document.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "s",
                    fieldName = "s",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "m",
                    fieldName = "m",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "l",
                    fieldName = "l",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "origin",
                    fieldName = "origin",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )
        }
    }

    /**
     * The companion holds the three values the operation methods return; they are created once and
     * shared by every instance of the query.
     */
    companion object {
        /**
         * Returned by operationId(); it is a constant and does not change with the variables.
         */
        const val OPERATION_ID: String =
            "223923b200b0237b79a505e035e4546ec07e809af7ce5bb0e3215bb3f46d663b"

        /**
         * ${'$'} puts a literal dollar sign into the Kotlin string, since a bare $ would start a
         * string template. minify runs once, when the companion is initialized, and drops the
         * layout whitespace. The variable names here must match the keys in valueMap and
         * marshaller and the variableName entries in the RESPONSE_FIELDS argument maps, and the
         * field order in each selection matches the RESPONSE_FIELDS arrays.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_getStaffBoardDetail(${'$'}shopId: Int!, ${'$'}boardPagingOpts: PagingInput, ${'$'}workPagingOpts: PagingInput, ${'$'}workFilters: [WorkFilterInput], ${'$'}workId: String!, ${'$'}isLoadBoardModule: Boolean!) {\n" +
                "  work(shopId: ${'$'}shopId, workId:${'$'}workId) {\n" +
                "    __typename\n" +
                "    primaryTitle\n" +
                "    primaryId\n" +
                "    secondaryTitle\n" +
                "    information\n" +
                "    resizedMainImages {\n" +
                "      __typename\n" +
                "      s\n" +
                "      m\n" +
                "      l\n" +
                "      origin\n" +
                "    }\n" +
                "    contents {\n" +
                "      __typename\n" +
                "      resizeImage {\n" +
                "        __typename\n" +
                "        s\n" +
                "        m\n" +
                "        l\n" +
                "        origin\n" +
                "      }\n" +
                "      video {\n" +
                "        __typename\n" +
                "        url\n" +
                "      }\n" +
                "      contentType\n" +
                "    }\n" +
                "    hasVideoContent\n" +
                "    videoContentIndex\n" +
                "    products {\n" +
                "      __typename\n" +
                "      info {\n" +
                "        __typename\n" +
                "        name\n" +
                "        labelName\n" +
                "        skuTitle\n" +
                "        skuText\n" +
                "        suggestPrice\n" +
                "        imageUrl\n" +
                "        price\n" +
                "        skuId\n" +
                "        salePageId\n" +
                "        isSoldOut\n" +
                "        isComingSoon\n" +
                "        soldOutActionType\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "  boardModule(shopId: ${'$'}shopId) @include(if: ${'$'}isLoadBoardModule) {\n" +
                "    __typename\n" +
                "    boardContent(boardPaging: ${'$'}boardPagingOpts) {\n" +
                "      __typename\n" +
                "      boards {\n" +
                "        __typename\n" +
                "        workContent(workFilters: ${'$'}workFilters, workPaging: ${'$'}workPagingOpts) {\n" +
                "          __typename\n" +
                "          works {\n" +
                "            __typename\n" +
                "            workId\n" +
                "            primaryId\n" +
                "            primaryTitle\n" +
                "            secondaryId\n" +
                "            secondaryTitle\n" +
                "            information\n" +
                "            contents {\n" +
                "              __typename\n" +
                "              resizeImage {\n" +
                "                __typename\n" +
                "                s\n" +
                "                m\n" +
                "                l\n" +
                "                origin\n" +
                "              }\n" +
                "              video {\n" +
                "                __typename\n" +
                "                url\n" +
                "              }\n" +
                "            }\n" +
                "            hasVideoContent\n" +
                "            videoContentIndex\n" +
                "          }\n" +
                "          paging {\n" +
                "            __typename\n" +
                "            next\n" +
                "            length\n" +
                "            totalLength\n" +
                "          }\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}"
        )

        /**
         * One anonymous OperationName instance serves every instance of the query.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            // Must equal the operation name declared in QUERY_DOCUMENT.
            override fun name(): String = "android_getStaffBoardDetail"
        }
    }
}
