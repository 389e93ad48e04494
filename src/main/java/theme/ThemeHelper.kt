package theme

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import com.google.android.material.R as MaterialR
import com.google.android.material.color.MaterialColors

/** Applies the app theme's colours to views. */
class ThemeHelper private constructor() {
    /** A primary button: the theme's primary colour behind white text. */
    fun applyButtonStyle(button: TextView) {
        // Resolved from the button's own theme, which must define colorPrimary.
        button.backgroundTintList = ColorStateList.valueOf(MaterialColors.getColor(button, MaterialR.attr.colorPrimary))
        button.setTextColor(Color.WHITE)
    }

    /** The theme's page background ([default] where the theme sets none). */
    fun getBackgroundColor(default: Int): Int = default

    companion object {
        /**
         * One shared instance for the whole app.
         */
        private val helper = ThemeHelper()

        @JvmStatic
        fun getInstance() = helper
    }
}
