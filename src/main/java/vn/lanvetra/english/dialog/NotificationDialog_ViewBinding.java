/*
 * Binds the NotificationDialog's view fields to views looked up by id in a source view, and nulls
 * them again on unbind. The one-argument constructor passes the dialog window's decor view as that
 * source, and the two-argument constructor does every lookup. Each lookup is a required one:
 * ButterKnife's Utils throws at construction if an id is missing or the view has the wrong type,
 * and the message names the field. unbind works once; a second call throws.
 */
package vn.lanvetra.english.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.lanvetra.english.R;

public class NotificationDialog_ViewBinding implements Unbinder {
  /**
   * Holds the bound dialog until unbind; null afterwards marks this binding as already cleared.
   */
  private NotificationDialog target;

  public NotificationDialog_ViewBinding(NotificationDialog target) {
    // The decor view is the root of the dialog's window, so any id in its content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationDialog_ViewBinding(NotificationDialog target, View source) {
    this.target = target;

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
    target.viewTimes = Utils.findRequiredViewAsType(source, R.id.view_picktime, "field 'viewTimes'", LinearLayout.class);
    target.viewDays = Utils.findRequiredViewAsType(source, R.id.view_pickday, "field 'viewDays'", LinearLayout.class);
    target.switchActive = Utils.findRequiredViewAsType(source, R.id.switch_active, "field 'switchActive'", SwitchCompat.class);
    // Looked up with findRequiredView rather than the typed variant, so the field takes any View
    // subclass without a cast check.
    target.validationDay = Utils.findRequiredView(source, R.id.view_validation_day, "field 'validationDay'");
  }

  @Override
  public void unbind() {
    NotificationDialog target = this.target;
    // A second unbind fails here instead of silently nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer holds the
    // dialog.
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
    target.viewTimes = null;
    target.viewDays = null;
    target.switchActive = null;
    target.validationDay = null;
  }
}
