/*
 * Checks the post-notification dialog shown over a freshly set-up MainActivity. show() sets the
 * dialog's type and callback before showing it, then runs the looper so the dialog's views exist
 * before any assert reads them. REQUEST shows one description, TO_SETTING shows the other two, and
 * a null type leaves the dialog no longer added.
 */
package com.torlanix.base.postnotification

import android.view.View
import com.torlanix.activity.MainActivity
import com.torlanix.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostNotificationDialogTest {
    /**
     * Each call builds its own activity. The type and callback are assigned before show() so they
     * are in place when the fragment builds its views. idle() runs the fragment commit that show()
     * queues.
     */
    private fun show(type: PostNotificationType?, callback: () -> Unit = {}): PostNotificationDialog {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return PostNotificationDialog().also {
            it.type = type
            it.callback = callback
            it.show(activity.supportFragmentManager, "post")
            idle()
        }
    }

    @Test
    fun requestShowsItsTextAndTheButtonRunsTheCallbackOnce() {
        var calls = 0
        val dialog = show(PostNotificationType.REQUEST) { calls++ }
        assertEquals("Allow notifications to hear about your orders, pickups and offers.", dialog.descriptionRequest.text.toString())
        assertEquals(View.VISIBLE, dialog.descriptionRequest.visibility)
        assertEquals(View.GONE, dialog.descriptionToSettingPrimary.visibility)
        assertEquals(View.GONE, dialog.descriptionToSettingSecondary.visibility)
        assertFalse(dialog.isCancelable)

        // The click is followed by idle() so a dismissal posted to the main looper finishes before
        // isAdded is read. calls equal to 1 shows the callback ran exactly once.
        dialog.positiveButton.performClick()
        idle()
        assertEquals(1, calls)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun toSettingShowsTheTwoSettingsTexts() {
        val dialog = show(PostNotificationType.TO_SETTING)
        assertEquals(View.GONE, dialog.descriptionRequest.visibility)
        assertEquals("Notifications are turned off for this app.", dialog.descriptionToSettingPrimary.text.toString())
        assertEquals(View.VISIBLE, dialog.descriptionToSettingPrimary.visibility)
        assertEquals(View.VISIBLE, dialog.descriptionToSettingSecondary.visibility)
    }

    @Test
    fun withoutATypeItCloses() {
        // With no type, the dialog is no longer added once the looper has run, so it closed itself
        // straight after being shown.
        assertTrue(!show(null).isAdded)
    }
}
