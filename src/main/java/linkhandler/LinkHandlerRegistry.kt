package linkhandler

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import qg.NotifyDeterminer

/** The app's link handler, set up by the app's start. */
object LinkHandlerRegistry {
    /**
     * This stays null until set, so callers must cope with having no handler.
     */
    var handler: LinkHandler? = null
}

/**
 * Resolves a link or a notification to the route of the first determiner that matches it and
 * builds one; null when none routes it.
 */
class LinkHandler(
    private val context: Context,
    private val urlDeterminers: List<UrlDeterminer>,
    private val notifyDeterminers: List<NotifyDeterminer>,
) {
    /**
     * List order decides. A determiner that matches but gives no route passes the link to the next
     * one. A null url gives null.
     */
    fun resolve(url: String?): RouteMeta? = url?.let { target ->
        urlDeterminers.firstNotNullOfOrNull { if (it.matches(target)) it.getRouteMeta(target, context) else null }
    }

    /**
     * Notifications follow the same first-route-wins order over the notify determiners.
     */
    fun resolve(message: NotifyMessage): RouteMeta? =
        notifyDeterminers.firstNotNullOfOrNull { if (it.matches(message)) it.getRouteMeta(message, context) else null }
}
