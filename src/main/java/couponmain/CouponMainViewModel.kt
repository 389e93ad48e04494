package couponmain

import androidx.lifecycle.ViewModel
import com.torlanix.base.router.args.coupon.CouponMainTab
import couponlist.CouponListViewModel
import keyin.KeyInViewModel
import mycoupon.MyCouponViewModel

/** Drives the coupon centre's lists; the activity sets the child view models and the callbacks. */
class CouponMainViewModel : ViewModel() {
    /**
     * The activity sets these; fetchData and the reloads throw before it does.
     */
    lateinit var couponListViewModel: CouponListViewModel
    lateinit var myCouponViewModel: MyCouponViewModel
    lateinit var keyInViewModel: KeyInViewModel

    /**
     * These do nothing until the activity sets them.
     */
    var scrollToTab: (CouponMainTab) -> Unit = {}
    var scrollToTabFromProductDetail: (CouponMainTab) -> Unit = {}
    var launchWallet: () -> Unit = {}

    /** The member's own coupons may have changed meanwhile (a key-in, another screen): fetch them again. */
    fun resetInitState() = myCouponViewModel.resetInit()

    /** Fetches the lists not fetched yet. */
    fun fetchData() {
        couponListViewModel.fetch()
        myCouponViewModel.fetch()
    }

    fun reloadCouponList() {
        // Both lists are fetched again, whether or not they were fetched before.
        couponListViewModel.reload()
        myCouponViewModel.reload()
    }
}
