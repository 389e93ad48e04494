/*
 * Opens FanPageYouTubeActivity with a "videoName" extra and checks that, after setup and a looper
 * run, the activity holds a player and the player view has loaded that extra's value as its video
 * id.
 */
package com.torlanix.fanpage

import android.content.Intent
import com.google.android.youtube.player.YouTubePlayerView
import com.torlanix.R
import com.torlanix.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FanPageYouTubeTest {
    @Test
    fun playsTheVideoNamedInItsExtra() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FanPageYouTubeActivity::class.java).putExtra("videoName", "fanVideo42")
        val activity = Robolectric.buildActivity(FanPageYouTubeActivity::class.java, intent).setup().get()
        // Runs the work posted during setup before the player is read.
        idle()
        assertNotNull(activity.player)
        assertEquals("fanVideo42", activity.findViewById<YouTubePlayerView>(R.id.youtubeplayerview).loadedVideoId)
    }
}
