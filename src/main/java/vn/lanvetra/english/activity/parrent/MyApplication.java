/*
 * Holds process-wide state: an analytics tracker built on first use, a user-changed flag and a
 * cache of session lists keyed by course id. The flag and cache are static and are reset in
 * onCreate, so every caller reads the same values until the process ends.
 */
package vn.lanvetra.english.activity.parrent;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;

import vn.lanvetra.english.dao.sessions.SessionsVO;

public class MyApplication extends MultiDexApplication {
    private Tracker mTracker;
    private static boolean userChange;

    private static Dictionary<Integer, ArrayList<SessionsVO>> arrSessions;

    @Override
    public void onCreate() {
        super.onCreate();
        userChange = false;
        // Hashtable rejects null values, so setArrSessions with a null list throws
        // NullPointerException, and getArraySessions returns null for a course id never stored.
        arrSessions = new Hashtable<Integer, ArrayList<SessionsVO>>();
    }

    /**
     * Gets the default {@link Tracker} for this application.
     * @return tracker
     */
    synchronized public Tracker getDefaultTracker() {
        // The method is synchronized, so two threads can't each create a tracker; the first call
        // builds it and later calls reuse it.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker("UA-00000000-0");
        }
        return mTracker;
    }

    public boolean getUserChange(){
        return userChange;
    }

    public void setUserChange(boolean b){
        userChange = b;
    }

    public void setArrSessions(int courseId, ArrayList<SessionsVO> arr){
        arrSessions.put(courseId, arr);
    }

    public ArrayList<SessionsVO> getArraySessions(int courseId){
        return arrSessions.get(courseId);
    }

}
