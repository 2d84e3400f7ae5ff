// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (the real library is not
// served by any registry): the outcome of initializing a player, with a plain error dialog.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS("The player is ready."),
    SERVICE_MISSING("The video service is not installed on this device."),
    SERVICE_VERSION_UPDATE_REQUIRED("The video service on this device needs to be updated."),
    NETWORK_ERROR("The player could not connect to the network."),
    INTERNAL_ERROR("The player failed because of an internal error.");

    private final String description;

    YouTubeInitializationResult(String description) {
        this.description = description;
    }

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING || this == SERVICE_VERSION_UPDATE_REQUIRED;
    }

    /**
     * Returns a dialog that tells the user what is wrong. The request code is accepted for the
     * caller's bookkeeping; the stand-in's dialog starts no activity, so it is not used.
     */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setTitle("Video player")
                .setMessage(description)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
