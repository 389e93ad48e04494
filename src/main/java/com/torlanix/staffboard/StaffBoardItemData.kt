package com.torlanix.staffboard

/** A work as the screens show it. */
data class StaffBoardItemData(
    val workId: String,
    val primaryId: String,
    val primaryTitle: String?,
    val secondaryId: String?,
    val secondaryTitle: String?,
    val information: String?,
    val imageUrl: String?,
)
