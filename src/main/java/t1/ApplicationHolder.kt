package t1

import android.content.res.Resources

/** The app-wide resources (display metrics and the like) for code without a context. */
object ApplicationHolder {
    fun get(): Resources = Resources.getSystem()
}
