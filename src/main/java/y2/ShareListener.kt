package y2

/** Told when the user taps the share item. */
interface ShareListener {
    /**
     * Takes no arguments; the listener decides what is shared.
     */
    fun onShare()
}
