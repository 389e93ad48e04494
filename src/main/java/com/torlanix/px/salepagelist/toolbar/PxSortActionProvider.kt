/*
 * Builds the toolbar's sort view. Its tap runs whatever listener setOrderSortListener last stored,
 * read at tap time, so nothing happens before one is set.
 */
package com.torlanix.px.salepagelist.toolbar

import android.content.Context
import android.view.View
import androidx.core.view.ActionProvider
import com.torlanix.R
import com.torlanix.base.views.custom.IconTextView

/** The toolbar's sort button: its view calls the order-sort listener. */
class PxSortActionProvider(context: Context) : ActionProvider(context) {
    private var listener: (() -> Unit)? = null

    /**
     * Each call replaces the previous listener; only one listener is kept.
     */
    fun setOrderSortListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateActionView(): View = IconTextView(context).apply {
        id = R.id.px_toolbar_sort_view
        setText(R.string.px_toolbar_sort)
        setPadding(24, 0, 24, 0)
        setOnClickListener { listener?.invoke() }
    }
}
