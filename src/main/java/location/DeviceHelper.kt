package location

import android.os.Build

/**
 * True for every release up to API 22, not only 5.x.
 */
object DeviceHelper {
    /** Android 5.x WebViews keep the Context they are given: there the app's context is used for ids. */
    fun shouldUseApplicationContext(): Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1
}
