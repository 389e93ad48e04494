/*
 * ResponseFieldMapper for Android_salePage_extraQuery.LayoutTemplate: map forwards the reader to
 * LayoutTemplate.invoke, which performs all of the field reading itself.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LayoutTemplateFieldMapper : ResponseFieldMapper<Android_salePage_extraQuery.LayoutTemplate> { override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.LayoutTemplate { return Android_salePage_extraQuery.LayoutTemplate.invoke(responseReader) } }
