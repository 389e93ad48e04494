/*
 * ResponseFieldMapper for Android_salePage_extraQuery.InstallmentList: map forwards the reader to
 * InstallmentList.invoke, which performs all of the field reading itself.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class InstallmentListFieldMapper : ResponseFieldMapper<Android_salePage_extraQuery.InstallmentList> { override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.InstallmentList { return Android_salePage_extraQuery.InstallmentList.invoke(responseReader) } }
