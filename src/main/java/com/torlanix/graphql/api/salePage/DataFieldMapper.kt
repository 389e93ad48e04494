/*
 * Adapts Android_salePage_extraQuery.Data to Apollo's ResponseFieldMapper interface: map passes
 * the reader straight to Data's invoke factory and adds no logic of its own.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataFieldMapper : ResponseFieldMapper<Android_salePage_extraQuery.Data> { override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.Data { return Android_salePage_extraQuery.Data.invoke(responseReader) } }
