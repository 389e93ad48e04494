package com.torlanix.graphql.api.salePage

import a0.p_2

/**
 * Reads one DisplayTag object from the reader through the DisplayTag companion factory.
 */
object Data1DisplayTagReader : (p_2) -> Android_salePage_extraQuery.DisplayTag { override fun invoke(reader: p_2): Android_salePage_extraQuery.DisplayTag { return Android_salePage_extraQuery.DisplayTag.invoke(reader) } }
