package b7

/** A staff-board filter: works whose [label] field is one of [salesSellerIds]; [title] names it on its tab. */
data class StaffBoardFilter(
    val label: String?,
    val salesSellerIds: List<String>,
    val workFilterType: String,
    val title: String? = null,
)
