package com.torlanix.graphql.api.type

/** The schema's PriceDisplayType enum; its values are not in the app's code, so only the fallback is known. */
enum class PriceDisplayType(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PriceDisplayType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
