/*
 * Binds MainActivity's view fields by id and routes clicks on the network view to its
 * onclickNetWork method; unbind clears the fields and removes that click listener.
 */
package vn.lanvetra.english.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import vn.lanvetra.english.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can detach the listener after the target's field has already been nulled.
   */
  private View viewNetworkView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.fabCreate = Utils.findRequiredViewAsType(source, R.id.btnCreate, "field 'fabCreate'", FloatingActionButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_courses, "field 'recyclerView'", RecyclerView.class);
    // Looked up untyped once and then cast separately, because the same view also receives the
    // click listener below.
    view = Utils.findRequiredView(source, R.id.view_network, "field 'viewNetwork' and method 'onclickNetWork'");
    target.viewNetwork = Utils.castView(view, R.id.view_network, "field 'viewNetwork'", RelativeLayout.class);
    viewNetworkView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so near-simultaneous clicks reach onclickNetWork once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclickNetWork();
      }
    });
    target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", LinearLayout.class);
    target.imNetwork = Utils.findRequiredViewAsType(source, R.id.im_network, "field 'imNetwork'", ImageView.class);
    target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'tvNetwork'", TextView.class);
    target.imBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'imBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a second call, since the first one cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabCreate = null;
    target.recyclerView = null;
    target.viewNetwork = null;
    target.layout_loading = null;
    target.imNetwork = null;
    target.tvNetwork = null;
    target.imBanner = null;

    // The anonymous listener holds the final target, so leaving it set would keep the activity
    // reachable from the view.
    viewNetworkView.setOnClickListener(null);
    viewNetworkView = null;
  }
}
