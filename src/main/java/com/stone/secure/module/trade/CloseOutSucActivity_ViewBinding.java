/*
 * Binds CloseOutSucActivity's text fields and wires clicks on the root layout and two buttons to
 * its onClick(View). The buttons are looked up only to attach listeners, with no field assigned.
 * All three clickable views are kept here so that unbind() can remove their listeners.
 */
package com.stone.secure.module.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class CloseOutSucActivity_ViewBinding implements Unbinder {
  private CloseOutSucActivity target;

  private View viewActivityCloseSuccess;

  private View viewBtnLossprofit;

  private View viewBtnCheckTrade;

  /**
   * Looks up views from the window's decor view, so the content view must already be set.
   */
  public CloseOutSucActivity_ViewBinding(CloseOutSucActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloseOutSucActivity_ViewBinding(final CloseOutSucActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvLoder = Utils.findRequiredViewAsType(source, R.id.tv_loder, "field 'tvLoder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_close_success, "field 'activityCloseSuccess' and method 'onClick'");
    target.activityCloseSuccess = Utils.castView(view, R.id.activity_close_success, "field 'activityCloseSuccess'", LinearLayout.class);
    viewActivityCloseSuccess = view;
    // Clicks on the root layout do reach onClick, but it has no case for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_draw_chance = Utils.findRequiredViewAsType(source, R.id.tv_draw_chance, "field 'tv_draw_chance'", TextView.class);
    // The description "method 'onClick'" means only the listener needs this view; a missing id
    // still throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_lossprofit, "method 'onClick'");
    viewBtnLossprofit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_trade, "method 'onClick'");
    viewBtnCheckTrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May run only once: the target is cleared first, so a second call throws. It then nulls all
   * five fields and removes each kept view's listener.
   */
  @Override
  public void unbind() {
    CloseOutSucActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvDetail = null;
    target.tvLoder = null;
    target.activityCloseSuccess = null;
    target.tv_draw_chance = null;

    viewActivityCloseSuccess.setOnClickListener(null);
    viewActivityCloseSuccess = null;
    viewBtnLossprofit.setOnClickListener(null);
    viewBtnLossprofit = null;
    viewBtnCheckTrade.setOnClickListener(null);
    viewBtnCheckTrade = null;
  }
}
