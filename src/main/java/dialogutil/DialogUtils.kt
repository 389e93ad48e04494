/*
 * Small dialog helpers: one stores a title and a message in a fragment's arguments under keys the
 * caller picks, and the other shows an OK alert.
 */
package dialogutil

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.torlanix.R

object DialogArguments {
    fun putTitleAndMessage(titleKey: String, title: String, messageKey: String, message: String, fragment: Fragment) {
        // The assignment replaces any arguments the fragment already had.
        fragment.arguments = bundleOf(titleKey to title, messageKey to message)
    }
}

object DialogUtils {
    fun showAlert(activity: Activity?, title: String, message: String, listener: DialogInterface.OnClickListener) {
        // A null or finishing activity gets no alert.
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, listener).show()
    }
}
