package com.torlanix.graphql.api.type

/** How a work filter matches (GraphQL enum WorkFilterType); SINGLE is the one the app sends. */
enum class WorkFilterType(val rawValue: String) {
    SINGLE("SINGLE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * An unrecognised raw value maps to UNKNOWN__ rather than throwing.
         */
        fun safeValueOf(rawValue: String): WorkFilterType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
