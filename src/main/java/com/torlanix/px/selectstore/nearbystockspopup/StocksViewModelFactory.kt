/*
 * Ignores modelClass and always creates a new NearbyRetailStoreStocksViewModel, cast to whatever
 * type was requested.
 */
package com.torlanix.px.selectstore.nearbystockspopup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import nearbystocks.NearbyRetailStoreStocksViewModel

class StocksViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NearbyRetailStoreStocksViewModel() as T
}
