package com.torlanix.graphql.api.salePage

import a0.p_2

/**
 * Reads the FreeShippingTypeTag object nested under MainInfo through its companion factory, adding
 * no logic.
 */
object MainInfoFreeShippingTypeTagReader : (p_2) -> Android_salePage_extraQuery.FreeShippingTypeTag { override fun invoke(reader: p_2): Android_salePage_extraQuery.FreeShippingTypeTag { return Android_salePage_extraQuery.FreeShippingTypeTag.invoke(reader) } }
