/*
 * Draws the coupon filter overlay from a CouponFilterViewModel. While no list is targeted it draws
 * nothing; otherwise it fills the screen with type choices, sort choices and cancel/apply buttons.
 * Each choice tap stores a copy of the draft in the view model, so the list's own option is
 * untouched until apply copies the draft onto the list and reloads it. Cancel only clears the
 * target.
 */
package couponfilterview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.torlanix.R
import couponfilter.CouponFilterViewModel
import couponfilteroption.CouponFilterOption

/** The sort label of a sort key. */
fun sortLabel(sort: String) =
    if (sort == CouponFilterOption.SORT_END_SOON) R.string.coupon_sort_end_soon else R.string.coupon_sort_newest

/** The filter overlay over the coupon centre, shown while [viewModel] edits a list's option. */
@Composable
fun CouponFilterView(viewModel: CouponFilterViewModel) {
    // Reading target here makes the overlay appear when open() sets it and leave the composition
    // when apply() or close() clears it.
    if (viewModel.target == null) return
    // Every choice lambda copies this snapshot. It stays current because each draft change
    // recomposes this function.
    val draft = viewModel.draft
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
        BasicText(stringResource(R.string.coupon_filter_type))
        CouponFilterOption.TYPES.forEach { type ->
            Choice(type, draft.type == type) { viewModel.draft = draft.copy(type = type) }
        }
        BasicText(stringResource(R.string.coupon_filter_sort))
        // The sort key itself goes into the draft. Only its label goes through sortLabel, where
        // any key other than SORT_END_SOON reads as newest.
        CouponFilterOption.SORTS.forEach { sort ->
            Choice(stringResource(sortLabel(sort)), draft.sort == sort) { viewModel.draft = draft.copy(sort = sort) }
        }
        Row {
            BasicText(stringResource(R.string.coupon_filter_cancel), Modifier.clickable { viewModel.close() }.padding(12.dp))
            BasicText(stringResource(R.string.coupon_filter_apply), Modifier.clickable { viewModel.apply() }.padding(12.dp))
        }
    }
}

@Composable
private fun Choice(label: String, chosen: Boolean, onClick: () -> Unit) {
    // The filled or hollow dot marks the chosen option on screen, and the selected semantics
    // reports the same state to accessibility services.
    BasicText(
        (if (chosen) "● " else "○ ") + label,
        Modifier.semantics { selected = chosen }.clickable(onClick = onClick).padding(8.dp),
    )
}
