package vn.lanvetra.english.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When the intro pager was last shown (day of the month) and on how many days in total.
 */
public class SplashShared {
    private static final String NAME = "splash";
    private static final String TODAY = "today";
    private static final String TOTAL = "total";
    private SharedPreferences preferences;

    private SplashShared(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SplashShared ins(Context context) {
        return new SplashShared(context);
    }

    public String getSplashToday() {
        return preferences.getString(TODAY, "");
    }

    public int getSplashTotal() {
        return preferences.getInt(TOTAL, 0);
    }

    public void setSplash(int total, String today) {
        preferences.edit().putInt(TOTAL, total).putString(TODAY, today).apply();
    }
}
