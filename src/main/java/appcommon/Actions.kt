package appcommon

import android.view.View
import androidx.fragment.app.DialogFragment
import com.torlanix.memberzone.v2.MemberZoneFragmentV2
import listitem.CommonItem

/** Closes [dialog]. */
class DismissDialogAction(private val dialog: DialogFragment) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}

/** The LINE reward entry: asks for the privacy consent before LINE login. */
class LineEntryClickAction(private val fragment: MemberZoneFragmentV2) : CommonItem.Action {
    /**
     * Hands the tap to the member zone's view model; the tapped view is not used.
     */
    override fun onClick(view: View) = fragment.viewModel.requestLineBindingPrivacy()
}
