package com.torlanix.base.views.appcompat

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import theme.Level

/** A screen under the action bar. */
open class RetrofitActionBarFragment : Fragment() {
    open fun hideFloatingToolbox() {}

    /** How deep the screen sits in the navigation. */
    open fun getLevel(): Level = Level.LevelOne

    /**
     * Does nothing when the host is not an AppCompatActivity or has no action bar.
     */
    fun setActionBarTitle(title: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }
}
