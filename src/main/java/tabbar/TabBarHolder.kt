package tabbar

import android.widget.LinearLayout

/** The tab bar a list moves as it scrolls, once set. */
class TabBarHolder {
    /**
     * Null until a screen sets it; readers must handle null.
     */
    var tabBar: LinearLayout? = null
}
