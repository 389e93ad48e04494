/*
 * Holds one coupon list as Compose state. fetch asks source for the current filterOption at most
 * once and puts the answer in coupons, or sets failed on error. isInit is the guard: resetInit
 * drops it so the next fetch goes out again, and reload does both steps.
 */
package couponlist

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.coupon.Coupon
import com.torlanix.data.model.coupon.CouponListResponse
import com.torlanix.retrofit.TorlaNixApiClient
import couponfilteroption.CouponFilterOption
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

/** The shop's coupons for [filterOption]; fetched once until [resetInit] or [reload]. */
open class CouponListViewModel(
    defaultOption: CouponFilterOption = CouponFilterOption.DEFAULT_COUPON_LIST,
    private val source: (CouponFilterOption) -> Flowable<CouponListResponse> = TorlaNixApiClient::getCouponList,
) : ViewModel() {
    var filterOption by mutableStateOf(defaultOption)

    /** Null until the first answer. */
    var coupons by mutableStateOf<List<Coupon>?>(null)
        private set
    var failed by mutableStateOf(false)
        private set

    private var isInit = false
    private val disposables = CompositeDisposable()

    fun fetch() {
        if (isInit) return
        // This is set before subscribing so a second fetch while the first is pending returns
        // early. The error handler clears it again so a failed fetch can be retried.
        isInit = true
        disposables.add(source(filterOption).subscribe(
            { coupons = it.coupons; failed = false },
            { isInit = false; failed = true },
        ))
    }

    fun resetInit() {
        isInit = false
    }

    fun reload() {
        resetInit()
        fetch()
    }

    /**
     * Clearing disposes pending requests so their answers no longer write state after the view
     * model is gone.
     */
    override fun onCleared() = disposables.clear()
}
