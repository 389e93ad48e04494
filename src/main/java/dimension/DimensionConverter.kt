package dimension

import android.content.res.Resources
import n4.DensityUtils

/** dp to pixels on this device. */
object DimensionConverter {
    /**
     * The system display metrics are used, so no context is needed. Any per-context density is
     * ignored.
     */
    fun toPixel(dp: Float): Int = DensityUtils.dpToPx(dp, Resources.getSystem().displayMetrics)
}
