/*
 * Keeps two ints in the private "rate" preferences file, and both read as 0 until first written.
 * Each ins call wraps the same file anew, so a value set through one instance is seen by any
 * other.
 */
package vn.lanvetra.english.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rate prompt's state (3 once the user went to rate) and how many times lessons were left.
 */
public class RateShared {
    private static final String NAME = "rate";
    private static final String STATUS = "status";
    private static final String NUM_VIEW = "num_view";
    private SharedPreferences preferences;

    private RateShared(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static RateShared ins(Context context) {
        return new RateShared(context);
    }

    public int getStatusRate() {
        return preferences.getInt(STATUS, 0);
    }

    public void setStatusRate(int status) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after this sees the new status.
        preferences.edit().putInt(STATUS, status).apply();
    }

    public int getNumView() {
        return preferences.getInt(NUM_VIEW, 0);
    }

    public void setNumView(int numView) {
        preferences.edit().putInt(NUM_VIEW, numView).apply();
    }
}
