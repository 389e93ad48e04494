/*
 * Creates each coupon centre view model from its class with no arguments, so the list view model
 * gets the default option and the API source. Any other class throws, and the message names both
 * the class and the activity.
 */
package couponmain

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import couponfilter.CouponFilterViewModel
import couponlist.CouponListViewModel
import keyin.KeyInViewModel
import mycoupon.MyCouponViewModel

/** Builds the coupon centre's view models (kept in [activity]'s store). */
class CouponViewModelFactory(private val activity: ComponentActivity) : ViewModelProvider.Factory {
    /**
     * The cast holds because each branch builds exactly the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        CouponMainViewModel::class.java -> CouponMainViewModel()
        CouponListViewModel::class.java -> CouponListViewModel()
        MyCouponViewModel::class.java -> MyCouponViewModel()
        CouponFilterViewModel::class.java -> CouponFilterViewModel()
        KeyInViewModel::class.java -> KeyInViewModel()
        else -> throw IllegalArgumentException("${modelClass.name} is not a coupon view model in $activity")
    } as T
}
