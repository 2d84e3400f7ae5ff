/*
 * Looks up the three layout views of AddCoursesActivity by id and assigns them to its fields, then
 * clears them again on unbind.
 */
package vn.lanvetra.english.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.lanvetra.english.R;
import vn.lanvetra.english.myview.CoursesListView;

public class AddCoursesActivity_ViewBinding implements Unbinder {
  private AddCoursesActivity target;

  public AddCoursesActivity_ViewBinding(AddCoursesActivity target) {
    // Uses the window decor view as the search root, so the activity's layout must already be set
    // when this is built.
    this(target, target.getWindow().getDecorView());
  }

  public AddCoursesActivity_ViewBinding(AddCoursesActivity target, View source) {
    this.target = target;

    target.activity = Utils.findRequiredViewAsType(source, R.id.activity_add_courses, "field 'activity'", LinearLayout.class);
    target.viewRequest = Utils.findRequiredViewAsType(source, R.id.view_request, "field 'viewRequest'", LinearLayout.class);
    target.lvCourses = Utils.findRequiredViewAsType(source, R.id.lv_courses, "field 'lvCourses'", CoursesListView.class);
  }

  @Override
  public void unbind() {
    AddCoursesActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity = null;
    target.viewRequest = null;
    target.lvCourses = null;
  }
}
