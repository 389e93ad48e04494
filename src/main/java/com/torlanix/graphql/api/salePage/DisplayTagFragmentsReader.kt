package com.torlanix.graphql.api.salePage

import a0.p_2
import com.torlanix.graphql.api.fragment.DisplayTag

/**
 * Reads the shared fragment DisplayTag, not the query-local DisplayTag type of the same name.
 */
object DisplayTagFragmentsReader : (p_2) -> DisplayTag { override fun invoke(reader: p_2): DisplayTag { return DisplayTag.invoke(reader) } }
