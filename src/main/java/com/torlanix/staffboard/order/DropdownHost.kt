package com.torlanix.staffboard.order

/** What a dropdown's content can ask of the dropdown holding it. */
interface DropdownHost {
    /**
     * callback is nullable, for callers that need no notice of the hide.
     */
    fun dismiss(callback: DropdownLayout.HideCallback?)
}
