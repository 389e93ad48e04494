/*
 * Runs one fragment transaction that either replaces the container's content or adds on top of it
 * with a back-stack entry.
 */
package navigation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Puts [targetFragment] into the activity's [fragmentContentViewId], as [mode] says. */
class FragmentTransactionBuilder {
    enum class TransactionMode { Replace, AddStack }

    var fragmentContentViewId: Int = 0
    var mode: TransactionMode = TransactionMode.Replace
    /**
     * Must be set before start, or the lateinit access throws.
     */
    lateinit var targetFragment: Fragment

    fun start(context: Context?) {
        // A null context, or one that is not a FragmentActivity, does nothing.
        val activity = context as? FragmentActivity ?: return
        activity.supportFragmentManager.beginTransaction().apply {
            when (mode) {
                TransactionMode.Replace -> replace(fragmentContentViewId, targetFragment)
                // AddStack keeps the current fragment underneath, and Back removes the added one;
                // Replace records no back-stack entry.
                TransactionMode.AddStack -> add(fragmentContentViewId, targetFragment).addToBackStack(null)
            }
        }.commit()
    }
}
