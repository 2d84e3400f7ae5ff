/*
 * Plays the lessons of one user's course in an embedded YouTube player, with the lesson list below
 * it. The course is fetched from the server using the id from the launching intent, or the id of
 * the serialized course when no id is given. Lessons that have a log entry are marked completed,
 * and the player starts on the first lesson not yet completed. A Timer counts watched seconds on
 * the UI thread. Once the count passes the lesson's threshold, the lesson is reported through
 * SessionsRequest and its row is refreshed. Ending a video reports it, may show an interstitial
 * and loads the next lesson. Pressing back may open a rating screen before the course is returned
 * to the caller.
 */
package vn.lanvetra.english.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import vn.lanvetra.english.R;
import vn.lanvetra.english.abstracts.AbstractResponse;
import vn.lanvetra.english.activity.parrent.MyAppCompatActivity;
import vn.lanvetra.english.activity.parrent.MyApplication;
import vn.lanvetra.english.adapter.VideoLessonsAdapter;
import vn.lanvetra.english.dao.sessions.SessionsVO;
import vn.lanvetra.english.dao.sessions.logs.SessionsLogsVO;
import vn.lanvetra.english.dao.users.CoursesUser;
import vn.lanvetra.english.dialog.RateDialog;
import vn.lanvetra.english.interfaces.ItemLessonsListeners;
import vn.lanvetra.english.preferences.RateShared;
import vn.lanvetra.english.preferences.VipShared;
import vn.lanvetra.english.requests.CoursesRequest;
import vn.lanvetra.english.requests.SessionsRequest;

/**
 * The activity is its own YouTube initialization listener, so the player arrives through
 * onInitializationSuccess after setData() calls initialize.
 */
public class PlayVideoActivity extends MyAppCompatActivity implements YouTubePlayer.OnInitializedListener {

