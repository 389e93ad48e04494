/*
 * Looks up the theme's colour resources through the application context on every call and applies
 * them to buttons, so no view or activity context is needed. DimensionUtils converts dp to pixels.
 */
package ui

import android.util.DisplayMetrics
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import appcore.AppContextHolder
import com.torlanix.R

/** The shop theme's colours for dialogs and buttons (res/values/memberzone.xml). */
class ThemeManager private constructor() {
    private fun color(res: Int) = ContextCompat.getColor(AppContextHolder.getAppContext(), res)

    fun getTextColor() = color(R.color.theme_text)

    fun getBackgroundColor() = color(R.color.theme_background)

    fun getHeaderBackgroundColor() = color(R.color.theme_header)

    fun setPrimaryButtonStyle(button: TextView) {
        button.setBackgroundColor(color(R.color.theme_primary))
        button.setTextColor(color(R.color.theme_on_primary))
    }

    /**
     * The secondary style reverses the primary one: the page background colour sits behind
     * primary-coloured text.
     */
    fun setSecondaryButtonStyle(button: TextView) {
        button.setBackgroundColor(color(R.color.theme_background))
        button.setTextColor(color(R.color.theme_primary))
    }

    companion object {
        private val manager = ThemeManager()

        @JvmStatic
        fun getInstance() = manager
    }
}

object DimensionUtils {
    /**
     * One dp is metrics.density pixels, e.g. 8 dp at density 2.75 gives 22 px.
     */
    fun dpToPx(dp: Float, metrics: DisplayMetrics?): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
}
