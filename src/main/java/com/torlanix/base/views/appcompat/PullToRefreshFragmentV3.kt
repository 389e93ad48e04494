package com.torlanix.base.views.appcompat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** A screen with pull to refresh: the subclass sets [refreshLayout] in onCreateView; a pull calls [onRefresh]. */
open class PullToRefreshFragmentV3 : Fragment() {
    var refreshLayout: SwipeRefreshLayout? = null

    /**
     * The listener is set here, after onCreateView, so the subclass must have set refreshLayout by
     * then.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null refreshLayout gets no listener, and pulls then never reach onRefresh.
        refreshLayout?.setOnRefreshListener { onRefresh() }
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onRefresh() {}

    open fun updateRefreshOffset() {}

    open fun hideFloatingToolbox() {}
}
