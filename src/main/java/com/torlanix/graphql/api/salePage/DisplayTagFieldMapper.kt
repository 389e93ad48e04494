/*
 * ResponseFieldMapper for the query's nested DisplayTag type: map hands the reader to
 * DisplayTag.invoke, which does the field reading itself.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DisplayTagFieldMapper : ResponseFieldMapper<Android_salePage_extraQuery.DisplayTag> { override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.DisplayTag { return Android_salePage_extraQuery.DisplayTag.invoke(responseReader) } }
