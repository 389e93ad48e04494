package com.torlanix.module.coupon.router

import java.util.regex.Pattern

object RegexGroupHelper {
    /** The named [group] of [input] when the whole input matches; [label] only names the matcher in logs. */
    fun findGroup(pattern: Pattern, input: String, label: String, group: String): String? {
        val matcher = pattern.matcher(input)
        // matches() requires the whole input to match, not a substring. A pattern without a group
        // of that name throws IllegalArgumentException, and a group that took no part in the match
        // returns null.
        return if (matcher.matches()) matcher.group(group) else null
    }
}
