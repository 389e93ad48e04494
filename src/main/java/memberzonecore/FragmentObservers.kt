/*
 * Routes values from the member zone view model's LiveData streams to MemberZoneFragmentV2, with
 * each stream picked by an integer index. observe casts the stream to LiveData<Any?> and drops
 * null values. Each branch of react then casts the value to the type it expects, and a number that
 * matches no branch is ignored.
 */
package memberzonecore

import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import com.linecorp.linesdk.LoginDelegate
import com.torlanix.R
import com.torlanix.data.model.memberzone.LineJoiningRewardInfoData
import com.torlanix.memberzone.v2.MemberZoneFragmentV2

/** The member zone's reactions to its view model's streams, by number (see MemberZoneFragmentV2.onCreateView). */
object FragmentObservers {
    /**
     * A value of the wrong type for its number fails its cast in react with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun observe(f: MemberZoneFragmentV2, which: Int, data: LiveData<*>, owner: LifecycleOwner) =
        (data as LiveData<Any?>).observe(owner) { v -> if (v != null) react(f, which, v) }

    /**
     * The LINE-related streams rebuild the list only after stream 0 has delivered member zone
     * data.
     */
    private fun refresh(f: MemberZoneFragmentV2) {
        if (f.memberZoneData != null) f.refreshItemList()
    }

    private fun react(f: MemberZoneFragmentV2, which: Int, v: Any) {
        when (which) {
            0 -> { f.memberZoneData = v as MemberZoneData; f.progressBar.visibility = View.GONE; f.refreshItemList() }
            // Only true shows the progress bar; any other value hides it.
            1 -> f.progressBar.visibility = if (v == true) View.VISIBLE else View.GONE
            2 -> f.context?.let { Toast.makeText(it, R.string.memberzone_load_error, Toast.LENGTH_SHORT).show() }
            3 -> (v as LineBindingResult).let { f.showLineBindingResultPopup(it.title, it.subTitle, it.btnText, it.showNegative, it.onConfirmed) }
            4 -> f.lineLoginDelegate = v as LoginDelegate
            // The token is stored before bindLineMember runs, so the binding sees it.
            5 -> { f.accessToken = v as String; f.bindLineMember() }
            6 -> { f.lineJoiningRewardInfo = v as LineJoiningRewardInfoData; refresh(f) }
            7 -> { f.lineEntryHidden = v as Boolean; refresh(f) }
            8 -> f.showLineBindingPrivacyDialog()
            9 -> { f.shouldShowLineBinding = v as Boolean; refresh(f) }
            10 -> {
                // signed out: no member's data stays on the screen
                f.memberZoneData = null
                f.progressBar.visibility = View.GONE
                // The old items are replaced by a new empty list before notifyDataSetChanged
                // redraws.
                f.adapter.items = mutableListOf()
                f.adapter.notifyDataSetChanged()
            }
        }
    }
}