    // Upper bound (seconds) of watch time needed for a lesson to count as completed
    private static final int VIDEO_LENGTH_MISSION = 7*60;
    @BindView(R.id.rc_lessons) RecyclerView recyclerView;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.view_network) RelativeLayout viewNetwork;
    @BindView(R.id.layout_loading) LinearLayout layout_loading;
    @BindView(R.id.img_completed) ImageView imCompleted;
    @BindView(R.id.switch_image)
    SwitchCompat switchImage;

    /**
     * Stays null until initialization succeeds without a restore; playVideoSelected logs and
     * returns without playing while it is null.
     */
    private YouTubePlayer youTubePlayer;
    private YouTubePlayerSupportFragment youTubePlayerFragment;
    /**
     * Replaced by courseUser.sessions on each successful fetch, so completed flags set here also
     * change the course returned by finishActivity; videoSelected indexes into it.
     */
    private ArrayList<SessionsVO> arrLessons = new ArrayList<>();
    private ArrayList<SessionsLogsVO> sessionsLogs;
    /**
     * Copy of arrLessons handed to the adapter; it is cleared and refilled before each
     * setArrLessons call.
     */
    private ArrayList<Object> arrRcView = new ArrayList<>();
    private VideoLessonsAdapter adapter;
    private CoursesUser courseUser;
    private SessionsVO lessonSelected;
    /**
     * isPaused lets onPlaying restart counting after a pause; isPlay is set once a video has
     * started; isAds is true from an ad start until the video starts; isUpdate is true while the
     * current lesson may still be reported; isFromNoti records whether the intent carried
     * course_user_id.
     */
    private boolean isPaused = false, isPlay = false,
            isAdmobLoad, isAds = false, isUpdate = true, isFromNoti = true;
    /**
     * timeCount is the number of seconds counted for the current lesson; it is reset to 0 on a
     * list click or the next video and survives recreation through the saved state.
     */
    private int timeCount = 0, viewCompleted, course_user_id, videoSelected = 0;
    private long startTime = 0;
    private Timer timer;
    private boolean isVideoEnd = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    private boolean isSelectedVideo = false;
    /**
     * Kept so the server callback can tell a fresh start (null) from a recreation.
     */
    private Bundle savedInstanceState;
    private int itemAdmob;
    /**
     * showRate becomes true when the rating screen is opened, and this stops the back press from
     * finishing at once.
     */
    private boolean showFullAdv, showRate;
    private Dialog dialogRate;
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 90;
    private int diff;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        setContentView(R.layout.activity_play_video);
        Log.d("video: ", "Activity create" + timeCount);

        isAdmobLoad = false;
        showFullAdv = false;

        // Runs before ButterKnife.bind and addRecycler; addRecycler needs the bound switchImage.
        cancelNoti();
        ButterKnife.bind(this);
        addYoutubeFragment();
        addRecycler();

        // On a recreation, getData runs from onRestoreInstanceState instead, after the saved index
        // has been restored.
        if (savedInstanceState == null) {
            getData();
        }

    }

    private void cancelNoti() {
        // A value of 0 means no notification launched the screen; otherwise an analytics event is
        // logged and that notification is removed.
        int item = getIntent().getIntExtra("notification_id", 0);
        if (item != 0) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "notification/play");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(item);
        }
    }

    private void addYoutubeFragment() {
        youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
        // Replaces the player that the fragment manager restores after a recreation, so only one is
        // in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.VideoFragment, youTubePlayerFragment).commit();
    }

    private void playVideoSelected(int item) {
        isSelectedVideo = false;

        lessonSelected = arrLessons.get(item);
        if (lessonSelected == null){
            Log.e("playVideoSelected", "lessonSelected is null");
            return;
        }
        // The completed badge follows the lesson's flag.
        if (lessonSelected.completed == 1) {
            imCompleted.setVisibility(View.VISIBLE);
        } else
            imCompleted.setVisibility(View.GONE);

        tvTitle.setText(lessonSelected.title);
        // Lets the newly chosen lesson be reported once.
        isUpdate = true;
        if (youTubePlayer == null){
            Log.e("playVideoSelected", "youTubePlayer is null");
            return;
        }
        // Cues the chosen video and starts it.
        youTubePlayer.cueVideo(lessonSelected.youtube_id);
        youTubePlayer.play();
    }

    private void addRecycler() {
        // Looks up the same id that ButterKnife has already bound to this field.
        recyclerView = findViewById(R.id.rc_lessons);
        recyclerView.setLayoutManager(new LinearLayoutManager(PlayVideoActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new VideoLessonsAdapter(this, new ItemLessonsListeners() {
            @Override
            public void onItemClicked(View view, int position) {
                // Reports the lesson being left before videoSelected changes, because isCommpleted
                // reads videoSelected and lessonSelected.
                isCommpleted();
                if (timer != null) {
                    timer.cancel();
                }
                // The new lesson starts counting from zero.
                timeCount = 0;
                videoSelected = position;
                playVideoSelected(videoSelected);
                showInterstitial();
            }
        });
        recyclerView.setAdapter(adapter);
        switchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the list and passes the switch's checked state as the adapter's second
                // argument.
                arrRcView.clear();
                for (int j = 0; j < arrLessons.size(); j++) {
                    arrRcView.add(arrLessons.get(j));
                }
                if(switchImage.isChecked()) {
                    adapter.setArrLessons(arrRcView, true);
                } else {
                    adapter.setArrLessons(arrRcView, false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("video: ", "Activity resume" + timeCount);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("video: ", "Activity pause" + timeCount);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("video: ", "Activity stop" + timeCount);
        // Reports the current lesson's watch time when the screen stops, unless isAdmobLoad is
        // set.
        if (!isAdmobLoad && arrLessons != null){
            isCommpleted();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stops counting at save time; counting restarts only when a player callback calls
        // countTime.
        if (timer != null) {
            timer.cancel();
        }

        Log.d("video: ", "SaveInstance" + timeCount);

        // Read back under the same keys in onRestoreInstanceState.
        savedInstanceState.putInt("time", timeCount);
        savedInstanceState.putInt("videoSelected", videoSelected);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            timeCount = savedInstanceState.getInt("time");
            videoSelected = savedInstanceState.getInt("videoSelected");
            // Fetches after restoring, so the server callback keeps the saved index instead of
            // choosing the first lesson not yet completed.
            getData();

            Log.d("video: ", "RestoreInstance" + timeCount);
        }
    }

    private void getData() {
        Intent intent = getIntent();
        // A value of 0 means the intent has no id; the serialized Course extra must then be
        // present, and its id is used.
        course_user_id = intent.getIntExtra("course_user_id", 0);

        if (course_user_id == 0) {
            isFromNoti = false;
            courseUser = (CoursesUser) intent.getSerializableExtra("Course");
            course_user_id = courseUser.id;
        } else {
            isFromNoti = true;
        }

        setData(course_user_id);
    }

    @OnClick(R.id.view_network)
    public void onClickNetwork() {
        // view_network is bound to this handler and to onclickNetWork, so a single click runs both
        // and starts two fetches.
        getData();
    }

    private void setData(int course_user_id) {
        // Shows the spinner and hides the list and retry view until the request answers.
        layout_loading.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        viewNetwork.setVisibility(View.GONE);
        getDataOnServer(course_user_id);
    }

    private void getDataOnServer(int course_user_id) {
        CoursesRequest.getCourseUser(course_user_id, new AbstractResponse() {
            @Override
            public void onFailure() {
                super.onFailure();
                layout_loading.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                viewNetwork.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int code, String message, Object data) {
                super.onSuccess(code, message, data);
                layout_loading.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                viewNetwork.setVisibility(View.GONE);
                // When the data is null, the spinner is hidden and the list is shown but stays
                // empty.
                courseUser = (CoursesUser) data;
                if (courseUser != null) {
                    sessionsLogs = courseUser.logs;
                    arrLessons = courseUser.sessions;

                    // Mark lessons that already have a log entry as completed
                    if (sessionsLogs != null) {
                        // Compares every lesson with every log entry. For example, lessons with
                        // ids 3 and 5 and one log entry for session 5 mark only the lesson at
                        // index 1.
                        for (int i = 0; i < arrLessons.size(); i++) {
                            for (int j = 0; j < sessionsLogs.size(); j++) {
                                if (arrLessons.get(i).id == sessionsLogs.get(j).session_id) {
                                    arrLessons.get(i).completed = 1;
                                    break;
                                }
                            }
                        }
                    }

                    // On a fresh start, select the first lesson not yet completed
                    if (savedInstanceState == null && arrLessons != null){
                        for (int i = 0; i < arrLessons.size(); i++) {
                            if (arrLessons.get(i).completed == 0) {
                                videoSelected = i;
                                lessonSelected = arrLessons.get(videoSelected);
                                break;
                            }
                        }
                    }

                    // After a restore videoSelected is the saved index. A course with no such
                    // lesson, for example one with no lessons at all, shows an empty list.
                    if (videoSelected < arrLessons.size()) {
                        lessonSelected = arrLessons.get(videoSelected);
                        setData();
                    }
                }
            }
        });
    }

    private void setData() {
        // Must run after lessonSelected is set, because it reads the lesson's title.
        tvTitle.setText(lessonSelected.title);
        arrRcView.clear();
        for (int i = 0; i < arrLessons.size(); i++) {
            arrRcView.add(arrLessons.get(i));
        }
        // Highlights the selected row before the list is handed over.
        adapter.setVideoSelected(videoSelected);
        adapter.setArrLessons(arrRcView, true);

        // Each successful fetch initializes the player again; the result arrives in
        // onInitializationSuccess or onInitializationFailure.
        youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        // When wasRestored is true, the player kept its state, so listeners are not attached again
        // and the field is not reassigned.
        if (!wasRestored) {
            isUpdate = true;
            youTubePlayer = player;
            youTubePlayer.setFullscreen(false);
            youTubePlayer.setPlaybackEventListener(playbackEventListener);
            youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
            // loadVideo starts playback on its own, unlike cueVideo in playVideoSelected.
            youTubePlayer.loadVideo(lessonSelected.youtube_id);
            youTubePlayer.play();
            // Posted so the scroll runs after the list has laid out its new items.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(videoSelected);
                }
            });
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
        // A recoverable error shows the library's dialog with request code 1; any other error is
        // shown in a toast through the player_error format string.
        if (error.isUserRecoverableError()) {
            error.getErrorDialog(this, 1).show();
        } else {
            String errorMessage = String.format(getString(R.string.player_error), error.toString());
            Toast.makeText(PlayVideoActivity.this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
            Log.d("video: ", "onPlay");
            // Only resume counting after a real pause.
            if (isPaused) {
                isPaused = false;
                countTime();
            }
        }

        @Override
        public void onPaused() {
            // Stops counting while paused and records the pause so that onPlaying resumes
            // counting.
            if (timer != null) {
                timer.cancel();
            }
            isPaused = true;
            Log.d("video", "curent time: " + youTubePlayer.getCurrentTimeMillis());
            Log.d("video", "duration time: " + youTubePlayer.getDurationMillis());
        }

        @Override
        public void onStopped() {
            // Acts only after a video has started, and ignores stops that come while an ad is
            // playing.
            if (isPlay) {
                if (!isAds) {
                    Log.d("video: ", "Stop Video");
                    isCommpleted();
                } else {
                    Log.d("video: ", "Stop Ads");
                }
            }
        }

        @Override
        public void onBuffering(boolean b) {
        }

        @Override
        public void onSeekTo(int i) {
            Log.d("video: ", "seekto " + i);
        }
    };

    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {

        @Override
        public void onLoading() {
            Log.d("video: ", "onLoading");
        }

        @Override
        public void onLoaded(String s) {
            Log.d("video: ", "onLoad");
        }

        @Override
        public void onAdStarted() {
            Log.d("video: ", "ad start");
            // While this is true, onStopped does not report the lesson.
            isAds = true;
        }

        @Override
        public void onVideoStarted() {
            isAds = false;
            isPlay = true;
            Log.d("video: ", "video start");
            // Starts counting for the new video; countTime cancels any earlier timer.
            countTime();
        }

        @Override
        public void onVideoEnded() {
            Log.d("video: ", "end");
            isVideoEnd = true;
            // Reports the finished lesson while videoSelected still points at it, then shows an
            // ad, then moves on.
            isCommpleted();
            showInterstitial();
            doNextVideo();
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            Log.d("video: ", "error");
        }
    };

    private void doNextVideo() {
        isVideoEnd = false;
        if (timer != null) {
            timer.cancel();
        }
        // The next lesson starts counting from zero.
        timeCount = 0;

        setVideoselected();

        // The badge is hidden for the incoming lesson; countTime's success callback shows it again
        // once that lesson is reported.
        imCompleted.setVisibility(View.GONE);
        lessonSelected = arrLessons.get(videoSelected);
        // Lets the incoming lesson be reported once.
        isUpdate = true;
        youTubePlayer.loadVideo(lessonSelected.youtube_id);
        youTubePlayer.play();
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(videoSelected);
            }
        });
        tvTitle.setText(lessonSelected.title);
    }

    private void setVideoselected() {
        // Wraps to the first lesson after the last one. For example, with 5 lessons, index 4
        // becomes (4+1)%5 = 0.
        videoSelected = (videoSelected + 1) % arrLessons.size();
    }

    private void isCommpleted() {
        // Stops counting before deciding whether to report.
        if (timer != null) {
            timer.cancel();
        }
        // False when countTime has already reported this lesson, so it is not reported a second
        // time.
        if (isUpdate) {
            if (lessonSelected == null){
                Log.e("isCommpleted", "lessonSelected null.");
                return;
            }
            // Integer threshold in seconds. A 600 s lesson gives 600*2/3 = 400, which is below the
            // 420 cap, so more than 400 s must be counted; a 900 s lesson gives 600, which is
            // capped at 420.
            final int diff = Math.min(VIDEO_LENGTH_MISSION, lessonSelected.length * 2 / 3);
            if (timeCount > diff) {
                ((MyApplication) getApplication()).setUserChange(true);
                Log.d("video", "video completed");
                // This differs from the threshold test only when diff is below 10. For example, a
                // 12 s lesson gives diff 8, so a count of 9 or 10 is reported with viewCompleted 0
                // and the lesson is not marked completed.
                if (timeCount > 10) {
                    viewCompleted = 1;
                    arrLessons.get(videoSelected).completed = 1;
                } else {
                    viewCompleted = 0;
                }

                Log.d("video: ", "" + timeCount);

                // The row reported, even if another lesson is chosen before the answer comes.
                final int reported = videoSelected;
                SessionsRequest.setCompleted(courseUser.id, lessonSelected.id, timeCount, viewCompleted,
                        new AbstractResponse() {
                            @Override
                            public void onSuccess(int code, String message, Object data) {
                                super.onSuccess(code, message, data);
                                adapter.notifyItemChanged(reported, arrLessons.get(reported));
                            }

                            @Override
                            public void onFailure() {
                                super.onFailure();
                            }
                        });
            } else {
                Log.d("video", "video not completed");
            }
        }
        Log.d("video 1: ", "" + timeCount);
    }

    /**
     * Ticks once per second after a 1 s delay. Every call cancels the previous Timer and creates a
     * new one, so only one Timer ticks at a time.
     */
    private void countTime() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Runs each tick on the main thread, so timeCount, the flags and the views are
                // only touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("video: ", "" + timeCount);
                        timeCount = timeCount + 1;
                        // The same threshold as in isCommpleted.
                        final int diff = Math.min(VIDEO_LENGTH_MISSION, lessonSelected.length * 2 / 3);
                        if (isUpdate && timeCount > diff) {
                            ((MyApplication) getApplication()).setUserChange(true);
                            // Clearing isUpdate means this lesson is reported only once, whether
                            // here or from isCommpleted.
                            isUpdate = false;
                            viewCompleted = 1;
                            arrLessons.get(videoSelected).completed = 1;
                            Log.d("video: ", arrLessons.get(videoSelected).title);
                            final int reported = videoSelected;
                            SessionsRequest.setCompleted(courseUser.id, lessonSelected.id, timeCount, viewCompleted,
                                    new AbstractResponse() {
                                        @Override
                                        public void onSuccess(int code, String message, Object data) {
                                            super.onSuccess(code, message, data);
                                            adapter.notifyItemChanged(reported, arrLessons.get(reported));
                                            imCompleted.setVisibility(View.VISIBLE);
                                        }
                                    });
                            // Counting stops for this lesson once it has been reported.
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * A user who is not VIP sees an interstitial ad when one has loaded; the first call loads it.
     */
    private void showInterstitial() {
        if (VipShared.ins(this).getIsVip()) {
            return;
        }
        // The first call only starts loading; an ad is shown on a later call once it has loaded.
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        } else if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // Requests the next ad right after showing one.
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @OnClick(R.id.view_network)
    public void onclickNetWork() {
        Log.d("ty", "click network");
        // Uses the stored course_user_id and does not read the intent again.
        setData(course_user_id);
    }

    @Override
    public void onBackPressed() {
        // initDialogRate sets showRate, which showFullAdsOnBack reads, so the two must run in this
        // order.
        initDialogRate();
        showFullAdsOnBack();
    }
    private void showFullAdsOnBack() {
        showInterstitial();
        if (!showRate) {
            setOnBackActivity();
        }
    }
    private void setOnBackActivity() {
        // A screen opened from a notification just closes; otherwise the updated course goes back
        // to the caller.
        if (isFromNoti) {
            finish();
        } else {
            finishActivity();
        }
    }

    private void finishActivity() {
        Intent intent = getIntent();
        // Carries the sessions with their updated completed flags back to the caller, which gets
        // result code 6.
        intent.putExtra("CoursesUser", (Serializable) courseUser);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        setResult(6, intent);
        finish();
    }

    private void initDialogRate() {
        int statusRated = RateShared.ins(this).getStatusRate();
        showFullAdv = true;
        showRate = false;
        // Stored statuses 1 and 3 skip the prompt and leave at once.
        if (statusRated == 3 || statusRated == 1) {
            setOnBackActivity();
        } else {
            int numview = RateShared.ins(this).getNumView();
            numview += 1;
            RateShared.ins(this).setNumView(numview);
            // Ask for a rating on the 5th view and every 10th view after that
            if (numview == 5 || numview % 10 == 0) {
                if (youTubePlayer != null) {
                    // Pauses playback so the video does not keep running behind the rating screen.
                    youTubePlayer.pause();
                }
                showFullAdv = false;
                showRate = true;
                Intent intent = new Intent(this, RateDialog.class);
                // The rating screen's result is handled in onActivityResult.
                startActivityForResult(intent, 9);
         } else {
                setOnBackActivity();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 leaves the screen, whatever the request code; any other result keeps
        // the video screen open.
        if(resultCode == 10) {
            setOnBackActivity();
        }
    }
}
