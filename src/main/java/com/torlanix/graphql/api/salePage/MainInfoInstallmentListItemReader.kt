package com.torlanix.graphql.api.salePage

import a0.p_2

/**
 * Each installment list item is read as a nested object via MainInfoInstallmentListReader.
 */
object MainInfoInstallmentListItemReader : (p_2.a_2) -> Android_salePage_extraQuery.InstallmentList { override fun invoke(reader: p_2.a_2): Android_salePage_extraQuery.InstallmentList { return reader.b(MainInfoInstallmentListReader) } }
