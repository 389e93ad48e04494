/*
 * Sets a given action bar's title, doing nothing when the bar is null.
 */
package com.torlanix.base.views.appcompat

import androidx.appcompat.app.ActionBar

object ActionBarUtils {
    fun setTitle(title: String, actionBar: ActionBar?) {
        actionBar?.title = title
    }
}
