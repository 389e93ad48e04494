package qg

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.data.model.NotifyMessage
import kotlin.reflect.KClass

/** A rule that turns a push notification payload of [targetClass] into a route. */
abstract class NotifyDeterminer {
    abstract val targetClass: KClass<*>
    abstract fun matches(target: NotifyMessage): Boolean
    /**
     * Null when no route can be built for the payload.
     */
    abstract fun getRouteMeta(target: NotifyMessage, context: Context): RouteMeta?
}
