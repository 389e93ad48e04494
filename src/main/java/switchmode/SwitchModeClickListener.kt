/*
 * Each tap on the list/grid button flips the fragment view model's mode, whichever view was
 * clicked.
 */
package switchmode

import android.view.View
import com.torlanix.px.salepagelist.PxSalePageListMainFragment

/** The list / grid button. */
class SwitchModeClickListener(private val fragment: PxSalePageListMainFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.viewModel.toggleSwitchMode()
}
