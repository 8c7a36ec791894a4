/*
 * Connects WindVaneFragment's annotated fields and click handler to the views of an inflated
 * layout, as ButterKnife.bind does in onCreateView. The constructor looks up each required view,
 * and the reload button forwards clicks to the fragment's onClick. unbind reverses all of it and
 * may run only once.
 */
package com.stone.secure.module.market;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class WindVaneFragment_ViewBinding implements Unbinder {
  private WindVaneFragment target;

  private View btRoladView;

  public WindVaneFragment_ViewBinding(final WindVaneFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_wind_vane, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress_kline, "field 'progress'", ProgressBar.class);
    target.rloadView = Utils.findRequiredViewAsType(source, R.id.ll_rload, "field 'rloadView'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'emptyView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_roaload, "field 'btRolad' and method 'onClick'");
    target.btRolad = Utils.castView(view, R.id.bt_roaload, "field 'btRolad'", Button.class);
    btRoladView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so rapid repeated taps do
    // not each trigger a resend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    WindVaneFragment target = this.target;
    // Clearing target marks the binding as used, so a second unbind throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progress = null;
    target.rloadView = null;
    target.emptyView = null;
    target.btRolad = null;

    btRoladView.setOnClickListener(null);
    btRoladView = null;
  }
}
