package com.torlanix.graphql.api.type

/** The kind of a work's content (GraphQL enum BoardWorkContentType). */
enum class BoardWorkContentType(val rawValue: String) {
    IMAGE("IMAGE"),
    VIDEO("VIDEO"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Any raw value other than IMAGE or VIDEO maps to UNKNOWN__ instead of throwing.
         */
        fun safeValueOf(rawValue: String): BoardWorkContentType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
