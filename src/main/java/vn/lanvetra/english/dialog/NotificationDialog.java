/*
 * Lets the user view and change one course's reminder schedule on a screen opened with
 * course_user_id and notification_id extras. onCreate first cancels the notification and reads the
 * course user ID, then getData loads the CoursesUser and setData fills the switch, seven day
 * toggles and time. Day clicks flip entries of days, the time picker writes hour and min, and the
 * switch writes iActived. On OK, setRepeatDay turns days into a seven-character string and
 * updateCourse sends every value through CoursesRequest.updateSetting, closing the screen when the
 * reply code is 0.
 */
package vn.lanvetra.english.dialog;

import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import vn.lanvetra.english.R;
import vn.lanvetra.english.abstracts.AbstractResponse;
import vn.lanvetra.english.activity.parrent.MyApplication;
import vn.lanvetra.english.dao.users.CoursesUser;
import vn.lanvetra.english.mics.Util;
import vn.lanvetra.english.requests.CoursesRequest;

/**
 * Implements OnTimeSetListener so the picker opened by showPickTime reports the chosen time back
 * through onTimeSet.
 */
public class NotificationDialog extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener {

    /**
     * ButterKnife fills every bound view in onCreate; they stay null until ButterKnife.bind runs,
     * so no method may touch them earlier.
     */
    @BindView(R.id.view_validation_day)
    View validationDay;
    @BindView(R.id.switch_active)
    SwitchCompat switchActive;
    @BindView(R.id.view_pickday)
    LinearLayout viewDays;
    @BindView(R.id.view_picktime)
    LinearLayout viewTimes;
    @BindView(R.id.tv_fr)
    TextView tvFr;

