package util

import android.content.Context
import android.widget.ImageView
import com.torlanix.R

/**
 * Stand-in for the app's network image loader: pictures are not downloaded here; the view shows
 * the placeholder and carries the picture's URL as its description.
 */
class ImageLoader private constructor() {
    /**
     * The same placeholder for every URL; the URL is kept only as the view's content description.
     */
    fun load(url: String, view: ImageView) {
        view.setImageResource(R.drawable.staff_board_placeholder)
        view.contentDescription = url
    }

    companion object {
        private val instance = ImageLoader()
        /**
         * The context is unused; every caller gets the same instance.
         */
        fun getInstance(context: Context): ImageLoader = instance
    }
}
