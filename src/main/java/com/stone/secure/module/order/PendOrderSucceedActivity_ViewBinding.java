/*
 * Wires PendOrderSucceedActivity's views for ButterKnife: the constructor looks up both buttons
 * and both text views under a root view, stores them in the activity's fields and gives each
 * button a debouncing listener that forwards to the activity's onClick. The button views are also
 * kept in this object's fields so that unbind can detach their listeners. unbind nulls the
 * activity's fields and may run only once.
 */
package com.stone.secure.module.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class PendOrderSucceedActivity_ViewBinding implements Unbinder {
  private PendOrderSucceedActivity target;

  /**
   * Holds the check-my-orders button so unbind can remove its listener.
   */
  private View view7f0900a6;

  private View view7f0900af;

  public PendOrderSucceedActivity_ViewBinding(PendOrderSucceedActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PendOrderSucceedActivity_ViewBinding(final PendOrderSucceedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_check_my_cancelled, "field 'btnCheckMyCancelled' and method 'onClick'");
    target.btnCheckMyCancelled = Utils.castView(view, R.id.btn_check_my_cancelled, "field 'btnCheckMyCancelled'", Button.class);
    view7f0900a6 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so onClick is not run twice for one double-tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue_trading, "field 'btnContinueTrading' and method 'onClick'");
    target.btnContinueTrading = Utils.castView(view, R.id.btn_continue_trading, "field 'btnContinueTrading'", Button.class);
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    PendOrderSucceedActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCheckMyCancelled = null;
    target.btnContinueTrading = null;
    target.tvOrderTime = null;
    target.tvOrderInfo = null;

    // Removing the listeners drops the anonymous classes' reference to the activity held by the
    // buttons.
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
  }
}