    @BindView(R.id.tv_mo)
    TextView tvMo;
    @BindView(R.id.tv_sa)
    TextView tvSa;
    @BindView(R.id.tv_su)
    TextView tvSu;
    @BindView(R.id.tv_th)
    TextView tvTh;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_tu)
    TextView tvTu;
    @BindView(R.id.tv_we)
    TextView tvWe;
    @BindView(R.id.btnOk)
    TextView btnOk;
    @BindView(R.id.btnCancel)
    TextView btnCancel;

    /**
     * Reminder time sent by updateCourse; both stay 0 until getData succeeds or onTimeSet runs.
     */
    private int hour, min;
    /**
     * Overwritten with the device's zone ID on each updateCourse call; never read from the course.
     */
    private String timeZone;
    /**
     * Pieces of courseUser.schedule_days from Util.splitString; setData reads indexes 1 to 7 only.
     */
    private String[] scheduleDays;
    /**
     * One flag per weekday, 1 for selected and 0 for not: index 0 is Monday through index 6
     * Sunday, matching the tv_mo to tv_su click cases and the order setRepeatDay writes.
     */
    private int[] days = new int[7];
    /**
     * Request parameters, rebuilt from scratch on each updateCourse call.
     */
    private Map<String, String> data;
    /**
     * Seven characters of 0 or 1, rebuilt by setRepeatDay just before the OK check; empty until
     * the first OK press.
     */
    private String repeatingDays = "";
    /**
     * Set by getData; while it is null, updateCourse returns without sending anything.
     */
    private CoursesUser courseUser;
    /**
     * From the course_user_id intent extra, 0 when the extra is missing; set in cancelNoti and
     * sent by getData.
     */
    private int courseUserId;
    /**
     * 1 when the reminder switch is on, 0 when off; sent as schedule_actived and decides whether
     * an empty day choice is accepted on OK.
     */
    private int iActived = 0;
    private Tracker mTracker;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * cancelNoti must run before getData because it sets the courseUserId that getData sends, and
     * ButterKnife.bind must come before every call here that touches a view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting);
        // Touching outside the window does not finish the activity, so the user leaves through
        // Cancel or a save whose reply code is 0.
        this.setFinishOnTouchOutside(false);
        ButterKnife.bind(this);
        // Both analytics handles are needed before cancelNoti and sendScreenImageName run.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mTracker = ((MyApplication) getApplication()).getDefaultTracker();
        cancelNoti();
        getData();
        addEvent();
        sendScreenImageName();
    }

    /**
     * Logs a Firebase select-content event, reads both intent extras and removes the notification
     * that opened this screen. A missing notification_id gives 0, so notification 0 is the one
     * cancelled.
     */
    private void cancelNoti() {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "notification/turn off");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        courseUserId = getIntent().getIntExtra("course_user_id", 0);
        int notiId = getIntent().getIntExtra("notification_id", 0);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(notiId);
    }

    /**
     * Reports a screen view to the application's default tracker under the same name used for the
     * Firebase event.
     */
    private void sendScreenImageName() {
        mTracker.setScreenName("notification/turn off");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Fetches the CoursesUser for courseUserId. On success with a course, setData fills the views
     * and hour and min take the stored time, so saving without picking a time keeps it. On failure
     * nothing is shown and courseUser stays null, which makes OK do nothing.
     */
    private void getData() {
        CoursesRequest.getCourseUser(courseUserId, new AbstractResponse() {
            @Override
            public void onSuccess(int code, String message, Object successObj) {
                super.onSuccess(code, message, successObj);
                courseUser = (CoursesUser) successObj;
                if (courseUser != null) {
                    setData();
                    // The order after setData does not matter, because setData reads the time
                    // straight from courseUser rather than from hour and min.
                    hour = courseUser.schedule_hour;
                    min = courseUser.schedule_min;
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });
    }

    /**
     * Routes every clickable view to the single onclick listener, which tells them apart by view
     * ID.
     */
    private void addEvent() {
        tvTime.setOnClickListener(onclick);
        tvMo.setOnClickListener(onclick);
        tvTu.setOnClickListener(onclick);
        tvWe.setOnClickListener(onclick);
        tvTh.setOnClickListener(onclick);
        tvFr.setOnClickListener(onclick);
        tvSa.setOnClickListener(onclick);
        tvSu.setOnClickListener(onclick);
        btnOk.setOnClickListener(onclick);
        btnCancel.setOnClickListener(onclick);
        switchActive.setOnClickListener(onclick);
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Closes without sending anything.
                case R.id.btnCancel:
                    finish();
                    break;
                case R.id.switch_active:
                    doSwitchActive();
                    break;
                // Each day case flips its entry in days and restyles its TextView: selected shows
                // clicked_button with white text, unselected the plain button with the secondary
                // text colour. For example, a first tap on Friday turns days[4] from 0 to 1 and a
                // second tap turns it back to 0.
                case R.id.tv_fr:
                    days[4] = days[4] == 0 ? 1 : 0;
                    if (days[4] == 1) {
                        tvFr.setBackgroundResource(R.drawable.clicked_button);
                        tvFr.setTextColor(Color.WHITE);
                    } else {
                        tvFr.setBackgroundResource(R.drawable.button);
                        tvFr.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                    }
                    break;
                case R.id.tv_mo:
                    days[0] = days[0] == 0 ? 1 : 0;
                    if (days[0] == 1) {
                        tvMo.setBackgroundResource(R.drawable.clicked_button);
                        tvMo.setTextColor(Color.WHITE);
                    } else {
                        tvMo.setBackgroundResource(R.drawable.button);
                        tvMo.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                    }
                    break;
                case R.id.tv_sa:
                    days[5] = days[5] == 0 ? 1 : 0;
                    if (days[5] == 1) {
                        tvSa.setBackgroundResource(R.drawable.clicked_button);
                        tvSa.setTextColor(Color.WHITE);
                    } else {
                        tvSa.setBackgroundResource(R.drawable.button);
                        tvSa.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                    }
                    break;
                case R.id.tv_su:
                    days[6] = days[6] == 0 ? 1 : 0;
                    if (days[6] == 1) {
                        tvSu.setBackgroundResource(R.drawable.clicked_button);
                        tvSu.setTextColor(Color.WHITE);
                    } else {
                        tvSu.setBackgroundResource(R.drawable.button);
                        tvSu.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                    }
                    break;
                case R.id.tv_th:
                    days[3] = days[3] == 0 ? 1 : 0;
                    if (days[3] == 1) {
                        tvTh.setBackgroundResource(R.drawable.clicked_button);
                        tvTh.setTextColor(Color.WHITE);
                    } else {
                        tvTh.setBackgroundResource(R.drawable.button);
                        tvTh.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                    }
                    break;
                // Opens the picker; the picked time arrives later in onTimeSet.
                case R.id.tv_time:
                    showPickTime();

                    break;
                case R.id.tv_tu:
                    days[1] = days[1] == 0 ? 1 : 0;
                    if (days[1] == 1) {
                        tvTu.setBackgroundResource(R.drawable.clicked_button);
                        tvTu.setTextColor(Color.WHITE);
                    } else {
                        tvTu.setBackgroundResource(R.drawable.button);
                        tvTu.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                    }
                    break;
                case R.id.tv_we:
                    days[2] = days[2] == 0 ? 1 : 0;
                    if (days[2] == 1) {
                        tvWe.setBackgroundResource(R.drawable.clicked_button);
                        tvWe.setTextColor(Color.WHITE);
                    } else {
                        tvWe.setBackgroundResource(R.drawable.button);
                        tvWe.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                    }
                    break;
                // setRepeatDay must run first, since the check reads repeatingDays. The save goes
                // ahead when at least one day is picked, or when the reminder is off even with no
                // day; only an active reminder with no day is refused, colouring the validation
                // strip and showing a message. matches takes a regular expression, and this one
                // matches only the literal seven zeros.
                case R.id.btnOk:
                    setRepeatDay();
                    if (!repeatingDays.matches("0000000")) {
                        validationDay.setBackgroundColor(Color.WHITE);
                        updateCourse();
                    } else if (iActived == 0) {
                        validationDay.setBackgroundColor(Color.WHITE);
                        updateCourse();
                    } else {
                        validationDay.setBackgroundResource(R.color.colorPrimaryDark);
                        Toast.makeText(getBaseContext(), getResources().getString(R.string.schedule_days_null), Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    /**
     * A switch click toggles the switch before this listener runs, so isChecked gives the new
     * state. On sets iActived to 1 and makes the day and time views opaque and clickable; off sets
     * 0, dims them to 0.3 alpha and stops their clicks. The day flags in days are kept either way
     * and are still sent.
     */
    private void doSwitchActive() {
        if (switchActive.isChecked()) {
            iActived = 1;
            viewDays.setAlpha(1.0f);
            viewTimes.setAlpha(1.0f);
            tvTime.setClickable(true);
            tvMo.setClickable(true);
            tvTu.setClickable(true);
            tvWe.setClickable(true);
            tvTh.setClickable(true);
            tvFr.setClickable(true);
            tvSa.setClickable(true);
            tvSu.setClickable(true);
        } else {
            iActived = 0;
            viewDays.setAlpha(0.3f);
            viewTimes.setAlpha(0.3f);
            tvTime.setClickable(false);
            tvMo.setClickable(false);
            tvTu.setClickable(false);
            tvWe.setClickable(false);
            tvTh.setClickable(false);
            tvFr.setClickable(false);
            tvSa.setClickable(false);
            tvSu.setClickable(false);
        }
    }

    /**
     * Reads courseUser.id, so it does nothing until getData has returned a course. All values are
     * sent as strings, and the time zone is the device's current zone ID, for example
     * "Europe/London".
     */
    private void updateCourse() {
        if (courseUser == null) {
            return;
        }
        timeZone = TimeZone.getDefault().getID();
        data = new HashMap<>();
        data.put("course_user_id", String.valueOf(courseUser.id));
        // hour and min are the last picked time, or the stored time copied in getData.
        data.put("schedule_min", String.valueOf(min));
        data.put("schedule_hour", String.valueOf(hour));
        // Monday comes first, so "1010000" means Monday and Wednesday.
        data.put("schedule_days", repeatingDays);
        data.put("schedule_timezone", timeZone);
        data.put("schedule_actived", String.valueOf(iActived));
        CoursesRequest.updateSetting(data, new AbstractResponse() {
            @Override
            public void onSuccess(int code, String message, Object successObj) {
                super.onSuccess(code, message, successObj);
                // A reply with any other code keeps the screen open with no message.
                if (code == 0) {
                    finish();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // The screen stays open after a network failure, so the user can press OK again.
                Toast.makeText(getBaseContext(), getResources().getString(R.string.network_fail), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Writes one character per entry of days, Monday first: days {1,0,1,0,0,0,1} gives "1010001",
     * and any nonzero entry counts as 1. It starts from an empty string so repeated OK presses do
     * not append to an earlier result.
     */
    private void setRepeatDay() {
        repeatingDays = "";
        for (int i = 0; i < days.length; i++) {
            if (days[i] == 0) {
                repeatingDays = repeatingDays + "0";
            } else {
                repeatingDays = repeatingDays + "1";
            }
        }
    }

    /**
     * Opens the picker at the current device time in 24-hour mode, not at the stored schedule
     * time, with this activity as the callback; the tag names the picker fragment in the support
     * fragment manager.
     */
    private void showPickTime() {
        Calendar now = Calendar.getInstance();
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                true
        );
        tpd.setAccentColor(Color.parseColor("#F44336"));
        tpd.show(getSupportFragmentManager(), "Timepickerdialog");
    }

    /**
     * Stores the picked hour and minute for updateCourse and shows them; seconds are ignored.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        hour = hourOfDay;
        min = minute;
        tvTime.setText(Util.integerToTime(hourOfDay, minute));
    }

    /**
     * Sets the switch to the stored value and applies the same enabled or dimmed state as
     * doSwitchActive, then loads the day flags.
     */
    private void setData() {
        // Values other than 1 show the switch off and dim the views, but are kept in iActived and
        // sent back unchanged.
        iActived = courseUser.schedule_actived;
        switchActive.setChecked(iActived == 1);
        if (iActived == 1) {
            viewDays.setAlpha(1.0f);
            viewTimes.setAlpha(1.0f);
            tvTime.setClickable(true);
            tvMo.setClickable(true);
            tvTu.setClickable(true);
            tvWe.setClickable(true);
            tvTh.setClickable(true);
            tvFr.setClickable(true);
            tvSa.setClickable(true);
            tvSu.setClickable(true);
        } else {
            viewDays.setAlpha(0.3f);
            viewTimes.setAlpha(0.3f);
            tvTime.setClickable(false);
            tvMo.setClickable(false);
            tvTu.setClickable(false);
            tvWe.setClickable(false);
            tvTh.setClickable(false);
            tvFr.setClickable(false);
            tvSa.setClickable(false);
            tvSu.setClickable(false);
        }
        // The split result must have at least eight elements, since indexes 1 to 7 feed days[0] to
        // days[6] for Monday to Sunday and element 0 is never read; a shorter result throws
        // ArrayIndexOutOfBoundsException.
        scheduleDays = Util.splitString(courseUser.schedule_days);
        // Only an element equal to "1" selects its day. Flags are raised here but never cleared,
        // so this depends on days starting as all zeros in a new activity.
        if (scheduleDays[1].equalsIgnoreCase("1")) {
            days[0] = 1;
            tvMo.setBackgroundResource(R.drawable.clicked_button);
            tvMo.setTextColor(Color.WHITE);
        } else {
            tvMo.setBackgroundResource(R.drawable.button);
            tvMo.setTextColor(Color.BLACK);
        }
        if (scheduleDays[2].equalsIgnoreCase("1")) {
            days[1] = 1;
            tvTu.setBackgroundResource(R.drawable.clicked_button);
            tvTu.setTextColor(Color.WHITE);
        } else {
            tvTu.setBackgroundResource(R.drawable.button);
            tvTu.setTextColor(Color.BLACK);
        }
        if (scheduleDays[3].equalsIgnoreCase("1")) {
            days[2] = 1;
            tvWe.setBackgroundResource(R.drawable.clicked_button);
            tvWe.setTextColor(Color.WHITE);
        } else {
            tvWe.setBackgroundResource(R.drawable.button);
            tvWe.setTextColor(Color.BLACK);
        }
        if (scheduleDays[4].equalsIgnoreCase("1")) {
            days[3] = 1;
            tvTh.setBackgroundResource(R.drawable.clicked_button);
            tvTh.setTextColor(Color.WHITE);
        } else {
            tvTh.setBackgroundResource(R.drawable.button);
            tvTh.setTextColor(Color.BLACK);
        }
        if (scheduleDays[5].equalsIgnoreCase("1")) {
            days[4] = 1;
            tvFr.setBackgroundResource(R.drawable.clicked_button);
            tvFr.setTextColor(Color.WHITE);
        } else {
            tvFr.setBackgroundResource(R.drawable.button);
            tvFr.setTextColor(Color.BLACK);
        }
        if (scheduleDays[6].equalsIgnoreCase("1")) {
            days[5] = 1;
            tvSa.setBackgroundResource(R.drawable.clicked_button);
            tvSa.setTextColor(Color.WHITE);
        } else {
            tvSa.setBackgroundResource(R.drawable.button);
            tvSa.setTextColor(Color.BLACK);
        }
        if (scheduleDays[7].equalsIgnoreCase("1")) {
            days[6] = 1;
            tvSu.setBackgroundResource(R.drawable.clicked_button);
            tvSu.setTextColor(Color.WHITE);
        } else {
            tvSu.setBackgroundResource(R.drawable.button);
            tvSu.setTextColor(Color.BLACK);
        }
        // Shows the stored time; getData copies the same fields into hour and min right after this
        // returns.
        tvTime.setText(Util.integerToTime(courseUser.schedule_hour, courseUser.schedule_min));
    }
}
