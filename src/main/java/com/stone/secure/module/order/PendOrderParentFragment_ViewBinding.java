/*
 * Binds PendOrderParentFragment's price and timed tab texts and routes their clicks to its
 * onClick, which switches children by view id. unbind clears the fields and listeners, and a
 * second call throws.
 */
package com.stone.secure.module.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class PendOrderParentFragment_ViewBinding implements Unbinder {
  private PendOrderParentFragment target;

  /**
   * Held so unbind can detach the listeners after the target fields are cleared.
   */
  private View tvPricePendView;
  private View tvTimerPendView;

  public PendOrderParentFragment_ViewBinding(final PendOrderParentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_pricePend, "field 'tvPricePend' and method 'onClick'");
    target.tvPricePend = Utils.castView(view, R.id.tv_pricePend, "field 'tvPricePend'", TextView.class);
    tvPricePendView = view;
    // Debounced, so a quick double tap triggers only one switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timerPend, "field 'tvTimerPend' and method 'onClick'");
    target.tvTimerPend = Utils.castView(view, R.id.tv_timerPend, "field 'tvTimerPend'", TextView.class);
    tvTimerPendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PendOrderParentFragment target = this.target;
    // Guards against a second unbind, which would otherwise work on already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPricePend = null;
    target.tvTimerPend = null;

    tvPricePendView.setOnClickListener(null);
    tvPricePendView = null;
    tvTimerPendView.setOnClickListener(null);
    tvTimerPendView = null;
  }
}
