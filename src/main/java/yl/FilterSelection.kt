package yl

import b7.StaffBoardFilter

/** The filters a screen opens with. */
data class FilterSelection(
    val category: StaffBoardFilter? = null,
    val brand: StaffBoardFilter? = null,
    val height: StaffBoardFilter? = null,
)
