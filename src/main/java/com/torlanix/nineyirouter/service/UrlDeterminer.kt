package com.torlanix.nineyirouter.service

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta

/** A rule that turns a URL into a route; a null route means "not mine". */
abstract class UrlDeterminer {
    abstract fun matches(target: String): Boolean
    /**
     * May return null even for a target that matches.
     */
    abstract fun getRouteMeta(target: String, context: Context): RouteMeta?
}
