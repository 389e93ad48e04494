/*
 * ResponseFieldMapper for Android_salePage_extraQuery.FreeShippingTypeTag: map forwards the reader
 * to FreeShippingTypeTag.invoke, so all field reading happens in that factory, not in this class.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FreeShippingTypeTagFieldMapper : ResponseFieldMapper<Android_salePage_extraQuery.FreeShippingTypeTag> { override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.FreeShippingTypeTag { return Android_salePage_extraQuery.FreeShippingTypeTag.invoke(responseReader) } }
