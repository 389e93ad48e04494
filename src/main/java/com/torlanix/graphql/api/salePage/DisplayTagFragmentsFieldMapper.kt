/*
 * ResponseFieldMapper for Android_salePage_extraQuery.DisplayTag.Fragments: map hands the reader
 * straight to the Fragments invoke factory and adds no logic of its own.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DisplayTagFragmentsFieldMapper : ResponseFieldMapper<Android_salePage_extraQuery.DisplayTag.Fragments> { override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.DisplayTag.Fragments { return Android_salePage_extraQuery.DisplayTag.Fragments.invoke(responseReader) } }
