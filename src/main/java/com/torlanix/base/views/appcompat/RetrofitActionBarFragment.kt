package com.torlanix.base.views.appcompat

import androidx.fragment.app.Fragment

/** A screen under the action bar. */
open class RetrofitActionBarFragment : Fragment() {
    open fun hideFloatingToolbox() {}
}
