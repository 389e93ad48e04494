/*
 * Supplies the share menu item's view, a button with the system share icon, and forwards its taps
 * to a listener the screen sets.
 */
package com.torlanix.base.menu.shareview

import android.content.Context
import android.view.View
import android.widget.ImageButton
import androidx.core.view.ActionProvider
import y2.ShareListener

/** The share item's view: a button that tells [onShareListener]. */
class ShareActionProvider(context: Context) : ActionProvider(context) {
    /**
     * Read at each tap, so it can be set after the view exists; while it is null a tap does
     * nothing.
     */
    var onShareListener: ShareListener? = null

    override fun onCreateActionView(): View = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_menu_share)
        contentDescription = context.getString(com.torlanix.R.string.menu_share)
        setOnClickListener { onShareListener?.onShare() }
    }
}
