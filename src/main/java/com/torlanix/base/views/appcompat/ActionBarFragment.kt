package com.torlanix.base.views.appcompat

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import uiutil.ToolbarLevel

/** A screen shown under its host activity's action bar: sets the bar's title and, by its level, the Up arrow. */
open class ActionBarFragment : Fragment() {
    /**
     * Null when the host is not an AppCompatActivity or has no support action bar; every use here
     * then does nothing.
     */
    val actionBar: ActionBar? get() = (activity as? AppCompatActivity)?.supportActionBar

    /** LevelZero is a top screen (no Up arrow); deeper levels show it. */
    open fun getToolbarLevel(): ToolbarLevel = ToolbarLevel.LevelOne

    fun setActionBarTitle(title: String) {
        actionBar?.title = title
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so each screen sharing the activity's bar sets its own Up
        // arrow again.
        actionBar?.setDisplayHomeAsUpEnabled(getToolbarLevel() != ToolbarLevel.LevelZero)
    }
}
