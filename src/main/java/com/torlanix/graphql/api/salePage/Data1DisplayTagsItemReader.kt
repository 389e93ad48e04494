package com.torlanix.graphql.api.salePage

import a0.p_2

/**
 * Each list item is read as a nested object via Data1DisplayTagReader.
 */
object Data1DisplayTagsItemReader : (p_2.a_2) -> Android_salePage_extraQuery.DisplayTag { override fun invoke(reader: p_2.a_2): Android_salePage_extraQuery.DisplayTag { return reader.b(Data1DisplayTagReader) } }
