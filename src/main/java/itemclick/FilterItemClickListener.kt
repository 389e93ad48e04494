package itemclick

/** Told when a filter option is tapped. */
typealias FilterItemClickListener = () -> Unit
