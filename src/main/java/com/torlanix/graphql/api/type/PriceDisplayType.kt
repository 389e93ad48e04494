package com.torlanix.graphql.api.type

/**
 * The schema's PriceDisplayType enum. Its values are not in the checkout: every raw value is read as
 * UNKNOWN__ (the codegen fallback) until they are known.
 */
enum class PriceDisplayType(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * This never throws and never returns null, so callers need no fallback of their own.
         */
        fun safeValueOf(rawValue: String): PriceDisplayType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
