package com.torlanix.graphql.api.salePage

import a0.p_2

/**
 * Reads one SalePage object from the given reader by delegating to its companion factory.
 */
object DataSalePageReader : (p_2) -> Android_salePage_extraQuery.SalePage { override fun invoke(reader: p_2): Android_salePage_extraQuery.SalePage { return Android_salePage_extraQuery.SalePage.invoke(reader) } }
