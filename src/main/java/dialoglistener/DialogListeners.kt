/*
 * Wires dialog buttons to listeners. Each button's View.OnClickListener gets the dialog's current
 * ClickListener when tapped and passes it the dialog and the button's index. The subclasses bind
 * this to the clickListener of the carrier, member-barcode and finished-update dialogs.
 */
package dialoglistener

import android.view.View
import androidx.fragment.app.DialogFragment
import com.torlanix.memberzone.einvoicecarrier.EInvoiceCarrierDialogFragment
import com.torlanix.memberzone.einvoicecarrier.FinishedUpdateEInvoiceCarrierDialog
import com.torlanix.memberzone.einvoicecarrier.MemberBarCodeDialogFragment

/** A dialog's button tapped: [which] 0 positive, 1 negative. */
interface ClickListener {
    fun onClick(dialog: DialogFragment, which: Int)
}

/**
 * The interface declares only these show and dismiss callbacks.
 */
interface DismissListener {
    fun onShow()
    fun onDismiss()
}

/** Hands a button's tap to the dialog's listener; with none, the tap closes the dialog. */
open class DialogButtonListener(private val dialog: DialogFragment, private val which: Int, private val listener: () -> ClickListener?) :
    View.OnClickListener {
    /**
     * onClick returns Unit, which is never null, so the elvis dismisses only when no listener is
     * set.
     */
    override fun onClick(v: View?) = listener()?.onClick(dialog, which) ?: dialog.dismiss()
}

/**
 * The lambda reads d.clickListener on every tap, so a listener assigned after the button was wired
 * still gets the tap.
 */
class CarrierClickListener(d: EInvoiceCarrierDialogFragment, which: Int) : DialogButtonListener(d, which, { d.clickListener })

class MemberCodeClickListener(d: MemberBarCodeDialogFragment, which: Int) : DialogButtonListener(d, which, { d.clickListener })

class FinishedClickListener(d: FinishedUpdateEInvoiceCarrierDialog, which: Int) : DialogButtonListener(d, which, { d.clickListener })
