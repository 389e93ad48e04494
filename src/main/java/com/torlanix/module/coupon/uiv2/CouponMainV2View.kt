/*
 * Lays out the coupon centre in Compose: a row of tab labels, the key-in section, and a horizontal
 * pager with one page per CouponMainTab. Labels and pages share the tab's ordinal as the page
 * index, so tapping a label scrolls to the matching page, and each label reports itself selected
 * from pagerState.currentPage. The view models come from the activity's ViewModelProvider, so they
 * outlive recomposition. Each page shows one list view model and opens the filter on that same
 * list.
 */
package com.torlanix.module.coupon.uiv2

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.torlanix.R
import com.torlanix.base.router.args.coupon.CouponMainTab
import com.torlanix.data.model.coupon.Coupon
import couponfilter.CouponFilterViewModel
import couponfilterview.sortLabel
import couponlist.CouponListViewModel
import couponmain.CouponMainViewModel
import couponmain.CouponViewModelFactory
import keyin.KeyInSectionComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The coupon centre: the tabs, the key-in section and a page per tab with its list (tagged by tab name). */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun CouponMainV2View(
    bottomNavigationHeight: Dp,
    pagerState: PagerState,
    keyInSectionComponent: KeyInSectionComponent,
    coroutineScope: CoroutineScope,
) {
    // The cast throws ClassCastException when the composition's context is not a
    // ComponentActivity, for example a wrapped context.
    val activity = LocalContext.current as ComponentActivity
    // the activity's own view models (same store, same factory)
    val provider = remember(activity) { ViewModelProvider(activity, CouponViewModelFactory(activity)) }
    val mainViewModel = provider.get(CouponMainViewModel::class.java)
    val filterViewModel = provider.get(CouponFilterViewModel::class.java)
    val tabs = CouponMainTab.values()
    Column(Modifier.fillMaxSize().padding(bottom = bottomNavigationHeight)) {
        Row(Modifier.fillMaxWidth()) {
            // The CouponList tab gets the list label and every other tab gets the collected label.
            // scrollToPage suspends, so the click launches it on the given scope.
            tabs.forEach { tab ->
                BasicText(
                    stringResource(if (tab == CouponMainTab.CouponList) R.string.coupon_tab_list else R.string.coupon_tab_collected),
                    Modifier.weight(1f).semantics { selected = pagerState.currentPage == tab.ordinal }
                        .clickable { coroutineScope.launch { pagerState.scrollToPage(tab.ordinal) } }.padding(12.dp),
                )
            }
        }
        // Activating a code in the key-in section launches the wallet through the main view model.
        keyInSectionComponent.Content(onActivate = { mainViewModel.launchWallet() })
        // tabs[page] assumes the pager never reports more pages than CouponMainTab has values.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            val tab = tabs[page]
            // The CouponList tab reads couponListViewModel; any other tab reads myCouponViewModel.
            val list = if (tab == CouponMainTab.CouponList) mainViewModel.couponListViewModel else mainViewModel.myCouponViewModel
            CouponListPage(tab, list) { filterViewModel.open(list) }
        }
    }
}

@Composable
private fun CouponListPage(tab: CouponMainTab, list: CouponListViewModel, onFilter: () -> Unit) {
    // testTag uses the tab's name so each page can be found. The column scrolls as a whole and
    // composes every coupon at once.
    Column(Modifier.fillMaxSize().testTag(tab.name).verticalScroll(rememberScrollState())) {
        val option = list.filterOption
        // The summary shows the current filter type and the label resource for the current sort.
        BasicText(
            stringResource(R.string.coupon_filter_summary, option.type, stringResource(sortLabel(option.sort))),
            Modifier.clickable(onClick = onFilter).padding(12.dp),
        )
        val coupons = list.coupons
        // The checks run in order: failure wins even if coupons were loaded, null means still
        // loading, and an empty list gets its own message.
        when {
            list.failed -> BasicText(stringResource(R.string.coupon_list_failed), Modifier.padding(12.dp))
            coupons == null -> BasicText(stringResource(R.string.coupon_list_loading), Modifier.padding(12.dp))
            coupons.isEmpty() -> BasicText(stringResource(R.string.coupon_list_empty), Modifier.padding(12.dp))
            else -> coupons.forEach { CouponItem(it, showCollected = tab == CouponMainTab.CouponList) }
        }
    }
}

@Composable
private fun CouponItem(coupon: Coupon, showCollected: Boolean) {
    Column(Modifier.fillMaxWidth().padding(12.dp)) {
        BasicText(coupon.name)
        BasicText(stringResource(R.string.coupon_valid_until, coupon.endAt))
        // The collected mark appears only on the CouponList tab, and only for coupons flagged as
        // collected.
        if (showCollected && coupon.collected) BasicText(stringResource(R.string.coupon_collected))
    }
}
