/*
 * Gives the sale-page list screen its view model, built on the given repository, whatever view
 * model class the provider asks for.
 */
package pxsalepage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.px.salepagelist.SalePageListViewModel
import salepagedata.SalePageRepository

class SalePageListViewModelFactory(private val repository: SalePageRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SalePageListViewModel(repository) as T
}
