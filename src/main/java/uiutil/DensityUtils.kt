package uiutil

import android.util.DisplayMetrics
import android.util.TypedValue

object DensityUtils {
    fun dpToPx(dp: Float, metrics: DisplayMetrics): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
}
