/*
 * Builds the toolbar's share view. A tap reads shareCallback at that moment, so a callback set
 * after the view exists still works, and with none set a tap does nothing.
 */
package com.torlanix.px.salepagelist.toolbar

import android.content.Context
import android.view.View
import androidx.core.view.ActionProvider
import com.torlanix.R
import com.torlanix.base.views.custom.IconTextView
import sharecallback.ShareCallback

/** The toolbar's share button: its view calls [shareCallback]. */
class PxShareActionProvider(context: Context) : ActionProvider(context) {
    var shareCallback: ShareCallback? = null

    override fun onCreateActionView(): View = IconTextView(context).apply {
        id = R.id.px_toolbar_share_view
        setText(R.string.px_toolbar_share)
        setPadding(24, 0, 24, 0)
        setOnClickListener { shareCallback?.onShare() }
    }
}
