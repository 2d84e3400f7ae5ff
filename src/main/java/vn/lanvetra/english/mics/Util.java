package vn.lanvetra.english.mics;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class Util {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * A lesson length in seconds as minutes and seconds, e.g. 125 gives "2:05".
     */
    public static String secondsToString(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Hour and minute as "HH:mm", e.g. 7 and 5 give "07:05".
     */
    public static String integerToTime(int hour, int min) {
        return String.format(Locale.US, "%02d:%02d", hour, min);
    }

    /**
     * One element per character after an unused element 0, e.g. "1000100" gives "", "1", "0",
     * "0", "0", "1", "0", "0": elements 1 to 7 are the flags of Monday to Sunday.
     */
    public static String[] splitString(String days) {
        String[] result = new String[days.length() + 1];
        result[0] = "";
        for (int i = 0; i < days.length(); i++) {
            result[i + 1] = String.valueOf(days.charAt(i));
        }
        return result;
    }
}
