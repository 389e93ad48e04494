package couponfilter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import couponfilteroption.CouponFilterOption
import couponlist.CouponListViewModel

/** The filter overlay: the list it edits (null while closed) and the option being chosen. */
class CouponFilterViewModel : ViewModel() {
    var target by mutableStateOf<CouponListViewModel?>(null)
        private set
    var draft by mutableStateOf(CouponFilterOption())

    fun open(list: CouponListViewModel) {
        // The draft starts as the list's current option. Edits touch only the draft until apply();
        // close() drops them.
        draft = list.filterOption
        target = list
    }

    fun apply() {
        // The option is set before reload so the new fetch uses it.
        target?.let { it.filterOption = draft; it.reload() }
        target = null
    }

    fun close() {
        target = null
    }
}
