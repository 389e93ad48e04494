package vl

/** Dropdown content told when its dropdown opens and once it has closed (also named DropdownStateListener). */
interface ToggleableContent {
    /**
     * Called as the dropdown opens; onCollapsed comes after closing.
     */
    fun onExpanding()
    fun onCollapsed()
}
