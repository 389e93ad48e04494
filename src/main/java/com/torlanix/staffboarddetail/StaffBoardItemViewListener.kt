package com.torlanix.staffboarddetail

/** A tag of a work. */
data class StaffBoardTag(val id: Int, val name: String)

/** Told when a tag of a work is tapped. */
interface StaffBoardItemViewListener {
    /**
     * Hands over the whole tag, so a handler can use its id as well as its name.
     */
    fun onTagClick(tag: StaffBoardTag)
}
