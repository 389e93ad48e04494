package com.torlanix.staffboarddetail

import android.app.AlertDialog
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.torlanix.staffboard.StaffBoardItemData
import model.RelatedWork
import staffboard.StaffBoardSingleItem

/** A work's detail: the work, its products and related works; [tagId] picks its owner. */
data class StaffBoardDetail(
    val tagId: Int,
    val content: String,
    val itemData: StaffBoardItemData,
    val relatedWorks: List<RelatedWork>,
    val singleItems: List<StaffBoardSingleItem>,
)

/** The owner (the staff member) a work's header shows. */
data class Owner(val name: String = "")

@Composable
fun OwnerItemView(owner: Owner) {
    BasicText(owner.name, Modifier.padding(16.dp))
}

/** Shows what a tag of the work is. */
fun Fragment.showTagInfoAlert(tag: StaffBoardTag) {
    // requireContext() throws when the fragment is not attached, so call this only while it is.
    // The OK button has no listener and only dismisses the dialog.
    AlertDialog.Builder(requireContext()).setMessage(tag.name).setPositiveButton(android.R.string.ok, null).show()
}
