/*
 * Builds, sends and reads one GraphQL query that fetches a shop's board module, its boards, each
 * board's works with their image and video contents, and the paging counts for those works. The
 * query object holds the variables, and its variables object writes them out in two forms, a plain
 * map and an InputFieldMarshaller, leaving out any optional input that is absent. Request bodies
 * are composed by OperationRequestBodyComposer from this object. Responses go through
 * SimpleOperationResponseParser, which calls responseFieldMapper; Data then reads boardModule,
 * which reads boardContent, and so on down through boards and works to Paging, Content,
 * ResizeImage and Video. Each nested type pairs a private RESPONSE_FIELDS array with an invoke
 * reader and a marshaller, and all three must index the same fields in the same order.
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

import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput

import java.io.IOException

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
 * shopId is always sent, while the three Input values default to absent and are then left out of
 * the request entirely. An Input that is defined but holds null is still written, with a null
 * value. Because this is a data class, equality and hashCode come from these four constructor
 * values only.
 */
data class Android_getStaffBoardListQuery(
        val shopId: Int,
        val boardPagingOpts: Input<PagingInput> = Input.Companion.absent(),
        val workPagingOpts: Input<PagingInput> = Input.Companion.absent(),
        val workFilters: Input<List<WorkFilterInput?>> = Input.Companion.absent()
) : Query<Android_getStaffBoardListQuery.Data, Android_getStaffBoardListQuery.Data, Operation.Variables> {
    /**
     * Marked transient so that JVM serialization skips this field. Each instance builds its own
     * variables object over the constructor values, so it needs no separate state to keep in step.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Gives the variables as a name-to-value map, covering the same names that marshaller
        // writes.
        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps insertion order, so shopId always comes first, followed by
            // whichever optional inputs are defined, in the order they are declared.
            val builder: MutableMap<String, Any?> = LinkedHashMap()
            builder["shopId"] = shopId
            // Only defined inputs become keys. For example, with just workFilters set, the map has
            // the two keys shopId and workFilters. A defined input whose value is null still adds
            // its key, mapped to null.
            if (boardPagingOpts.defined) {
                builder["boardPagingOpts"] = boardPagingOpts.value
            }
            if (workPagingOpts.defined) {
                builder["workPagingOpts"] = workPagingOpts.value
            }
            if (workFilters.defined) {
                builder["workFilters"] = workFilters.value
            }
            return builder
        }

        // Writes the same variables as valueMap, in the same order and under the same conditions,
        // so any input added to one needs the same change in the other.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.Companion.invoke { writer ->
                writer.writeInt("shopId", shopId)
                if (boardPagingOpts.defined) {
                    // The safe call means a defined but null PagingInput is written as a null
                    // object instead of being skipped.
                    writer.writeObject("boardPagingOpts", boardPagingOpts.value?.marshaller())
                }
                if (workPagingOpts.defined) {
                    writer.writeObject("workPagingOpts", workPagingOpts.value?.marshaller())
                }
                if (workFilters.defined) {
                    // A null list is written as null. Otherwise each element is written through
                    // its own marshaller, and null elements are written as null objects, so the
                    // list length is kept.
                    writer.writeList("workFilters", workFilters.value?.let { value ->
                        InputFieldWriter.ListWriter { listItemWriter ->
                            value.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
                        }
                    })
                }
            }
        }
    }

    /**
     * Every instance returns the same minified text from the companion object.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Returns the one object built at construction; the values it reports cannot change, because
     * the constructor properties are read-only.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Data serves as both the raw and the wrapped result type, so it is returned as it is.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * The parser uses this mapper to turn the root of the response into Data, which starts the
     * nested reads.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // A fresh mapper object is made on each call, but it holds no state, so any instance gives
        // the same result.
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.Companion.invoke(responseReader)
            }
        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Passes autoPersistQueries as false and withQueryDocument as true, following the order of the
     * three-argument overload below, so the body carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    /**
     * Same as the overload above, but with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Lets the caller choose whether to ask for persisted queries and whether the query text goes
     * into the body.
     */
    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Every other parse overload ends up here. Any IOException raised while reading the source
     * reaches the caller.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wraps the bytes in an okio Buffer so byte input follows the same path as stream input.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Uses ScalarTypeAdapters.DEFAULT.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        // Uses ScalarTypeAdapters.DEFAULT and goes through the ByteString overload above.
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Root of the result. boardModule is null when the response gives no value for it.
     */
    data class Data(
            val boardModule: BoardModule?
    ) : Operation.Data {
        /**
         * Writes boardModule back under the same field descriptor that invoke reads, which is how
         * a parsed result can be turned back into response fields.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], if (boardModule != null) boardModule.marshaller() else null)
            }
        }

        companion object {
            /**
             * Reads the one root field. readObject calls BoardModule's invoke only on the nested
             * reader it hands over.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val boardModule = reader.readObject<BoardModule>(RESPONSE_FIELDS[0]) { reader -> BoardModule.Companion.invoke(reader) }
                return Data(boardModule)
            }

            /**
             * The shopId argument of boardModule is bound to the query variable named shopId. The
             * true flag marks the field as optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.Companion.forObject("boardModule", "boardModule", mapOf(
                            "shopId" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "shopId"
                            )
                    ), true, null
                    )
            )

            /**
             * Wraps invoke in a ResponseFieldMapper, for callers that need one.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * __typename defaults to "BoardModule" only when the class is built by hand; invoke always
     * passes the value read from the response.
     */
    data class BoardModule(
            val __typename: String = "BoardModule",
            val boardContent: BoardContent?
    ) {
        /**
         * Writes __typename first and boardContent second, matching indexes 0 and 1 of
         * RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], if (boardContent != null) boardContent.marshaller() else null)
            }
        }

        companion object {
            /**
             * __typename is marked non-optional (false). The boardPaging argument of boardContent
             * takes the variable boardPagingOpts, so the argument name and the variable name
             * differ here.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                    ResponseField.Companion.forObject(
                            "boardContent", "boardContent", mapOf("boardPaging" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "boardPagingOpts"
                    )), true, null
                    )
            )

            /**
             * Reads fields in the same order as the array. A nested object is built only when the
             * response gives one.
             */
            operator fun invoke(reader: ResponseReader): BoardModule {
                // The non-null assertion throws if the response gives no __typename, which agrees
                // with the field being non-optional.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val boardContent = reader.readObject<BoardContent>(RESPONSE_FIELDS[1]) { reader -> BoardContent.Companion.invoke(reader) }
                return BoardModule(__typename, boardContent)
            }

            /**
             * Same kind of mapper wrapper as Data.Mapper.
             */
            fun Mapper(): ResponseFieldMapper<BoardModule> {
                return object : ResponseFieldMapper<BoardModule> {
                    override fun map(responseReader: ResponseReader): BoardModule {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * boardContent to get boards.
     */
    data class BoardContent(
            val __typename: String = "BoardContent",
            val boards: List<Board?>?
    ) {
        /**
         * Writes __typename, then the boards list. A null list goes out as null, and each null
         * board is written as a null object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], boards) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(if (value != null) value.marshaller() else null)
                    }
                }
            }
        }

        companion object {
            /**
             * boards takes no arguments and is optional, so the whole list may be null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                    ResponseField.Companion.forList(
                            "boards", "boards", null, true, null
                    )
            )

            /**
             * Index 0 must be __typename and index 1 boards, matching marshaller.
             */
            operator fun invoke(reader: ResponseReader): BoardContent {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Each list item is read as an object and built through Board's invoke. The result
                // can be a null list or a list containing null boards.
                val boards = reader.readList<Board>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Board> { reader -> Board.Companion.invoke(reader) } }
                return BoardContent(__typename, boards)
            }

            /**
             * Same kind of mapper wrapper as Data.Mapper.
             */
            fun Mapper(): ResponseFieldMapper<BoardContent> {
                return object : ResponseFieldMapper<BoardContent> {
                    override fun map(responseReader: ResponseReader): BoardContent {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * workContent to get works.
     * workFilters to filter works.
     * workPaging to get works with loading "more" works.
     */
    data class Board(
            val __typename: String = "Board",
            val workContent: WorkContent?
    ) {
        /**
         * Writes __typename and workContent at indexes 0 and 1.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], if (workContent != null) workContent.marshaller() else null)
            }
        }

        companion object {
            /**
             * workContent takes two arguments: workFilters is bound to the variable of the same
             * name, and workPaging to workPagingOpts. So these two variables apply to every board
             * in the list.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                    ResponseField.Companion.forObject(
                            "workContent", "workContent", mapOf(
                            "workFilters" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "workFilters"
                            ), "workPaging" to mapOf("kind" to "Variable", "variableName" to "workPagingOpts")
                    ), true, null
                    )
            )

            /**
             * Only __typename is asserted; workContent stays null when the response gives no value
             * for it.
             */
            operator fun invoke(reader: ResponseReader): Board {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val workContent = reader.readObject<WorkContent>(RESPONSE_FIELDS[1]) { reader -> WorkContent.Companion.invoke(reader) }
                return Board(__typename, workContent)
            }

            /**
             * Same kind of mapper wrapper as Data.Mapper.
             */
            fun Mapper(): ResponseFieldMapper<Board> {
                return object : ResponseFieldMapper<Board> {
                    override fun map(responseReader: ResponseReader): Board {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * Holds one board's works together with the paging counts that go with that list.
     */
    data class WorkContent(
            val __typename: String = "WorkContent",
            val works: List<Work?>?,
            val paging: Paging?
    ) {
        /**
         * The write order is __typename, works, paging, matching indexes 0, 1 and 2.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null works list is written as null, and null entries are written as null
                // objects.
                writer.writeList(RESPONSE_FIELDS[1], works) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(if (value != null) value.marshaller() else null)
                    }
                }
                writer.writeObject(RESPONSE_FIELDS[2], if (paging != null) paging.marshaller() else null)
            }
        }

        companion object {
            /**
             * Both works and paging are optional and take no arguments of their own.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                    ResponseField.Companion.forList(
                            "works", "works", null, true, null
                    ),
                    ResponseField.Companion.forObject(
                            "paging", "paging", null, true, null
                    )
            )

            /**
             * Reads works before paging, following the array order.
             */
            operator fun invoke(reader: ResponseReader): WorkContent {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val works = reader.readList<Work>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Work> { reader -> Work.Companion.invoke(reader) } }
                // paging is null when the response gives no value for it, although its own counts
                // are required once it is present.
                val paging = reader.readObject<Paging>(RESPONSE_FIELDS[2]) { reader -> Paging.Companion.invoke(reader) }
                return WorkContent(__typename, works, paging)
            }

            /**
             * Same kind of mapper wrapper as Data.Mapper.
             */
            fun Mapper(): ResponseFieldMapper<WorkContent> {
                return object : ResponseFieldMapper<WorkContent> {
                    override fun map(responseReader: ResponseReader): WorkContent {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * Every field except __typename may be null. The constructor order matches the ten
     * RESPONSE_FIELDS indexes from 0 to 9.
     */
    data class Work(
            val __typename: String = "BoardWork",
            val workId: String?,
            val primaryId: String?,
            val primaryTitle: String?,
            val secondaryId: String?,
            val secondaryTitle: String?,
            val information: String?,
            val contents: List<Content?>?,
            val hasVideoContent: Boolean?,
            val videoContentIndex: Int?
    ) {
        /**
         * Writes all ten fields at indexes 0 to 9. The marshaller and invoke must keep this order
         * whenever a field is added or removed.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], workId)
                writer.writeString(RESPONSE_FIELDS[2], primaryId)
                writer.writeString(RESPONSE_FIELDS[3], primaryTitle)
                writer.writeString(RESPONSE_FIELDS[4], secondaryId)
                writer.writeString(RESPONSE_FIELDS[5], secondaryTitle)
                writer.writeString(RESPONSE_FIELDS[6], information)
                // Index 7 is contents: null entries are written as null objects, and a null list
                // is written as null.
                writer.writeList(RESPONSE_FIELDS[7], contents) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(if (value != null) value.marshaller() else null)
                    }
                }
                // Booleans and ints go through their own typed writers, at indexes 8 and 9.
                writer.writeBoolean(RESPONSE_FIELDS[8], hasVideoContent)
                writer.writeInt(RESPONSE_FIELDS[9], videoContentIndex)
            }
        }

        companion object {
            /**
             * Only __typename is marked non-optional. contents is a list, hasVideoContent a
             * boolean and videoContentIndex an int; the rest are strings.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                    ResponseField.Companion.forString(
                            "workId", "workId", null, true, null
                    ),
                    ResponseField.Companion.forString(
                            "primaryId", "primaryId", null, true, null
                    ),
                    ResponseField.Companion.forString(
                            "primaryTitle", "primaryTitle", null, true, null
                    ),
                    ResponseField.Companion.forString(
                            "secondaryId", "secondaryId", null, true, null
                    ),
                    ResponseField.Companion.forString(
                            "secondaryTitle", "secondaryTitle", null, true, null
                    ),
                    ResponseField.Companion.forString(
                            "information", "information", null, true, null
                    ),
                    ResponseField.Companion.forList(
                            "contents", "contents", null, true, null
                    ),
                    ResponseField.Companion.forBoolean(
                            "hasVideoContent", "hasVideoContent", null, true, null
                    ),
                    ResponseField.Companion.forInt(
                            "videoContentIndex", "videoContentIndex", null, true, null
                    )
            )

            /**
             * Reads in array order. Only __typename is asserted, so any other field may arrive as
             * null without an error.
             */
            operator fun invoke(reader: ResponseReader): Work {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val workId = reader.readString(RESPONSE_FIELDS[1])
                val primaryId = reader.readString(RESPONSE_FIELDS[2])
                val primaryTitle = reader.readString(RESPONSE_FIELDS[3])
                val secondaryId = reader.readString(RESPONSE_FIELDS[4])
                val secondaryTitle = reader.readString(RESPONSE_FIELDS[5])
                val information = reader.readString(RESPONSE_FIELDS[6])
                // Each content item is read as an object through Content's invoke, and null items
                // stay in the list.
                val contents = reader.readList<Content>(RESPONSE_FIELDS[7]) { reader -> reader.readObject<Content> { reader -> Content.Companion.invoke(reader) } }
                val hasVideoContent = reader.readBoolean(RESPONSE_FIELDS[8])
                val videoContentIndex = reader.readInt(RESPONSE_FIELDS[9])
                return Work(__typename, workId, primaryId, primaryTitle, secondaryId, secondaryTitle, information, contents, hasVideoContent, videoContentIndex)
            }

            /**
             * Same kind of mapper wrapper as Data.Mapper.
             */
            fun Mapper(): ResponseFieldMapper<Work> {
                return object : ResponseFieldMapper<Work> {
                    override fun map(responseReader: ResponseReader): Work {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * A content entry can carry resizeImage, video, both or neither, since the code requires
     * neither one.
     */
    data class Content(
            val __typename: String = "BoardWorkContent",
            val resizeImage: ResizeImage?,
            val video: Video?
    ) {
        /**
         * Writes __typename, resizeImage and video at indexes 0, 1 and 2, writing null for either
         * object when it is absent.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], if (resizeImage != null) resizeImage.marshaller() else null)
                writer.writeObject(RESPONSE_FIELDS[2], if (video != null) video.marshaller() else null)
            }
        }

        companion object {
            /**
             * Both nested objects are optional and take no arguments.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                    ResponseField.Companion.forObject("resizeImage", "resizeImage", null, true, null),
                    ResponseField.Companion.forObject("video", "video", null, true, null)
            )

            /**
             * Reads in array order and builds each nested object only when the response gives one.
             */
            operator fun invoke(reader: ResponseReader): Content {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val resizeImage = reader.readObject<ResizeImage>(RESPONSE_FIELDS[1]) { reader -> ResizeImage.Companion.invoke(reader) }
                // Video's invoke reads its own fields from the nested reader passed in here.
                val video = reader.readObject<Video>(RESPONSE_FIELDS[2]) { reader ->
                    Video.Companion.invoke(reader)
                }
                return Content(__typename, resizeImage, video)
            }

            /**
             * Same kind of mapper wrapper as Data.Mapper.
             */
            fun Mapper(): ResponseFieldMapper<Content> {
                return object : ResponseFieldMapper<Content> {
                    override fun map(responseReader: ResponseReader): Content {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * Holds four optional strings beside __typename, in the order s, m, l, origin, which is also
     * the index order 1 to 4.
     */
    data class ResizeImage(
            val __typename: String = "ResizedMainImage",
            val s: String?,
            val m: String?,
            val l: String?,
            val origin: String?
    ) {
        /**
         * Writes the five strings at indexes 0 to 4.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], s)
                writer.writeString(RESPONSE_FIELDS[2], m)
                writer.writeString(RESPONSE_FIELDS[3], l)
                writer.writeString(RESPONSE_FIELDS[4], origin)
            }
        }

        companion object {
            /**
             * Only __typename is non-optional; none of the fields takes arguments.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                    ResponseField.Companion.forString("s", "s", null, true, null),
                    ResponseField.Companion.forString("m", "m", null, true, null),
                    ResponseField.Companion.forString("l", "l", null, true, null),
                    ResponseField.Companion.forString("origin", "origin", null, true, null)
            )

            /**
             * Reads the five strings in array order. Only __typename is asserted.
             */
            operator fun invoke(reader: ResponseReader): ResizeImage {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val s = reader.readString(RESPONSE_FIELDS[1])
                val m = reader.readString(RESPONSE_FIELDS[2])
                val l = reader.readString(RESPONSE_FIELDS[3])
                val origin = reader.readString(RESPONSE_FIELDS[4])
                return ResizeImage(__typename, s, m, l, origin)
            }

            /**
             * Same kind of mapper wrapper as Data.Mapper.
             */
            fun Mapper(): ResponseFieldMapper<ResizeImage> {
                return object : ResponseFieldMapper<ResizeImage> {
                    override fun map(responseReader: ResponseReader): ResizeImage {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * Holds one optional url beside __typename.
     */
    data class Video(
            val __typename: String = "BoardWorkVideoContent",
            val url: String?
    ) {
        /**
         * Writes __typename and url at indexes 0 and 1.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
            }
        }

        companion object {
            /**
             * url is optional and takes no arguments.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                    ResponseField.Companion.forString(
                            "url", "url", null, true, null
                    )
            )

            /**
             * Only __typename is asserted, so url may be null.
             */
            operator fun invoke(reader: ResponseReader): Video {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val url = reader.readString(RESPONSE_FIELDS[1])
                return Video(__typename, url)
            }

            /**
             * Same kind of mapper wrapper as Data.Mapper.
             */
            fun Mapper(): ResponseFieldMapper<Video> {
                return object : ResponseFieldMapper<Video> {
                    override fun map(responseReader: ResponseReader): Video {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * All three counts are plain non-null Ints, unlike the other types here, where most fields are
     * nullable.
     */
    data class Paging(
            val __typename: String = "Paging",
            val next: Int,
            val length: Int,
            val totalLength: Int
    ) {
        /**
         * Writes __typename, next, length and totalLength at indexes 0 to 3.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], next)
                writer.writeInt(RESPONSE_FIELDS[2], length)
                writer.writeInt(RESPONSE_FIELDS[3], totalLength)
            }
        }

        companion object {
            /**
             * The three int fields are marked non-optional (false), just like __typename.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                    ResponseField.Companion.forInt(
                            "next", "next", null, false, null
                    ),
                    ResponseField.Companion.forInt(
                            "length", "length", null, false, null
                    ),
                    ResponseField.Companion.forInt(
                            "totalLength", "totalLength", null, false, null
                    )
            )

            /**
             * Each read is asserted, so a Paging object in which any count is missing or null
             * throws instead of being built.
             */
            operator fun invoke(reader: ResponseReader): Paging {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val next = reader.readInt(RESPONSE_FIELDS[1])!!
                val length = reader.readInt(RESPONSE_FIELDS[2])!!
                val totalLength = reader.readInt(RESPONSE_FIELDS[3])!!
                return Paging(__typename, next, length, totalLength)
            }

            /**
             * Same kind of mapper wrapper as Data.Mapper.
             */
            fun Mapper(): ResponseFieldMapper<Paging> {
                return object : ResponseFieldMapper<Paging> {
                    override fun map(responseReader: ResponseReader): Paging {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * Holds the fixed values that every instance of the query shares.
     */
    companion object {
        /**
         * Fixed string returned by operationId(); it is kept as it is, not computed here.
         */
        const val OPERATION_ID = "cbf40337bc37cc974dc44bf52acae352fae6cf8adec88f579a4edef12fd9a24f"
        /**
         * Minified once, when the companion is first used. The variable names declared in the text
         * must match the names written by the variables object and the variable names in every
         * RESPONSE_FIELDS argument map; the dollar signs are escaped so that Kotlin does not treat
         * them as templates.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query android_getStaffBoardList(\$shopId: Int!, \$boardPagingOpts: PagingInput, \$workPagingOpts: PagingInput, \$workFilters: [WorkFilterInput]) {\n" +
                "  boardModule(shopId: \$shopId) {\n" +
                "    __typename\n" +
                "    boardContent(boardPaging: \$boardPagingOpts) {\n" +
                "      __typename\n" +
                "      boards {\n" +
                "        __typename\n" +
                "        workContent(workFilters: \$workFilters, workPaging: \$workPagingOpts) {\n" +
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
         * The name returned here is the same one declared after the query keyword in
         * QUERY_DOCUMENT, and the two must stay equal.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "android_getStaffBoardList"
            }
        }
    }
}
