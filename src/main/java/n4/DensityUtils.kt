/*
 * Converts dp values and dimension resources into pixels.
 */
package n4

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.annotation.DimenRes

/** dp and dimension resources in pixels. */
object DensityUtils {
    /**
     * toInt truncates: 1.5dp at density 2.625 gives 3.9375, which becomes 3.
     */
    fun dpToPx(dp: Float, metrics: DisplayMetrics): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()

    /**
     * A missing resource gives 0 instead of throwing.
     */
    fun dimenPx(@DimenRes id: Int): Int = t1.ApplicationHolder.get().let {
        try { it.getDimensionPixelSize(id) } catch (e: Resources.NotFoundException) { 0 }
    }
}
