/*
 * A history tab for the store selection screen. It asks for an options menu while its view is
 * built, and each time that menu is built it sets the action bar title. If its context is a
 * SelectRetailStoreActivity, it also tells that activity to enable the history tab.
 */
package com.torlanix.px.selectstore.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.appcompat.ActionBarUtils
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.R

class HistoryRetailStore : ActionBarFragment() {
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // When the fragment has no context, the safe call gives null and orEmpty turns the title
        // into an empty string.
        val title = context?.getString(
            R.string.actionbar_title_select_history_retail_store
        ).orEmpty()
        // The title is only pushed to the action bar while the fragment is attached to its
        // activity.
        if (isAdded) {
            ActionBarUtils.setTitle(title, actionBar)
        }
        (context as? SelectRetailStoreActivity)?.setHistoryTabEnabled(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registering here, before the view exists, is what makes the framework call
        // onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        /**
         * The tab label resource, exposed as a plain static field for Java callers.
         */
        @JvmField
        val titleResId: Int = R.string.select_retail_store_tab_history
    }
}
