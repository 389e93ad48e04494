package k5

import android.widget.LinearLayout

/** Slides [tabBar] up as the list scrolls down and back as it scrolls up, between [minOffset] and its [height]. */
class TabScrollBehavior(private val tabBar: LinearLayout, private val height: Int, private val minOffset: Int) {
    fun onScrolled(dy: Int) {
        // The tab bar is clamped to [-height, minOffset]. With height 120 and minOffset 0, dy 50
        // gives -50, and a further 100 stops at -120. minOffset must not be below -height.
        tabBar.translationY = (tabBar.translationY - dy).coerceIn(-height.toFloat(), minOffset.toFloat())
    }

    fun reset() {
        tabBar.translationY = 0f
    }
}
