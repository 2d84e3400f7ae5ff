/*
 * On launch, shows either a five-page intro pager or a fading logo, then moves on to MainActivity.
 * The pager appears on the first launch of each new day until it has been shown three times. After
 * that, and on any later launch the same day, the logo appears. The last page's button and the
 * skip button both switch to the logo. The logo path checks the network: with a connection, a
 * background thread waits half a second, starts MainActivity and finishes. Without one,
 * InternetDialog opens, and a result code of 8 starts the same thread.
 */
package vn.lanvetra.english.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;

import vn.lanvetra.english.R;
import vn.lanvetra.english.activity.parrent.MyAppCompatActivity;
import vn.lanvetra.english.activity.parrent.MyApplication;
import vn.lanvetra.english.dialog.InternetDialog;
import vn.lanvetra.english.fragments.SplashFragment;
import vn.lanvetra.english.inapp.InApp;
import vn.lanvetra.english.mics.Util;
import vn.lanvetra.english.preferences.SplashShared;

public class SplashScreenActivity extends MyAppCompatActivity {


    private Tracker mTracker;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Found with findViewById in onCreate, not bound by annotation like the two fields below.
     */
    ViewPager viewPager;
    private String mLastDay;
    private String mToday;
    @BindView(R.id.imFlash)
    ImageView imFlash;
    @BindView(R.id.view_logo)
    LinearLayout viewLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        viewPager = findViewById(R.id.view_pager);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        MyApplication application = (MyApplication) getApplication();
        mTracker = application.getDefaultTracker();
        InApp.getIns(this);
        doStartScreen();
        sendScreenImageName();
    }

    private void sendScreenImageName() {
        mTracker.setScreenName("Splash Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void doStartScreen() {
        mToday = getToDay();
        mLastDay = SplashShared.ins(this).getSplashToday();
        // Worked example: the first launch has a stored total of 0 and a different day, so the
        // pager shows and the count becomes 1. Reopening the same day shows the logo. On a third
        // distinct day the count reaches 3, and from then on the logo always shows.
        if (mToday.equalsIgnoreCase(mLastDay)) {
            setUpLogo();
        } else {
            int total = SplashShared.ins(this).getSplashTotal();
            if (total < 3) {
                setUpViewPager();
                // Stores the incremented count together with today, so a second launch on the same
                // day takes the logo branch.
                SplashShared.ins(this).setSplash(SplashShared.ins(this).getSplashTotal() + 1, mToday);
            } else {
                setUpLogo();
            }
        }
    }

    /**
     * The whole date, for example "2026-12-07", so the same day of another month counts as a new
     * day. The stored last day is compared against this value.
     */
    private String getToDay() {
        mToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return mToday;
    }

    private void setUpViewPager() {
        viewPager.setVisibility(View.VISIBLE);
        viewLogo.setVisibility(View.GONE);
        SplashAdapter splashAdapter = new SplashAdapter(getSupportFragmentManager());
        viewPager.setAdapter(splashAdapter);
    }

    private void setUpLogo() {
        viewPager.setVisibility(View.GONE);
        viewLogo.setVisibility(View.VISIBLE);
        animationLogo();
        checkInternet();
    }

    private void animationLogo() {
        // Starts fully transparent. alphaBy(1) then adds 1 over 1000 ms, fading up to fully
        // opaque.
        imFlash.setAlpha(0F);
        imFlash.animate().alphaBy(1).setDuration(1000).start();
    }

    private void checkInternet() {
        if (Util.isNetworkAvailable(this)) {
            // MainActivity is reached only through this launcher. The pager path gets here by way
            // of setUpLogo.
            new IntentLauncher().start();
        } else {
            startDialogInternet();
        }
    }

    private void startDialogInternet() {
        Intent intent = new Intent(this, InternetDialog.class);
        startActivityForResult(intent, 7);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 8 from the internet dialog continues. Any other code leaves the logo
        // screen waiting.
        switch (resultCode) {
            case 8:
                new IntentLauncher().start();
                break;
        }
    }

    private class IntentLauncher extends Thread {

        @Override
        public void run() {
            try {
                // An interruption is ignored, and the launch goes ahead either way.
                Thread.sleep(500);
            } catch (Exception e) {

            }


            Intent intent = new Intent(getBaseContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Close SplashScreenActivity.class
            finish();
        }
    }

    /**
     * Callbacks from the SplashFragment pages to the adapter: onClick passes the page's index, and
     * onClickSkip leaves the intro.
     */
    public interface onFragmentListener {
        void onClick(int position);

        void onClickSkip();
    }

    public class SplashAdapter extends FragmentPagerAdapter implements onFragmentListener {
        public SplashAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {


            // Positions 0 to 4 map to the five fragment constants. getCount returns 5, so the
            // pager asks for no position beyond 4.
            if (position == 0) {
                return new SplashFragment(this, SplashFragment.FRAGMENT_ONE);
            } else if (position == 1) {
                return new SplashFragment(this, SplashFragment.FRAGMENT_TWO);
            } else if (position == 2) {
                return new SplashFragment(this, SplashFragment.FRAGMENT_THREE);
            } else if (position == 3) {
                return new SplashFragment(this, SplashFragment.FRAGMENT_FOUR);
            } else if (position == 4) {
                return new SplashFragment(this, SplashFragment.FRAGMENT_FIVE);
            }

            return null;
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public void onClick(int position) {
            // Page 4, the last one (getCount() - 1), switches to the logo. Earlier pages advance
            // by one, for example page 2 moves to page 3.
            if (position == getCount() - 1) {
                setUpLogo();
            } else {
                viewPager.setCurrentItem(position + 1);
            }
        }

        @Override
        public void onClickSkip() {
            setUpLogo();
        }
    }
}
