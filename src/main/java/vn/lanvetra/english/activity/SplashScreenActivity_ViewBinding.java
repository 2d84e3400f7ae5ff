package vn.lanvetra.english.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.lanvetra.english.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    this.target = target;

    target.imFlash = Utils.findRequiredViewAsType(source, R.id.imFlash, "field 'imFlash'", ImageView.class);
    target.viewLogo = Utils.findRequiredViewAsType(source, R.id.view_logo, "field 'viewLogo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SplashScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFlash = null;
    target.viewLogo = null;
  }
}
