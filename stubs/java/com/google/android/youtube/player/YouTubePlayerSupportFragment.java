// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment (the real library is
// not served by any registry): an empty fragment that hands out one plain player per fragment.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private PlainYouTubePlayer player;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /** Reports this fragment's player to the listener at once; the same player on every call. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (player == null) {
            player = new PlainYouTubePlayer();
        }
        if (listener != null) {
            listener.onInitializationSuccess(this, player, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stand-in has no video surface; an empty frame holds the fragment's place.
        return new FrameLayout(inflater.getContext());
    }
}
