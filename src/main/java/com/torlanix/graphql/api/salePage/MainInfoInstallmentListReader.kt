/*
 * Kotlin function object that builds an Android_salePage_extraQuery.InstallmentList from a
 * ResponseReader by forwarding it to InstallmentList.invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object MainInfoInstallmentListReader : (ResponseReader) -> Android_salePage_extraQuery.InstallmentList { override fun invoke(reader: ResponseReader): Android_salePage_extraQuery.InstallmentList { return Android_salePage_extraQuery.InstallmentList.invoke(reader) } }
