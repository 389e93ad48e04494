/*
 * An Observer of page-wrapper lists whose behaviour is fixed by the constructor used. The adapter
 * form submits each list to the adapter and forwards it to another observer. The fragment form
 * sets up a horizontal sub-category row once and then submits each list to it.
 */
package livedata

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import pxsalepage.AdapterClickListener
import pxsalepage.SalePageWrapperObserver
import salepageadapter.SalePageAdapter

/** Binds a list of entries to a list view: the pages to the main list, or the sub-categories to the row above it. */
class LiveDataBinding private constructor(private val bind: (List<ServicePageWrapper>) -> Unit) :
    Observer<List<ServicePageWrapper>> {

    /**
     * The adapter gets each list before the forwarded observer sees it.
     */
    constructor(adapter: SalePageAdapter, observer: SalePageWrapperObserver) :
        this({ adapter.submit(it); observer.onChanged(it) })

    constructor(fragment: PxSalePageListMainFragment, view: View) : this(subCategoryRow(fragment, view))

    override fun onChanged(value: List<ServicePageWrapper>) = bind(value)

    private companion object {
        // Runs once, at construction: it finds the row, gives it a new adapter whose clicks go to
        // the fragment, and lays it out horizontally.
        fun subCategoryRow(fragment: PxSalePageListMainFragment, view: View): (List<ServicePageWrapper>) -> Unit {
            val row = view.findViewById<RecyclerView>(R.id.sale_page_list_sub_categories)
            val adapter = SalePageAdapter().apply { clickListener = AdapterClickListener(fragment) }
            row.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            row.adapter = adapter
            // An empty list hides the row and a non-empty one shows it.
            return { adapter.submit(it); row.isVisible = it.isNotEmpty() }
        }
    }
}
