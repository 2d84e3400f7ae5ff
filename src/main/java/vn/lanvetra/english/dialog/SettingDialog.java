/*
 * An activity, shown as a dialog, where the user sets a reminder schedule for a course and
 * registers it on the server. The schedule is made of weekday toggles, a time of day and an on/off
 * switch. onCreate binds the views, reads the saved user and the "Course" extra, and routes every
 * click through one shared listener. On OK, the days array is turned into the schedule_days
 * string, the schedule is validated, and addCourse posts all fields through
 * UserRequest.registerCourse. The picked time arrives separately through onTimeSet. On server
 * status 0 the returned CoursesUser goes back to the caller with result code 2.
 */
package vn.lanvetra.english.dialog;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import vn.lanvetra.english.activity.parrent.MyApplication;
import vn.lanvetra.english.dao.courses.CourseVO;
import vn.lanvetra.english.dao.users.CoursesUser;
import vn.lanvetra.english.dao.users.UserVO;
import vn.lanvetra.english.mics.Util;
import vn.lanvetra.english.preferences.UserShared;
import vn.lanvetra.english.requests.UserRequest;

public class SettingDialog extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener {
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
  @BindView(R.id.view_validation_time)
  View validationTime;
  @BindView(R.id.view_validation_day)
  View validationDay;

