package com.torlanix.staffboard

/** The work field a brand filter matches: a work's secondary id is its brand (sales seller). */
enum class BrandLabel(val value: String) { SecondaryId("secondaryId") }
