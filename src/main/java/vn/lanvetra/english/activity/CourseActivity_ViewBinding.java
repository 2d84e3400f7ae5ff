/*
 * Fills CourseActivity's view fields, from text views and a line chart to the reveal background
 * and content containers, by looking each one up by id under a source view; unbind sets each back
 * to null and drops the target. The lookups happen in the constructor, so every listed id must
 * exist in the layout in use or construction fails.
 */
package vn.lanvetra.english.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import vn.lanvetra.english.R;
import vn.lanvetra.english.myview.RevealBackgroundView;

public class CourseActivity_ViewBinding implements Unbinder {
  private CourseActivity target;

  public CourseActivity_ViewBinding(CourseActivity target) {
    // Without an explicit source, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CourseActivity_ViewBinding(CourseActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is missing or has another type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_timepicker, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.imCourse = Utils.findRequiredViewAsType(source, R.id.image, "field 'imCourse'", ImageView.class);
    target.btnLearn = Utils.findRequiredViewAsType(source, R.id.btn_learn, "field 'btnLearn'", Button.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
    target.itemSetting = Utils.findRequiredViewAsType(source, R.id.view_setting, "field 'itemSetting'", LinearLayout.class);
    // Found as a plain View with no type check, unlike the typed lookups around it.
    target.vCourseDetails = Utils.findRequiredView(source, R.id.vCourseDetails, "field 'vCourseDetails'");
    target.vRevealBackground = Utils.findRequiredViewAsType(source, R.id.vRevealBackground, "field 'vRevealBackground'", RevealBackgroundView.class);
    target.vCourseRoot = Utils.findRequiredView(source, R.id.vCourseRoot, "field 'vCourseRoot'");
    target.vContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'vContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseActivity target = this.target;
    // Guards against double unbinding; this.target is nulled first, so a repeat call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object lives on.
    target.tvTime = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvDays = null;
    target.imCourse = null;
    target.btnLearn = null;
    target.mChart = null;
    target.itemSetting = null;
    target.vCourseDetails = null;
    target.vRevealBackground = null;
    target.vCourseRoot = null;
    target.vContent = null;
  }
}