  /**
   * One 0/1 flag per weekday. The click cases index it Monday 0 through Sunday 6, and setRepeatDay
   * turns it into schedule_days.
   */
  private int[] days = new int[7];
  private Map<String, String> data;
  private UserVO userVO;
  private CoursesUser coursesUser;
  private ProgressDialog progress;
  private CourseVO courseVO;
  /**
   * schedule_days starts as "", not "0000000", so it only has meaning after setRepeatDay runs on
   * OK. timeZone is filled in addCourse.
   */
  private String schedule_days = "", timeZone;
  /**
   * hour and min stay -1 until a time is picked, and doValidation treats -1 as no time. iActive is
   * 1 while reminders are on and 0 while off.
   */
  private int hour = -1, min = -1, iActive = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_setting);
    // Outside touches do not close the dialog; it closes through the buttons, the back key or
    // after a server reply.
    this.setFinishOnTouchOutside(false);
    // Must run after setContentView so the ids exist, and before addEvent, which uses the bound
    // fields.
    ButterKnife.bind(this);
    getData();
    addEvent();
  }

  private void getData() {
    userVO = UserShared.ins(this).getUserVO();
    // The launching intent must carry a CourseVO under "Course", because addCourse reads its id.
    courseVO = (CourseVO) getIntent().getSerializableExtra("Course");
  }

  private void addEvent() {
    // One listener serves every control and dispatches on the view id.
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

    // The switch has already toggled by the time its click listener runs, so doSwitchActive reads
    // the new state.
    switchActive.setOnClickListener(onclick);
  }

  /**
   * When reminders are off, the course is registered with no checks. When they are on, at least
   * one day and a time are required. Example: days "0000000" with hour 9 takes the third branch,
   * shows the missing-days toast, highlights the day bar and clears the time bar.
   */
  private void doValidation() {
    switch (iActive) {
      case 0:
        // The current day string and time are sent as they are, so an unpicked time goes out as
        // -1.
        addCourse();
        return;
      case 1:
        // The pattern has no regex metacharacters, so matches is true only for exactly seven
        // zeros.
        if (schedule_days.matches("0000000") && hour == -1) {
          Toast.makeText(this, getString(R.string.schedule_days_time_null), Toast.LENGTH_LONG).show();
          validationTime.setBackgroundResource(R.color.colorPrimaryDark);
          validationDay.setBackgroundResource(R.color.colorPrimaryDark);
        } else if (!schedule_days.matches("0000000") && hour == -1) {
          Toast.makeText(this, getString(R.string.schedule_time_null), Toast.LENGTH_LONG).show();
          validationTime.setBackgroundResource(R.color.colorPrimaryDark);
          validationDay.setBackgroundColor(Color.WHITE);
        } else if (schedule_days.matches("0000000") && hour != -1) {
          Toast.makeText(this, getString(R.string.schedule_days_null), Toast.LENGTH_LONG).show();
          validationTime.setBackgroundColor(Color.WHITE);
          validationDay.setBackgroundResource(R.color.colorPrimaryDark);
        } else addCourse();
        return;
    }
  }

  /**
   * Turning the switch off fades both pickers to 0.3 and makes their views ignore clicks; turning
   * it on restores them. In both cases the red validation bars are reset. Chosen days and time are
   * kept in the fields and are still sent when the switch is off.
   */
  private void doSwitchActive() {
    if (switchActive.isChecked()) {
      validationDay.setBackgroundColor(Color.WHITE);
      validationTime.setBackgroundColor(Color.WHITE);
      iActive = 1;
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
      validationDay.setBackgroundColor(Color.WHITE);
      validationTime.setBackgroundColor(Color.WHITE);
      iActive = 0;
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

  private void addCourse() {
    // Shows a spinner that is dismissed in both callbacks.
    progress = ProgressDialog.show(this, null, "Loading...", true);
    // The device zone ID, such as "Europe/London", lets the server read hour and minute as local
    // time.
    timeZone = TimeZone.getDefault().getID();
    data = new HashMap<>();
    data.put("user_id", String.valueOf(userVO.id));
    data.put("course_id", String.valueOf(courseVO.id));
    // For a time of 7:05, min is sent as "5" and hour as "7".
    data.put("schedule_min", String.valueOf(min));
    data.put("schedule_hour", String.valueOf(hour));
    data.put("schedule_days", schedule_days);
    data.put("schedule_timezone", timeZone);
    data.put("schedule_actived", String.valueOf(iActive));
    UserRequest.registerCourse(data, new AbstractResponse() {
      @Override
      public void onSuccess(int status, String message, Object data) {
        super.onSuccess(status, message, data);
        progress.dismiss();
        // Status 0 marks the application's user data as changed and returns the new CoursesUser.
        // Status 4 shows the already-enrolled toast.
        if (status == 0) {
          ((MyApplication) getApplication()).setUserChange(true);
          coursesUser = (CoursesUser) data;
          Intent intent = getIntent();
          // The launching intent is reused, so its other extras go back too. The CourseVO under
          // "Course" is replaced by the CoursesUser.
          intent.putExtra("Course", (Serializable) coursesUser);
          setResult(2, intent);
        } else if (status == 4)
          Toast.makeText(getBaseContext(), SettingDialog.this.getResources().getString(R.string.user_enrolled), Toast.LENGTH_LONG).show();
        // Runs for every status. Without setResult, a non-zero status returns the default
        // RESULT_CANCELED.
        finish();
      }

      @Override
      public void onFailure() {
        super.onFailure();
        // The activity stays open after a network failure, so pressing OK again retries.
        progress.dismiss();
        Toast.makeText(getBaseContext(), SettingDialog.this.getResources().getString(R.string.network_fail), Toast.LENGTH_LONG).show();
      }
    });
  }

  private View.OnClickListener onclick = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.tv_time:
          showPickTime();
          break;
        case R.id.tv_mo:
          // Flips the flag between 0 and 1. A selected day is drawn with white text on
          // clicked_button, an unselected one with secondary text on button; the other six cases
          // repeat this for their own index.
          days[0] = days[0] == 0 ? 1 : 0;
          if (days[0] == 1) {
            tvMo.setBackgroundResource(R.drawable.clicked_button);
            tvMo.setTextColor(Color.WHITE);
          } else {
            tvMo.setBackgroundResource(R.drawable.button);
            tvMo.setTextColor(getResources().getColor(R.color.colorSecondaryText));
          }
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
        case R.id.btnOk:
          // Must run before doValidation. Otherwise schedule_days would stay "", which never
          // matches "0000000", and validation would treat the days as chosen.
          setRepeatDay();
          doValidation();
          break;
        case R.id.btnCancel:
          finish();
          break;
        case R.id.switch_active:
          doSwitchActive();
          break;
      }
    }
  };

  /**
   * Rebuilt from "" on each call, so pressing OK repeatedly does not keep growing the string.
   * Example: days {1,0,1,0,0,0,0} gives "1010000", Monday first.
   */
  private void setRepeatDay() {
    schedule_days = "";
    for (int i = 0; i < days.length; i++) {
      if (days[i] == 0)
        schedule_days += "0";
      else
        schedule_days += "1";
    }
  }

  private void showPickTime() {
    Calendar now = Calendar.getInstance();
    // Opens at the current time in 24-hour mode; the final true selects that mode.
    TimePickerDialog tpd = TimePickerDialog.newInstance(this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
    tpd.setAccentColor(Color.parseColor("#F44336"));
    // Cancelling only logs, so any earlier hour and min are kept.
    tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialogInterface) {
        Log.d("TimePicker", "Dialog was cancelled");
      }
    });
    tpd.show(getSupportFragmentManager(), "Timepickerdialog");
  }

  /**
   * The seconds value is ignored. Picking a time clears the red time bar at once, without waiting
   * for the next validation.
   */
  @Override
  public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
    hour = hourOfDay;
    min = minute;
    tvTime.setText(Util.integerToTime(hour, min));
    validationTime.setBackgroundColor(Color.WHITE);
  }
}
