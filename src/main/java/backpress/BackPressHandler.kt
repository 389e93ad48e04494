package backpress

/** A screen that steps back inside itself (true) before its host handles the back press. */
interface BackPressHandler {
    /**
     * Return true when the press was used here; false lets the host go back.
     */
    fun onBackPressed(): Boolean
}
