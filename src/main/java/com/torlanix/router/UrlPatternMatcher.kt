package com.torlanix.router

/** The whole target must match the pattern, not just a part of it. */
object UrlPatternMatcher {
    /**
     * Regex.matches anchors both ends: pattern "shop" fails on "/shop/1".
     */
    fun matches(target: String, pattern: Regex): Boolean = pattern.matches(target)
}
