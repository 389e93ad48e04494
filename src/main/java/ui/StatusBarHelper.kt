package ui

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat

object StatusBarHelper {
    /** Dark status-bar icons when [lightBar] (for a light bar), else light ones. */
    fun applyStatusBarStyle(activity: Activity?, lightBar: Boolean) {
        // Does nothing without an activity or a window.
        val window = activity?.window ?: return
        // True asks for dark icons, for use on a light status bar.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightBar
    }
}
