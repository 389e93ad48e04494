/*
 * Hosts a Compose coupon screen whose pager pages are the CouponMainTab values. onCreate reads the
 * launch arguments from the intent extras and gets five view models from one factory. It hands the
 * list, my-coupon and key-in models to the main view model and applies the argument filters to the
 * tab named in the arguments. The composition then installs callbacks on the main view model for
 * changing pages and launching the wallet, so page changes go from the view model into the pager
 * state. onResume resets and fetches data on every resume, and reloads the coupon list once after
 * a successful wallet result.
 */
package com.torlanix.module.coupon.uiv2

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.base.router.args.coupon.CouponMainTab
import com.torlanix.wallet.WalletLauncherActivityStore
import com.torlanix.R
import couponfilter.CouponFilterViewModel
import couponfilteroption.CouponFilterOption
import couponfilterview.CouponFilterView
import couponlist.CouponListViewModel
import couponmain.CouponMainViewModel
import couponmain.CouponViewModelFactory
import keyin.KeyInSectionComponent
import keyin.KeyInViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mycoupon.MyCouponViewModel
import androidx.navigation.NavArgsLazy
import routes.couponRoute

@OptIn(ExperimentalPagerApi::class)
class CouponMainActivityV2 : NyBaseActionBarActivity() {

    // View Models
    private lateinit var couponMainViewModel: CouponMainViewModel

    private lateinit var couponListViewModel: CouponListViewModel

    private lateinit var myCouponViewModel: MyCouponViewModel

    private lateinit var filterViewModel: CouponFilterViewModel

    private lateinit var keyInViewModel: KeyInViewModel

    /**
     * Set to true when the wallet returns RESULT_OK. It is cleared by the next onResume after one
     * reload, or by scrollToTabFromProductDetail, which drops a pending reload.
     */
    private var shouldReload = false

    private val walletLauncherStore = WalletLauncherActivityStore<Unit>(activity = this)

    /**
     * Because this is lazy, result() is first called when the wallet callback awaits it, not when
     * the activity is constructed.
     */
    private val walletResult = lazy { walletLauncherStore.result() }

    companion object {
        /**
         * Each argument field overrides the default only when it is non-null. For example, an arg
         * with type set and sort null yields the arg's type and the default's sort, and the other
         * fields come from the default.
         */
        fun resolveFilterOption(defaultOption: CouponFilterOption, arg: CouponMainActivityV2Arg): CouponFilterOption {
            return defaultOption.copy(
                type = arg.type ?: defaultOption.type,
                shopCategoryId = arg.shopCategoryId ?: defaultOption.shopCategoryId,
                platform = arg.platform ?: defaultOption.platform,
                attribute = arg.attribute ?: defaultOption.attribute,
                sort = arg.sort ?: defaultOption.sort,
            )
        }
    }

    fun navigateToCouponRoute() {
        couponRoute().apply {
            withInfo { setOption(CouponMainRouteOption) }
        }.open(this, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extras are read only on the first access to value. A missing intent or missing
        // extras throws IllegalStateException at that point.
        val navArgs = NavArgsLazy(CouponMainActivityV2Arg::class) {
            intent?.let {
                it.extras ?: throw IllegalStateException("Activity $this has null extras")
            } ?: throw IllegalStateException("Activity $this has null intent")
        }

        val viewModelFactory = CouponViewModelFactory(this)
        val viewModelProvider = ViewModelProvider(this, viewModelFactory)

        couponMainViewModel = viewModelProvider.get(CouponMainViewModel::class.java)
        couponListViewModel = viewModelProvider.get(CouponListViewModel::class.java)
        myCouponViewModel = viewModelProvider.get(MyCouponViewModel::class.java)
        filterViewModel = viewModelProvider.get(CouponFilterViewModel::class.java)
        keyInViewModel = viewModelProvider.get(KeyInViewModel::class.java)

        // These fields are assigned before setContent, so they are already set when the
        // composition starts calling the main view model.
        couponMainViewModel.couponListViewModel = couponListViewModel
        couponMainViewModel.myCouponViewModel = myCouponViewModel
        couponMainViewModel.keyInViewModel = keyInViewModel

        val keyInSectionComponent =
            KeyInSectionComponent(this, keyInViewModel, ::onResume, couponMainViewModel::resetInitState)

        val navArg = navArgs.value
        // Only the two list tabs receive argument filters. Any other tab leaves both list view
        // models with their own filter options.
        when (navArg.tab) {
            CouponMainTab.CollectedCouponList -> {
                myCouponViewModel.filterOption =
                    resolveFilterOption(CouponFilterOption.DEFAULT_COLLECTED_COUPON_LIST, navArg)
            }
            CouponMainTab.CouponList -> {
                couponListViewModel.filterOption =
                    resolveFilterOption(CouponFilterOption.DEFAULT_COUPON_LIST, navArg)
            }
            else -> { /* no-op */ }
        }

        setContent {
            val bottomNavigationHeight = dimensionResource(id = R.dimen.bottom_navigation_view_height)
            val couponSections = CouponMainTab.values()
            // The index in values() equals the tab's ordinal, so the initial page and scrollToPage
            // use the same numbering. An offscreen limit equal to the page count keeps all pages
            // composed.
            val pagerState = rememberPagerState(
                pageCount = couponSections.size,
                initialPage = couponSections.indexOf(navArgs.value.tab),
                initialOffscreenLimit = couponSections.size,
            )
            val coroutineScope = rememberCoroutineScope()

            // Pager scrolling suspends, so each request runs in its own coroutine in the
            // composition's scope.
            fun CoroutineScope.scrollToPage(pagerState: PagerState, page: CouponMainTab) {
                launch { pagerState.scrollToPage(page.ordinal) }
            }

            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                // These lambdas are reassigned each time this block recomposes, so they capture
                // the current pagerState and coroutineScope.
                couponMainViewModel.scrollToTab = { page ->
                    coroutineScope.scrollToPage(pagerState, page)
                }
                // Clearing shouldReload here means a wallet result that comes before this
                // navigation does not cause a list reload.
                couponMainViewModel.scrollToTabFromProductDetail = { page ->
                    shouldReload = false
                    coroutineScope.scrollToPage(pagerState, page)
                }
                couponMainViewModel.launchWallet = {
                    coroutineScope.launch {
                        walletLauncherStore.start(arg = Unit)
                        // This suspends until the launcher store delivers the wallet's result
                        // code. Any code other than RESULT_OK leaves the key-in state and
                        // shouldReload unchanged.
                        val resultCode = walletResult.value.await()
                        if (resultCode == Activity.RESULT_OK) {
                            keyInViewModel.notifyActivated()
                            // every list is reloaded on the next resume
                            shouldReload = true
                        }
                    }
                }

                CouponMainV2View(
                    bottomNavigationHeight = bottomNavigationHeight,
                    pagerState = pagerState,
                    keyInSectionComponent = keyInSectionComponent,
                    coroutineScope = coroutineScope,
                )
            }

            // This is placed outside the ConstraintLayout, so the filter view is drawn on top of
            // the pager content.
            CouponFilterView(filterViewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume resets the init state and fetches data again; the full list reload happens
        // once, on the first resume after shouldReload was set.
        couponMainViewModel.resetInitState()
        couponMainViewModel.fetchData()
        // The flag is cleared before reloadCouponList is called, so a later resume does not reload
        // the list again unless the wallet succeeds again.
        if (shouldReload) {
            shouldReload = false
            couponMainViewModel.reloadCouponList()
        }
    }
}
