/*
 * Connects EditSuccessfullyActivity's annotated fields and its onClick method to views in its
 * layout. Each id is looked up under a root view, cast to the field's type and stored on the
 * target, and a throw results if an id is missing or of the wrong type. Two of the views also get
 * click listeners that call target.onClick. unbind clears the fields and the listeners, and can
 * run only once.
 */
package com.stone.secure.module.trade;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class EditSuccessfullyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the "already unbound" marker.
   */
  private EditSuccessfullyActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners.
   */
  private View btnShareTradView;
  private View activityCloseSuccessView;

  @UiThread
  public EditSuccessfullyActivity_ViewBinding(EditSuccessfullyActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSuccessfullyActivity_ViewBinding(final EditSuccessfullyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvAhangesucHangMoney = Utils.findRequiredViewAsType(source, R.id.tv_ahangesuc_hang_money, "field 'tvAhangesucHangMoney'", TextView.class);
    target.tvStopLoss = Utils.findRequiredViewAsType(source, R.id.tv_stop_loss, "field 'tvStopLoss'", TextView.class);
    target.tvStopProfit = Utils.findRequiredViewAsType(source, R.id.tv_stop_profit, "field 'tvStopProfit'", TextView.class);
    // The view is found once and then cast, because it serves both as the mBtnView field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_share_trad, "field 'mBtnView' and method 'onClick'");
    target.mBtnView = Utils.castView(view, R.id.btn_share_trad, "field 'mBtnView'", Button.class);
    btnShareTradView = view;
    // Debouncing drops further clicks until the pending one is handled, so a quick double tap does
    // not start MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is wired to onClick too, where no case matches its id.
    view = Utils.findRequiredView(source, R.id.activity_close_success, "field 'activityCloseSuccess' and method 'onClick'");
    target.activityCloseSuccess = Utils.castView(view, R.id.activity_close_success, "field 'activityCloseSuccess'", LinearLayout.class);
    activityCloseSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSuccessfullyActivity target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvDetail = null;
    target.tvAhangesucHangMoney = null;
    target.tvStopLoss = null;
    target.tvStopProfit = null;
    target.mBtnView = null;
    target.activityCloseSuccess = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    btnShareTradView.setOnClickListener(null);
    btnShareTradView = null;
    activityCloseSuccessView.setOnClickListener(null);
    activityCloseSuccessView = null;
  }
}
