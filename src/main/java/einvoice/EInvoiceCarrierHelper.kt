/*
 * Shows the member's e-invoice carrier as a CODE_39 barcode in a dialog and posts it to the
 * backend when the positive button is tapped. open builds the dialog's arguments and bitmap from
 * the Callback. Its ClickListener sends a positive tap to update. update calls the member service
 * on an IO thread and observes on the main thread. Return code API0001 tells the Callback and
 * shows the finished dialog. Other codes toast the backend's message, and a failed call toasts a
 * load error.
 */
package einvoice

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.torlanix.R
import com.torlanix.memberzone.einvoicecarrier.EInvoiceCarrierDialogFragment
import com.torlanix.memberzone.einvoicecarrier.FinishedUpdateEInvoiceCarrierDialog
import com.torlanix.retrofit.TorlaNixApiClient
import dialoglistener.ClickListener
import g2.AppManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Draws a code as a barcode. */
object Barcodes {
    fun draw(code: String, format: BarcodeFormat, width: Int = 600, height: Int = 160): Bitmap {
        val matrix = MultiFormatWriter().encode(code, format, width, height)
        // Pixel index maps to column it % width and row it / width: with width 600, index 601 is
        // column 1, row 1. A set module is black and an unset one white.
        val pixels = IntArray(width * height) { if (matrix[it % width, it / width]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}

/** Shows the member's e-invoice carrier (mobile barcode) and, on "update", saves it to the member's invoices. */
class EInvoiceCarrierHelper {
    /** What the carrier dialog needs from the member zone. */
    interface Callback {
        fun memberCode(): String?
        fun carrierCode(): String?
        fun onCarrierUpdated()
    }

    fun open(activity: FragmentActivity?, callback: Callback) {
        if (activity == null) return
        // A null carrier becomes an empty string. That hides the positive button and skips the
        // barcode, so nothing can be updated.
        val carrier = callback.carrierCode().orEmpty()
        EInvoiceCarrierDialogFragment().apply {
            arguments = bundleOf(
                "com.torlanix.extra.positive.text" to activity.getString(R.string.einvoice_carrier_update),
                "com.torlanix.extra.code" to carrier,
                "com.torlanix.extra.show.positive.button" to carrier.isNotEmpty(),
            )
            if (carrier.isNotEmpty()) codeBitmap = Barcodes.draw(carrier, BarcodeFormat.CODE_39)
            clickListener = object : ClickListener {
                override fun onClick(dialog: DialogFragment, which: Int) {
                    dialog.dismiss()
                    // which 0 is the positive button; any other button only closes the dialog.
                    if (which == 0) update(activity, carrier, callback)
                }
            }
        }.show(activity.supportFragmentManager, "eInvoiceCarrier")
    }

    private fun update(activity: FragmentActivity, carrier: String, callback: Callback) {
        // A missing member code is sent as an empty string.
        val body = mapOf<String, Any>("shopId" to AppManager.instance.shopId, "memberCode" to callback.memberCode().orEmpty(), "carrier" to carrier)
        TorlaNixApiClient.memberService().updateEInvoiceCarrier(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ r ->
                if (activity.isFinishing) return@subscribe
                if (r.get("ReturnCode")?.asString == "API0001") {
                    callback.onCarrierUpdated()
                    FinishedUpdateEInvoiceCarrierDialog().show(activity.supportFragmentManager, "eInvoiceCarrierUpdated")
                } else {
                    // A non-API0001 answer with no Message shows an empty toast.
                    Toast.makeText(activity, r.get("Message")?.asString.orEmpty(), Toast.LENGTH_SHORT).show()
                }
            }, { Toast.makeText(activity, R.string.memberzone_load_error, Toast.LENGTH_SHORT).show() })
    }
}
