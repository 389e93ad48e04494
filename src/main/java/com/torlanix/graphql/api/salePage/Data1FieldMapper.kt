/*
 * Adapts Android_salePage_extraQuery.Data1 to Apollo's ResponseFieldMapper interface: map passes
 * the reader straight to Data1's invoke factory and adds no logic of its own.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Data1FieldMapper : ResponseFieldMapper<Android_salePage_extraQuery.Data1> { override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.Data1 { return Android_salePage_extraQuery.Data1.invoke(responseReader) } }
