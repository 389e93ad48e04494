/*
 * Defines a GraphQL query with no variables that fetches one nullable disposableSwitch object
 * holding __typename and an optional enablePoyaShoppingCartV2 flag. Request bodies are built by
 * OperationRequestBodyComposer, by default with automatic persisted queries off and the query
 * document included. Every parse overload ends in SimpleOperationResponseParser, which uses
 * responseFieldMapper, so Data.invoke reads the disposableSwitch object and passes its fields to
 * DisposableSwitch.invoke. Each class's marshaller writes back the same RESPONSE_FIELDS array, in
 * the same order that its invoke reads them.
 */
package com.torlanix.graphql.api.welcomePage

import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters

public class Android_getPoyaShoppingCartDisposableSwitchQuery : Query<Android_getPoyaShoppingCartDisposableSwitchQuery.Data, Android_getPoyaShoppingCartDisposableSwitchQuery.Data, Operation.Variables> {
  public override fun operationId(): String = OPERATION_ID

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * Passes to the three-argument overload with persisted queries off and the document on, so it
   * differs from the no-argument version only in the scalar adapters.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters)

  /**
   * DEFAULT adapters are enough here because the selected fields are only a String and a Boolean,
   * with no custom scalars.
   */
  public override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  public override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Data is also the wrapped type, so parsed data passes through unchanged.
   */
  public override fun wrapData(data: Data?): Data? = data

  /**
   * The query declares no variables, so the shared empty set is returned.
   */
  public override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  public override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into an okio Buffer so this path reuses the BufferedSource parser below.
   */
  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> {
    val buffer = Buffer()
    buffer.write(byteString)
    return parse(buffer, scalarTypeAdapters)
  }

  public override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The parser calls this mapper to build Data from the response's data object.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object : ResponseFieldMapper<Data> {
    public override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  /**
   * @param enablePoyaShoppingCartV2 購物車是否可以使用 V2 功能
   */
  public data class DisposableSwitch(
    public val __typename: String = "DisposableSwitch",
    public val enablePoyaShoppingCartV2: Boolean?,
  ) {
    /**
     * Writes in RESPONSE_FIELDS order: __typename first, then the nullable flag, which may be
     * written as null.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@DisposableSwitch.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@DisposableSwitch.enablePoyaShoppingCartV2)
    }

    public companion object {
      /**
       * The fourth argument marks optionality: __typename is required (false) while
       * enablePoyaShoppingCartV2 may be null (true).
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          emptyMap(),
          false,
          listOf()
        ),
        ResponseField.forBoolean(
          "enablePoyaShoppingCartV2",
          "enablePoyaShoppingCartV2",
          emptyMap(),
          true,
          listOf()
        )
      )

      public fun invoke(reader: ResponseReader): DisposableSwitch = reader.run {
        // The !! throws if __typename is missing, matching its required field definition; a
        // missing flag instead stays null.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val enablePoyaShoppingCartV2 = readBoolean(RESPONSE_FIELDS[1])
        DisposableSwitch(
          __typename = __typename,
          enablePoyaShoppingCartV2 = enablePoyaShoppingCartV2
        )
      }

      /**
       * Standalone mapper for reading a DisposableSwitch on its own; it does the same work as
       * invoke.
       */
      public fun Mapper(): ResponseFieldMapper<DisposableSwitch> = object :
          ResponseFieldMapper<DisposableSwitch> {
        public override fun map(responseReader: ResponseReader): DisposableSwitch = invoke(responseReader)
      }
    }
  }

  public data class Data(
    public val disposableSwitch: DisposableSwitch?,
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null disposableSwitch is written as a null object instead of calling a marshaller.
      writer -> writer.writeObject(RESPONSE_FIELDS[0], this@Data.disposableSwitch?.marshaller())
    }

    public companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
          "disposableSwitch",
          "disposableSwitch",
          emptyMap(),
          true,
          listOf()
        )
      )

      public fun invoke(reader: ResponseReader): Data = reader.run {
        // The nested reader is scoped to the disposableSwitch object, so DisposableSwitch.invoke
        // reads its fields relative to it; a null field leaves disposableSwitch null.
        val disposableSwitch = readObject(RESPONSE_FIELDS[0]) {
          reader ->
          DisposableSwitch.invoke(reader)
        }
        Data(
          disposableSwitch = disposableSwitch
        )
      }

      public fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        public override fun map(responseReader: ResponseReader): Data = invoke(responseReader)
      }
    }
  }

  public companion object {
    /**
     * Returned by operationId() and handed to the request composer together with the document.
     */
    public const val OPERATION_ID: String =
        "84aa3b266b7794b11f8693d45e5a626edcdc0e583f6a8d4bae01d548a2fe0041"

    /**
     * The margin-trimmed text is minified once, when the companion loads, and the same string is
     * reused for every request.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getPoyaShoppingCartDisposableSwitch {
        |  disposableSwitch {
        |    __typename
        |    enablePoyaShoppingCartV2
        |  }
        |}
        """.trimMargin())

    /**
     * Matches the operation name written in QUERY_DOCUMENT; name() returns this object.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "android_getPoyaShoppingCartDisposableSwitch"
    }
  }
}
