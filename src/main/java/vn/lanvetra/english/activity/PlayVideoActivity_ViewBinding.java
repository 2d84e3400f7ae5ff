/*
 * Finds PlayVideoActivity's views by id, assigns them to its fields and sends taps on the retry
 * view to both of its click handlers. unbind clears the fields and the listener, and it may run
 * only once.
 */
package vn.lanvetra.english.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.lanvetra.english.R;

public class PlayVideoActivity_ViewBinding implements Unbinder {
    private PlayVideoActivity target;

    private View viewNetworkView;

    public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
        this.target = target;

        // Fails with the quoted field description when the id is missing or the view has another
        // type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_lessons, "field 'recyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.view_network, "field 'viewNetwork', method 'onClickNetwork', and method 'onclickNetWork'");
        target.viewNetwork = Utils.castView(view, R.id.view_network, "field 'viewNetwork'", RelativeLayout.class);
        viewNetworkView = view;
        // Clicks that come too soon after another are dropped; each accepted click calls
        // onClickNetwork and then onclickNetWork.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickNetwork();
                target.onclickNetWork();
            }
        });
        target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", LinearLayout.class);
        target.imCompleted = Utils.findRequiredViewAsType(source, R.id.img_completed, "field 'imCompleted'", ImageView.class);
        target.switchImage = Utils.findRequiredViewAsType(source, R.id.switch_image, "field 'switchImage'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        PlayVideoActivity target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.tvTitle = null;
        target.viewNetwork = null;
        target.layout_loading = null;
        target.imCompleted = null;
        target.switchImage = null;

        // Removing the listener stops the view from keeping a reference to the activity.
        viewNetworkView.setOnClickListener(null);
        viewNetworkView = null;
    }
}
