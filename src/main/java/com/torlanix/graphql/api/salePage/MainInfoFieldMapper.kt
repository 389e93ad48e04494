/*
 * ResponseFieldMapper for Android_salePage_extraQuery.MainInfo: map forwards the reader to
 * MainInfo.invoke, which performs all of the field reading itself.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MainInfoFieldMapper : ResponseFieldMapper<Android_salePage_extraQuery.MainInfo> { override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.MainInfo { return Android_salePage_extraQuery.MainInfo.invoke(responseReader) } }
