/*
 * ResponseFieldMapper for Android_salePage_extraQuery.HotList: map forwards the reader to
 * HotList.invoke, which performs all of the field reading.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class HotListFieldMapper : ResponseFieldMapper<Android_salePage_extraQuery.HotList> { override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.HotList { return Android_salePage_extraQuery.HotList.invoke(responseReader) } }
