package permission

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/** The runtime permissions that were granted together. */
data class Permission(val names: List<String>)

/** Asks for runtime permissions on behalf of a fragment; create it before the fragment starts. */
class FragmentPermissionLauncher(val fragment: Fragment) {
    private var onResult: ((Map<String, Boolean>) -> Unit)? = null
    /**
     * Registered in the constructor because registration must happen before the fragment starts;
     * registering later throws.
     */
    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        onResult?.invoke(it)
    }

    fun launch(permissions: Array<out String>, onResult: (Map<String, Boolean>) -> Unit) {
        // Only the latest launch's callback receives the result.
        this.onResult = onResult
        launcher.launch(arrayOf(*permissions))
    }
}
