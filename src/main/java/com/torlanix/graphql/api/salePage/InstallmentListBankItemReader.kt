package com.torlanix.graphql.api.salePage

import a0.p_2

/**
 * Bank list items are plain strings, read directly with no nested object reader.
 */
object InstallmentListBankItemReader : (p_2.a_2) -> String { override fun invoke(reader: p_2.a_2): String { return reader.readString() } }
