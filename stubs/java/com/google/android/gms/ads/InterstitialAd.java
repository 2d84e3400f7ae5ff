// Stand-in for Google Mobile Ads' InterstitialAd (the real library is not served by any registry):
// there is no network ad, so loading just marks it loaded and showing only logs and uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "Ads";

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.w(TAG, "interstitial " + adUnitId + " is not loaded; nothing shown");
            return;
        }
        Log.i(TAG, "interstitial " + adUnitId + " shown (no ad in this build)");
        loaded = false;
    }
}
