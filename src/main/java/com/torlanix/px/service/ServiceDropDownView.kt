/*
 * A drop-down list of service types that drives an external action bar title. bindData fills the
 * adapter, records the chosen type and stores the action bar binding. setListener,
 * selectServiceType and every selection use that binding, so they must run after bindData. Picking
 * an item sets currentServiceType, reports it to ServiceTracker, calls the listener and sets the
 * title. For Normal items this happens in a posted callback; for other items the highlight moves
 * first.
 */
package com.torlanix.px.service

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.torlanix.px.salepagelist.data.ServicePageWrapper

import databinding.ServiceActionBarBinding
import databinding.ServiceDropDownBinding

import res.R

import servicelist.ServiceListAdapter

import servicetype.ServiceType

import tracking.ServiceTracker

class ServiceDropDownView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
) : ConstraintLayout(context, attr, 0) {

    /**
     * Init blocks and property initializers run in declaration order, so the layout is inflated
     * here before binding binds to this view.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.salepage_list_service_dropdown_layout, this)
    }

    private val binding = ServiceDropDownBinding.bind(this)

    private val adapter: ServiceListAdapter

    private lateinit var serviceList: List<ServicePageWrapper>

    private lateinit var actionBar: ServiceActionBarBinding

    lateinit var currentServiceType: ServiceType

    private lateinit var listener: (ServicePageWrapper) -> Unit

    /**
     * Returns an empty string when no entry matches; throws if called before bindData has set
     * serviceList.
     */
    fun getServiceTitle(serviceType: ServiceType) = serviceList.find { it.serviceType == serviceType }?.title.orEmpty()

    private fun selectServiceAndNotify(wrapper: ServicePageWrapper, listener: (ServicePageWrapper) -> Unit) {
        currentServiceType = wrapper.serviceType
        ServiceTracker.trackSelection(wrapper.serviceType)
        listener.invoke(wrapper)
        actionBar.titleText.text = wrapper.title
        postSelectionUpdate()
    }

    /**
     * Runs the optional callback on a later pass of the UI thread via the list's post, not during
     * the current event.
     */
    private fun postSelectionUpdate(onSetServiceDropDownVisibilityGone: (() -> Unit)? = null) {
        binding.serviceList.post {
            onSetServiceDropDownVisibilityGone?.invoke()
        }
    }

    init {
        binding.serviceList.layoutManager = LinearLayoutManager(context)
        adapter = ServiceListAdapter()
        binding.serviceList.adapter = adapter
        // The drop-down starts hidden.
        binding.root.visibility = View.GONE
    }

    fun bindData(data: List<ServicePageWrapper>, selectedServiceType: ServiceType, actionBar: ServiceActionBarBinding) {
        currentServiceType = selectedServiceType
        this.serviceList = data
        actionBar.titleText.text = getServiceTitle(selectedServiceType)

        // 更新 adapter 資料並反映目前已選取的索引
        adapter.selectedPosition = data.indexOfFirst { it.serviceType == selectedServiceType }
        adapter.items = data
        adapter.notifyDataSetChanged()
        // actionBar is assigned only here, so earlier use of it by other methods fails as an
        // uninitialized lateinit.
        this.actionBar = actionBar
    }

    /**
     * 同步外部選取的服務類型至標題與 adapter。
     */
    fun selectServiceType(selectedServiceType: ServiceType) {
        currentServiceType = selectedServiceType
        actionBar.titleText.text = getServiceTitle(selectedServiceType)
        // adapter.items is the same list that bindData stored, so this matches getServiceTitle's
        // lookup.
        adapter.selectedPosition = adapter.items.indexOfFirst { it.serviceType == selectedServiceType }
        adapter.notifyDataSetChanged()
    }

    fun setListener(listener: (ServicePageWrapper) -> Unit) {
        this.listener = listener
        adapter.onItemSelected = { position, service ->
            when (service.serviceType) {
                // Normal selections leave the adapter's highlight unchanged and run the selection
                // in a posted callback.
                ServiceType.Normal -> {
                    postSelectionUpdate {
                        selectServiceAndNotify(service, listener)
                    }
                }

                else -> {
                    // Other types move the highlight to the tapped row at once, then select and
                    // notify synchronously.
                    adapter.selectedPosition = position
                    adapter.notifyDataSetChanged()
                    selectServiceAndNotify(service, listener)
                }
            }
        }
        // Scrim and arrow taps post an update without a callback.
        binding.scrimView.setOnClickListener {
            postSelectionUpdate()
        }
        actionBar.arrow.setOnClickListener {
            postSelectionUpdate()
        }
    }
}
