/*
 * Binds the SettingDialog's view fields, including the title and both validation bars, to views
 * found by id, and nulls them on unbind. The one-argument constructor takes the activity window's
 * decor view as the search root. Every lookup is required, so a missing id or a mismatched type
 * throws during construction with a message naming the field. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package vn.lanvetra.english.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.lanvetra.english.R;

public class SettingDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private SettingDialog target;

  public SettingDialog_ViewBinding(SettingDialog target) {
    // Searching from the decor view reaches every id in the layout set by setContentView, so this
    // must be built after that call.
    this(target, target.getWindow().getDecorView());
  }

  public SettingDialog_ViewBinding(SettingDialog target, View source) {
    this.target = target;

    // Each typed lookup checks that the view is an instance of the given class, so a layout change
    // to another widget type fails here and not at first use.
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSu = Utils.findRequiredViewAsType(source, R.id.tv_su, "field 'tvSu'", TextView.class);
    target.tvMo = Utils.findRequiredViewAsType(source, R.id.tv_mo, "field 'tvMo'", TextView.class);
    target.tvTu = Utils.findRequiredViewAsType(source, R.id.tv_tu, "field 'tvTu'", TextView.class);
    target.tvWe = Utils.findRequiredViewAsType(source, R.id.tv_we, "field 'tvWe'", TextView.class);
    target.tvTh = Utils.findRequiredViewAsType(source, R.id.tv_th, "field 'tvTh'", TextView.class);
    target.tvFr = Utils.findRequiredViewAsType(source, R.id.tv_fr, "field 'tvFr'", TextView.class);
    target.tvSa = Utils.findRequiredViewAsType(source, R.id.tv_sa, "field 'tvSa'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewTimes = Utils.findRequiredViewAsType(source, R.id.view_picktime, "field 'viewTimes'", LinearLayout.class);
    target.viewDays = Utils.findRequiredViewAsType(source, R.id.view_pickday, "field 'viewDays'", LinearLayout.class);
    target.switchActive = Utils.findRequiredViewAsType(source, R.id.switch_active, "field 'switchActive'", SwitchCompat.class);
    // Both validation bars are bound as plain View through the untyped lookup, which accepts any
    // view type.
    target.validationTime = Utils.findRequiredView(source, R.id.view_validation_time, "field 'validationTime'");
    target.validationDay = Utils.findRequiredView(source, R.id.view_validation_day, "field 'validationDay'");
  }

  @Override
  public void unbind() {
    SettingDialog target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first leaves this binder holding no activity once clearing finishes.
    this.target = null;

    target.btnOk = null;
    target.btnCancel = null;
    target.tvTime = null;
    target.tvSu = null;
    target.tvMo = null;
    target.tvTu = null;
    target.tvWe = null;
    target.tvTh = null;
    target.tvFr = null;
    target.tvSa = null;
    target.tvTitle = null;
    target.viewTimes = null;
    target.viewDays = null;
    target.switchActive = null;
    target.validationTime = null;
    target.validationDay = null;
  }
}
