package vl

import com.torlanix.staffboard.order.DropdownHost

/** Dropdown content that is handed the dropdown holding it (also named DropdownContentView). */
interface SearchDropdownContent {
    /**
     * Implementations must accept a null host.
     */
    fun setDropdownHost(host: DropdownHost?)
}
