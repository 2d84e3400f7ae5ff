/*
 * Lets the user edit a course's reminder schedule (on or off, an hour and minute, and which
 * weekdays repeat) and sends it to the server. onCreate binds the views, then getData reads the
 * CoursesUser passed under the "Course" extra, addEvent attaches one shared click listener, and
 * setData paints the stored values; setData reads courseUser, so getData must run before it. The
 * fields days, hour, min and iActived hold the edited state until Ok, which packs days into
 * repeating_days and posts everything through CoursesRequest.updateSetting. When the server
 * answers with code 0, the updated object goes back to the caller with result code 2 and the
 * screen closes.
 */
package vn.lanvetra.english.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import vn.lanvetra.english.R;
import vn.lanvetra.english.abstracts.AbstractResponse;
import vn.lanvetra.english.activity.parrent.MyAppCompatActivity;
import vn.lanvetra.english.activity.parrent.MyApplication;
import vn.lanvetra.english.dao.users.CoursesUser;
import vn.lanvetra.english.mics.Util;
import vn.lanvetra.english.requests.CoursesRequest;

/**
 * Implementing OnTimeSetListener lets showPickTime pass the activity itself to the picker, so the
 * chosen time arrives in onTimeSet.
 */
public class UpdateSettingDialog extends MyAppCompatActivity
                implements TimePickerDialog.OnTimeSetListener {

    @BindView(R.id.btnOk)
    TextView btnOk;

    @BindView(R.id.btnCancel)
    TextView btnCancel;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_su)
    TextView tvSu;

    @BindView(R.id.tv_mo)
    TextView tvMo;

    @BindView(R.id.tv_tu)
    TextView tvTu;

    @BindView(R.id.tv_we)
    TextView tvWe;

    @BindView(R.id.tv_th)
    TextView tvTh;

    @BindView(R.id.tv_fr)
    TextView tvFr;

    @BindView(R.id.tv_sa)
    TextView tvSa;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.view_picktime)
    LinearLayout viewTimes;

    @BindView(R.id.view_pickday)
    LinearLayout viewDays;

    @BindView(R.id.switch_active)
    SwitchCompat switchActive;

    @BindView(R.id.view_validation_day)
    View validationDay;

    /**
     * Seven 0/1 flags for the weekday buttons. Index 0 is Monday (tv_mo) through index 6, which is
     * Sunday (tv_su), and setRepeatDay writes them in that order.
     */
    private int[] days = new int[7];
    private String timeZone;
    /**
     * Split form of the stored day string; setData reads only elements 1 to 7.
     */
    private String schedule_days[];
    private CoursesUser courseUser;
    /**
     * Start as the stored schedule time and are replaced only by onTimeSet; they are sent as they
     * are, so a stored hour of -1 (shown as "__:__") is sent again if no time is picked.
     */
    private int hour;
    private int min;
    /**
     * Rebuilt from days by setRepeatDay each time Ok is pressed, and copied into courseUser after
     * a successful save.
     */
    private String repeating_days = "";
    /**
     * 1 when the reminder is on, 0 when off. It starts from the stored value, is changed by
     * doSwitchActive, and decides whether an empty day set may be saved.
     */
    private int iActived = 0;
    private Map<String, String> data;
    private MyApplication application;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting);
        // Touches outside the window do not close it, so the screen ends only through Ok, Cancel
        // or a successful save.
        setFinishOnTouchOutside(false);
        ButterKnife.bind(this);

        // The order matters: setData and the listeners use courseUser, which getData loads.
        getData();
        addEvent();
        setData();
    }

    /**
     * Shows the stored schedule. When it is off, the day and time rows are dimmed to 0.3 alpha and
     * made unclickable, so days and time cannot change until the switch is turned on.
     */
    private void setData(){
        iActived = courseUser.schedule_actived;
        if(iActived == 1){
            switchActive.setChecked(true);
            viewDays.setAlpha(1);
            viewTimes.setAlpha(1);

            tvTime.setClickable(true);
            tvMo.setClickable(true);
            tvTu.setClickable(true);
            tvWe.setClickable(true);
            tvTh.setClickable(true);
            tvFr.setClickable(true);
            tvSa.setClickable(true);
            tvSu.setClickable(true);
        }else {
            switchActive.setChecked(false);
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
        // An empty day string skips the day block, so days stays all zero and the buttons keep
        // their layout look.
        if(!courseUser.schedule_days.equals("")){
            // Element 1 maps to Monday (days[0]) through element 7 to Sunday (days[6]); element 0
            // is not read, so the split must yield at least eight elements.
            schedule_days = Util.splitString(courseUser.schedule_days);

            if(schedule_days[1].equalsIgnoreCase("1")){
                days[0] = 1;
                tvMo.setBackgroundResource(R.drawable.clicked_button);
                tvMo.setTextColor(Color.WHITE);
            }else {
                tvMo.setBackgroundResource(R.drawable.button);
                tvMo.setTextColor(Color.BLACK);
            }

            if(schedule_days[2].equalsIgnoreCase("1")){
                days[1] = 1;
                tvTu.setBackgroundResource(R.drawable.clicked_button);
                tvTu.setTextColor(Color.WHITE);
            }else {
                tvTu.setBackgroundResource(R.drawable.button);
                tvTu.setTextColor(Color.BLACK);
            }

            if(schedule_days[3].equalsIgnoreCase("1")){
                days[2] = 1;
                tvWe.setBackgroundResource(R.drawable.clicked_button);
                tvWe.setTextColor(Color.WHITE);
            }else {
                tvWe.setBackgroundResource(R.drawable.button);
                tvWe.setTextColor(Color.BLACK);
            }

            if(schedule_days[4].equalsIgnoreCase("1")){
                days[3] = 1;
                tvTh.setBackgroundResource(R.drawable.clicked_button);
                tvTh.setTextColor(Color.WHITE);
            }else {
                tvTh.setBackgroundResource(R.drawable.button);
                tvTh.setTextColor(Color.BLACK);
            }
            if(schedule_days[5].equalsIgnoreCase("1")){
                days[4] = 1;
                tvFr.setBackgroundResource(R.drawable.clicked_button);
                tvFr.setTextColor(Color.WHITE);
            }else {
                tvFr.setBackgroundResource(R.drawable.button);
                tvFr.setTextColor(Color.BLACK);
            }

            if(schedule_days[6].equalsIgnoreCase("1")){
                days[5] = 1;
                tvSa.setBackgroundResource(R.drawable.clicked_button);
                tvSa.setTextColor(Color.WHITE);
            }else {
                tvSa.setBackgroundResource(R.drawable.button);
                tvSa.setTextColor(Color.BLACK);
            }
            if(schedule_days[7].equalsIgnoreCase("1")){
                days[6] = 1;
                tvSu.setBackgroundResource(R.drawable.clicked_button);
                tvSu.setTextColor(Color.WHITE);
            }else {
                tvSu.setBackgroundResource(R.drawable.button);
                tvSu.setTextColor(Color.BLACK);
            }
        }
        // An hour of -1 means no time has been set, which shows the "__:__" placeholder; otherwise
        // Util.integerToTime formats the hour and minute.
        if(courseUser.schedule_hour != -1){
            tvTime.setText(Util.integerToTime(courseUser.schedule_hour, courseUser.schedule_min));
        }else {
            tvTime.setText("__:__");
        }
    }

    /**
     * If the "Course" extra is missing, courseUser stays null and hour and min keep their default
     * of 0.
     */
    private void getData(){
        Intent intent = getIntent();
        courseUser = (CoursesUser) intent.getSerializableExtra("Course");
        if(courseUser != null){
            hour = courseUser.schedule_hour;
            min = courseUser.schedule_min;
        }
    }

    /**
     * Every control shares the one onclick listener, which picks the action by view id.
     */
    private void addEvent(){
        tvTime.setOnClickListener(onclick);
        tvMo.setOnClickListener(onclick);
        tvTu.setOnClickListener(onclick);
        tvWe.setOnClickListener(onclick);
        tvTh.setOnClickListener(onclick);
        tvFr.setOnClickListener(onclick);
        tvSa.setOnClickListener(onclick);
        tvSu.setOnClickListener(onclick);
        btnOk.setOnClickListener(onclick);
        switchActive.setOnClickListener(onclick);
        btnCancel.setOnClickListener(onclick);
    }

    /**
     * Weekday cases flip one days flag and restyle its button; the switch, time, Ok and Cancel
     * cases hand off to the matching helpers.
     */
    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_time: {
                    showPickTime();
                    break;
                }

                case R.id.tv_mo: {
                    // Flips the flag: 0 becomes 1 and the button is highlighted with white text,
                    // and a second tap turns it back to 0 and the plain style.
                    days[0] = (days[0] == 0) ? 1 : 0;
                    if (days[0] == 1) {
                        tvMo.setBackgroundResource(R.drawable.clicked_button);
                        tvMo.setTextColor(Color.WHITE);
                    } else {
                        tvMo.setBackgroundResource(R.drawable.button);
                        tvMo.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                    }
                    break;
                }

                case R.id.tv_tu: {
                    days[1] = (days[1] == 0) ? 1 : 0;
                    if (days[1] == 1) {
                        tvTu.setBackgroundResource(R.drawable.clicked_button);
                        tvTu.setTextColor(Color.WHITE);
                    } else {
                        tvTu.setBackgroundResource(R.drawable.button);
                        tvTu.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                    }
                    break;
                }

                case R.id.tv_we: {
                    days[2] = (days[2] == 0) ? 1 : 0;
                    if (days[2] == 1) {
                        tvWe.setBackgroundResource(R.drawable.clicked_button);
                        tvWe.setTextColor(Color.WHITE);
                    } else {
                        tvWe.setBackgroundResource(R.drawable.button);
                        tvWe.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                    }
                    break;
                }

                case R.id.tv_th: {
                    days[3] = (days[3] == 0) ? 1 : 0;
                    if (days[3] == 1) {
                        tvTh.setBackgroundResource(R.drawable.clicked_button);
                        tvTh.setTextColor(Color.WHITE);
                    } else {
                        tvTh.setBackgroundResource(R.drawable.button);
                        tvTh.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                    }
                    break;
                }

                case R.id.tv_fr: {
                    days[4] = (days[4] == 0) ? 1 : 0;
                    if (days[4] == 1) {
                        tvFr.setBackgroundResource(R.drawable.clicked_button);
                        tvFr.setTextColor(Color.WHITE);
                    } else {
                        tvFr.setBackgroundResource(R.drawable.button);
                        tvFr.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                    }
                    break;
                }

                case R.id.tv_sa: {
                    days[5] = (days[5] == 0) ? 1 : 0;
                    if (days[5] == 1) {
                        tvSa.setBackgroundResource(R.drawable.clicked_button);
                        tvSa.setTextColor(Color.WHITE);
                    } else {
                        tvSa.setBackgroundResource(R.drawable.button);
                        tvSa.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                    }
                    break;
                }

                case R.id.tv_su: {
                    days[6] = (days[6] == 0) ? 1 : 0;
                    if (days[6] == 1) {
                        tvSu.setBackgroundResource(R.drawable.clicked_button);
                        tvSu.setTextColor(Color.WHITE);
                    } else {
                        tvSu.setBackgroundResource(R.drawable.button);
                        tvSu.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                    }
                    break;
                }

                // SwitchCompat toggles its checked state before the click listener runs, so
                // doSwitchActive sees the new state.
                case R.id.switch_active: {
                    doSwitchActive();

                    break;
                }

                // Saves unless the reminder is on with no day picked. For example, Monday and
                // Friday selected gives "1000100" and saves; "0000000" saves only while the switch
                // is off.
                case R.id.btnOk: {
                    setRepeatDay();
                    if(repeating_days.matches("0000000")){
                        if(iActived == 0){
                            validationDay.setBackgroundColor(Color.WHITE);

                            updateCourse();
                        }else {
                            // Marks the day row with the dark primary color and shows a toast,
                            // without sending any request.
                            validationDay.setBackgroundResource(R.color.colorPrimaryDark);
                            Toast.makeText(getBaseContext(), getResources().getString(R.string.schedule_days_null), Toast.LENGTH_LONG).show();
                        }
                    }else {
                        validationDay.setBackgroundColor(Color.WHITE);

                        //update course
                        updateCourse();
                    }
                    break;
                }

                // Closes without setResult, so the caller receives no updated course.
                case R.id.btnCancel: {
                    finish();
                    break;
                }
            }
        }
    };

    /**
     * Applies the same enable or dim rule as setData and clears the validation mark. Day picks are
     * kept while the reminder is off and are still sent with iActived 0.
     */
    private void doSwitchActive(){
        if(switchActive.isChecked()){
            validationDay.setBackgroundColor(Color.WHITE);

            iActived = 1;
            viewDays.setAlpha(1);
            viewTimes.setAlpha(1);

            tvTime.setClickable(true);
            tvMo.setClickable(true);
            tvTu.setClickable(true);
            tvWe.setClickable(true);
            tvTh.setClickable(true);
            tvFr.setClickable(true);
            tvSa.setClickable(true);
            tvSu.setClickable(true);
        }else {
            validationDay.setBackgroundColor(Color.WHITE);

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
     * The application's user-changed flag is set before the request, whatever its outcome.
     */
    private void updateCourse(){
        application = (MyApplication) getApplication();
        application.setUserChange(true);

        // The device's default zone ID, such as "Europe/London", is sent so the hour and minute
        // can be read in the user's local time.
        timeZone = TimeZone.getDefault().getID();

        data = new HashMap<>();
        data.put("course_user_id", String.valueOf(courseUser.id));
        data.put("schedule_min", String.valueOf(min));
        data.put("schedule_hour", String.valueOf(hour));
        data.put("schedule_days", repeating_days);
        data.put("schedule_timezone", timeZone);
        data.put("schedule_actived", String.valueOf(iActived));

        CoursesRequest.updateSetting(data, new AbstractResponse(){
            @Override
            public void onSuccess(int code, String message, Object body) {
                super.onSuccess(code, message, body);
                // Only code 0 counts as saved; any other code leaves the dialog open with no
                // message.
                if(code == 0){
                    // courseUser is written only after the server accepts the change, so a
                    // rejected save leaves it as it was loaded.
                    courseUser.schedule_hour = hour;
                    courseUser.schedule_min = min;
                    courseUser.schedule_days = repeating_days;
                    courseUser.schedule_actived = iActived;

                    Intent intent = new Intent();
                    intent.putExtra("CoursesUser", (Serializable) courseUser);
                    // The caller reads result code 2 and the "CoursesUser" extra, so both must
                    // match what it expects.
                    setResult(2, intent);
                    finish();
                }
            }
            @Override
            public void onFailure() {
                super.onFailure();
                Toast.makeText(getBaseContext(),
                                getResources().getString(R.string.network_fail),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Writes one character per day, Monday first. For example, days {0,1,0,0,0,0,1} becomes
     * "0100001", meaning Tuesday and Sunday.
     */
    private void setRepeatDay(){
        repeating_days = "";
        for(int i=0; i<days.length; i++){
            if(days[i] == 0){
                repeating_days += "0";
            }else {
                repeating_days += "1";
            }
        }
    }

    /**
     * Opens a 24-hour picker set to the current clock time, not the saved one. Cancelling only
     * logs, so hour and min keep their previous values.
     */
    private void showPickTime(){
        Calendar now = Calendar.getInstance();
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                true
        );
        tpd.setAccentColor(Color.parseColor("#F44336"));
        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.d("TimePicker", "Dialog was cancelled");
            }
        });
        tpd.show(getSupportFragmentManager(), "Timepickerdialog");
    }

    /**
     * The seconds value is ignored because only hour and minute are stored and sent.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        hour = hourOfDay;
        min = minute;
        tvTime.setText(Util.integerToTime(hourOfDay, minute));
    }

}
