package com.torlanix.graphql.api.salePage

import a0.p_2

/**
 * Reads one InstallmentList object nested under MainInfo through its companion factory, adding no
 * logic.
 */
object MainInfoInstallmentListReader : (p_2) -> Android_salePage_extraQuery.InstallmentList { override fun invoke(reader: p_2): Android_salePage_extraQuery.InstallmentList { return Android_salePage_extraQuery.InstallmentList.invoke(reader) } }
