// Stand-in for the YouTube Android Player API's YouTubePlayer (the real library is not served by any
// registry): the player interface and its listener types, as used by the app.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void setFullscreen(boolean fullscreen);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** Loads the video and starts playing it. */
    void loadVideo(String videoId);

    /** Loads the video and waits for play(). */
    void cueVideo(String videoId);

    void play();

    void pause();

    int getCurrentTimeMillis();

    int getDurationMillis();

    /** Whatever hands out players; the stand-in's is the player fragment. */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    /** The plain player never fails, so it names no reason. */
    enum ErrorReason {
    }
}
