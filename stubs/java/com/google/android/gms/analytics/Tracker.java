// Stand-in for Google Analytics' Tracker (the real library is not served by any registry): keeps the
// current screen name and writes each hit to the device log instead of sending it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private static final String TAG = "Analytics";

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Log.i(TAG, "hit for " + trackingId + ", screen: " + screenName + ", params: " + params);
    }
}
