/*
 * Kotlin function object that builds an Android_salePage_extraQuery.FreeShippingTypeTag from a
 * ResponseReader by forwarding it to FreeShippingTypeTag.invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object MainInfoFreeShippingTypeTagReader : (ResponseReader) -> Android_salePage_extraQuery.FreeShippingTypeTag { override fun invoke(reader: ResponseReader): Android_salePage_extraQuery.FreeShippingTypeTag { return Android_salePage_extraQuery.FreeShippingTypeTag.invoke(reader) } }
