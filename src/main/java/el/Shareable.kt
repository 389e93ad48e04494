/*
 * Builds https share links on the shop's web host, read from AppManager. Title links to the
 * staffboard path and StaffBoard to staffboard followed by the work id. Both carry the title as a
 * query parameter that Uri.Builder encodes.
 */
package el

import android.net.Uri
import g2.AppManager

/** What a screen shares; [createLink] gives its link on the shop's web site. */
sealed class Shareable {
    abstract fun createLink(): String

    class Title(private val title: String) : Shareable() {
        override fun createLink(): String =
            Uri.Builder().scheme("https").authority(AppManager.instance.webHost).path("staffboard").appendQueryParameter("title", title).build().toString()
    }

    class StaffBoard(private val title: String, private val workId: Long) : Shareable() {
        override fun createLink(): String =
            Uri.Builder().scheme("https").authority(AppManager.instance.webHost).path("staffboard/$workId").appendQueryParameter("title", title).build().toString()
    }
}
