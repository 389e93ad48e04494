package com.torlanix.data.bffmodel.scalar

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue

/**
 * A value of the backend's TimeStamp scalar (CustomType.TIMESTAMP): a moment in epoch milliseconds.
 * The queries also name it `scalar.Timestamp`; it is this one class.
 */
data class NyTimestamp(val timeMillis: Long) {
    /** The scalar's adapter, registered in GraphQLClient: read from a number (or numeric string), written as a number. */
    object Adapter : CustomTypeAdapter<NyTimestamp> {
        /**
         * Going through text and BigDecimal accepts numbers and numeric strings alike. For
         * example, "1.7E12" gives 1700000000000. Fractions are cut off, and non-numeric text
         * throws.
         */
        override fun decode(value: CustomTypeValue<*>): NyTimestamp = NyTimestamp(value.value.toString().toBigDecimal().toLong())
        /**
         * Written as a JSON number, not a string.
         */
        override fun encode(value: NyTimestamp): CustomTypeValue<*> = CustomTypeValue.GraphQLNumber(value.timeMillis)
    }
}
