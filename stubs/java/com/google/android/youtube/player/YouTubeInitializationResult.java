// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (the real library is not
// served by any registry): the outcome of a failed player start. The stand-in's fragment always
// starts its player, so none is ever made.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public final class YouTubeInitializationResult {

    private YouTubeInitializationResult() {
    }

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new Dialog(activity);
    }
}
