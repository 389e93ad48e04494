package memberzonecore

import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.memberzone.linebind.LineBindingPrivacyDialog
import com.torlanix.memberzone.linebind.LineBindingResultPopup
import com.torlanix.memberzone.v2.MemberZoneFragmentV2
import routing.Router
import g2.AppManager

/** The result popup's confirm: a binding that went through reloads the member zone. */
class LineBindingResultConfirmAction(
    private val fragment: MemberZoneFragmentV2,
    private val onConfirmed: Boolean?,
    private val popup: LineBindingResultPopup,
) : () -> Unit {
    /**
     * The popup closes first, whatever the result was.
     */
    override fun invoke() {
        popup.dismiss()
        // A null or false result only closes the popup.
        if (onConfirmed == true) fragment.viewModel.requestMemberZoneData()
    }
}

/** A tap on the privacy dialog's terms ([which] 1) opens the shop's privacy page. */
class LinePrivacyDialogAction(private val fragment: MemberZoneFragmentV2, private val which: Int) : () -> Unit {
    override fun invoke() {
        // Any other button does nothing.
        if (which != 1) return
        // Host and shop are read at tap time, so the URL follows the current values.
        val url = "https://${AppManager.instance.webHost}/V2/Privacy?shopId=${AppManager.instance.shopId}"
        Router.build(Router.ARGS + "PxWebWithControlFragment", PxWebFragmentArgs(url).toBundle())
            .navigate(fragment.activity, null)
    }
}

/** The privacy dialog's next step: LINE login. */
class LinePrivacyNextStepAction(private val fragment: MemberZoneFragmentV2, private val dialog: LineBindingPrivacyDialog) : () -> Unit {
    override fun invoke() {
        // The dialog closes before the LINE login screen opens.
        dialog.dismiss()
        fragment.viewModel.startLineLogin(fragment)
    }
}

