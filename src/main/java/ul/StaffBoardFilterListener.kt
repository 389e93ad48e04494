package ul

import b7.StaffBoardFilter

/** Told when the user picks a filter. */
interface StaffBoardFilterListener {
    /**
     * Carries the single filter just picked, not the whole selection.
     */
    fun onSelected(staffBoardFilter: StaffBoardFilter)
}
