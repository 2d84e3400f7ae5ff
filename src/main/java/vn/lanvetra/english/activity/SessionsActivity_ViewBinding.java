/*
 * Connects SessionsActivity's view fields to the views with matching ids, and clears them again
 * later. The one-argument constructor searches the activity's decor view. The two-argument
 * constructor looks up each id inside the given view and assigns the result to the target field.
 * unbind nulls every field and rejects a second call.
 */
package vn.lanvetra.english.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.lanvetra.english.R;
import vn.lanvetra.english.myview.RevealBackgroundView;

public class SessionsActivity_ViewBinding implements Unbinder {
  private SessionsActivity target;

  public SessionsActivity_ViewBinding(SessionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SessionsActivity_ViewBinding(SessionsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type. The
    // quoted string names the field in that error.
    target.vRevealBackground = Utils.findRequiredViewAsType(source, R.id.vRevealBackground, "field 'vRevealBackground'", RevealBackgroundView.class);
    target.rcSessions = Utils.findRequiredViewAsType(source, R.id.rc_session, "field 'rcSessions'", RecyclerView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    target.tvNumSession = Utils.findRequiredViewAsType(source, R.id.tv_number_session, "field 'tvNumSession'", TextView.class);
    target.imCourse = Utils.findRequiredViewAsType(source, R.id.im_course, "field 'imCourse'", ImageView.class);
    // These two fields are plain View, so no type check is needed and findRequiredView is enough.
    target.vCourseDetails = Utils.findRequiredView(source, R.id.vCourseDetails, "field 'vCourseDetails'");
    target.vCourseRoot = Utils.findRequiredView(source, R.id.vCourseRoot, "field 'vCourseRoot'");
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btnFollow, "field 'btnJoin'", Button.class);
  }

  @Override
  public void unbind() {
    SessionsActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRevealBackground = null;
    target.rcSessions = null;
    target.tvJoin = null;
    target.tvNumSession = null;
    target.imCourse = null;
    target.vCourseDetails = null;
    target.vCourseRoot = null;
    target.btnJoin = null;
  }
}
