// Stand-in for the YouTube Android Player API (not served by any registry). The view is a plain
// placeholder: it plays nothing, shows the id of the video it was asked to load and reports it
// (getLoadedVideoId). Initialising an initialised view again does nothing.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView here; the real view is a ViewGroup that plays video.
 */
public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {
    private Player player;
    private String loadedVideoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    /** Starts the player after the current message, as the real view does; a blank key fails. */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (player != null) return;
        post(() -> {
            if (developerKey == null || developerKey.trim().isEmpty()) {
                listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            } else {
                player = new Player();
                listener.onInitializationSuccess(this, player, false);
            }
        });
    }

    public String getLoadedVideoId() {
        return loadedVideoId;
    }

    private final class Player implements YouTubePlayer {
        @Override
        public void release() {
            player = null;
        }

        @Override
        public void loadVideo(String videoId) {
            loadedVideoId = videoId;
            setText("Video " + videoId);
        }

        /**
         * Empty here, unlike the real player.
         */
        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
        }
    }
}
