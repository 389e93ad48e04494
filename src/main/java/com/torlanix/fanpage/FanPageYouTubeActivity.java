/*
 * Plays one YouTube video: onCreate reads the API key and video id, then starts asynchronous
 * player initialization with this activity as listener; onInitializationSuccess keeps the player,
 * loads the video, styles it and registers this activity for playback events; onDestroy releases
 * the kept player.
 */
package com.torlanix.fanpage;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import com.torlanix.R;

/**
 * Hosts a single YouTube video whose id arrives in the "videoName" intent extra. Extends
 * YouTubeBaseActivity because YouTubePlayerView only works inside that activity type.
 */
public class FanPageYouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.PlaybackEventListener {
    /**
     * Null until initialization succeeds, which is why onDestroy checks it before releasing.
     */
    public YouTubePlayer player;
    public String videoName;
    public String apiKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_layout);
        apiKey = getString(R.string.map_api_key);
        // Null when the intent carries no "videoName" extra.
        videoName = getIntent().getStringExtra("videoName");
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtubeplayerview);
        youTubePlayerView.initialize(apiKey, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onBuffering(boolean isBuffering) {
    }

    /**
     * On failure, player stays null, which onDestroy tolerates.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        player = youTubePlayer;

        // A restored player already holds its earlier video and position, so loading again is
        // skipped.
        if (!wasRestored) {
            youTubePlayer.loadVideo(videoName);
        }
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        youTubePlayer.setShowFullscreenButton(false);

        youTubePlayer.setPlaybackEventListener(this);
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onPlaying() {
    }

    @Override
    public void onSeekTo(int newPositionMillis) {
    }

    @Override
    public void onStopped() {
    }
}
