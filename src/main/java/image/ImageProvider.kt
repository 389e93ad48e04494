/*
 * One shared instance, reached through getInstance, hands out the shop logo drawable from the
 * app's context.
 */
package image

import androidx.core.content.ContextCompat
import appcore.AppContextHolder
import com.torlanix.R

/** The shop's images. */
class ImageProvider private constructor() {
    fun getLogoDrawable() = ContextCompat.getDrawable(AppContextHolder.getAppContext(), R.drawable.shop_logo)

    companion object {
        private val provider = ImageProvider()

        @JvmStatic
        fun getInstance() = provider
    }
}
