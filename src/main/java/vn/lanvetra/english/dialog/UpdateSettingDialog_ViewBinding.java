/*
 * Connects the views in UpdateSettingDialog's layout to its fields and later clears them. The
 * one-argument constructor searches the activity window's decor view, so ButterKnife.bind in
 * onCreate must come after setContentView. The two-argument constructor looks up each id in source
 * and assigns the typed view to the matching field of the target. unbind sets every field and the
 * held target to null, and a second call throws IllegalStateException.
 */
package vn.lanvetra.english.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.lanvetra.english.R;

public class UpdateSettingDialog_ViewBinding implements Unbinder {
  private UpdateSettingDialog target;

  public UpdateSettingDialog_ViewBinding(UpdateSettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateSettingDialog_ViewBinding(UpdateSettingDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name is there to identify the field in that error.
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
    // validationDay is declared as a plain View, so it needs no type check.
    target.validationDay = Utils.findRequiredView(source, R.id.view_validation_day, "field 'validationDay'");
  }

  @Override
  public void unbind() {
    UpdateSettingDialog target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.validationDay = null;
  }
}
