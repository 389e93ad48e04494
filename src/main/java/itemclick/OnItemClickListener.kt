package itemclick

/** Told when a list item is tapped. */
interface OnItemClickListener {
    /**
     * content can be null, so implementations must handle a tap with no content.
     */
    fun onItemClick(content: Any?, position: Int)
}
