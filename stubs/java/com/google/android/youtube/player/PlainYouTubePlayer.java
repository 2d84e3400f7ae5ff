// Stand-in for the YouTube Android Player API's player implementation (the real library is not
// served by any registry): a plain player with no media that tracks the current video, whether it
// is playing and for how long, and reports through the listeners. No threads, no timers.
package com.google.android.youtube.player;

import android.os.SystemClock;

class PlainYouTubePlayer implements YouTubePlayer {

    private PlaybackEventListener playbackEventListener;
    private PlayerStateChangeListener playerStateChangeListener;

    private String videoId;
    private boolean started;
    private boolean playing;
    // Play time summed over the finished play spans of the current video.
    private long playedMillis;
    // Clock reading when the current play span began; only meaningful while playing.
    private long spanStartMillis;

    @Override
    public void setFullscreen(boolean fullscreen) {
        // There is no video surface to resize.
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackEventListener = listener;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        playerStateChangeListener = listener;
    }

    @Override
    public void loadVideo(String videoId) {
        load(videoId);
        startPlaying();
    }

    @Override
    public void cueVideo(String videoId) {
        load(videoId);
    }

    @Override
    public void play() {
        if (videoId == null || playing) {
            return;
        }
        startPlaying();
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        playedMillis += SystemClock.elapsedRealtime() - spanStartMillis;
        playing = false;
        if (playbackEventListener != null) {
            playbackEventListener.onPaused();
        }
    }

    @Override
    public int getCurrentTimeMillis() {
        long total = playedMillis;
        if (playing) {
            total += SystemClock.elapsedRealtime() - spanStartMillis;
        }
        return (int) Math.min(total, Integer.MAX_VALUE);
    }

    @Override
    public int getDurationMillis() {
        // There is no media, so the length is unknown.
        return 0;
    }

    /** Makes videoId the current video, not started and at time 0, and reports the loading. */
    private void load(String videoId) {
        this.videoId = videoId;
        started = false;
        playing = false;
        playedMillis = 0;
        if (playerStateChangeListener != null) {
            playerStateChangeListener.onLoading();
            playerStateChangeListener.onLoaded(videoId);
        }
    }

    private void startPlaying() {
        playing = true;
        spanStartMillis = SystemClock.elapsedRealtime();
        if (!started) {
            started = true;
            if (playerStateChangeListener != null) {
                playerStateChangeListener.onVideoStarted();
            }
        }
        if (playbackEventListener != null) {
            playbackEventListener.onPlaying();
        }
    }
}
