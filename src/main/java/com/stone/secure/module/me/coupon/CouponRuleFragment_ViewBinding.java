/*
 * Connects CouponRuleFragment's eleven TextView fields to views found by id under a source view,
 * and unbind clears them again. The constructor must run before unbind, and unbind may run only
 * once per binding.
 */
package com.stone.secure.module.me.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class CouponRuleFragment_ViewBinding implements Unbinder {
  private CouponRuleFragment target;

  /**
   * source is the root of the fragment's inflated layout. Every id must be found under it.
   */
  public CouponRuleFragment_ViewBinding(CouponRuleFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is not a
    // TextView. The quoted field name is used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvGetWay = Utils.findRequiredViewAsType(source, R.id.tvGetWay, "field 'tvGetWay'", TextView.class);
    target.tvVailidTime = Utils.findRequiredViewAsType(source, R.id.tvVailidTime, "field 'tvVailidTime'", TextView.class);
    target.tvLossLimit = Utils.findRequiredViewAsType(source, R.id.tvLossLimit, "field 'tvLossLimit'", TextView.class);
    target.tvStopProfit = Utils.findRequiredViewAsType(source, R.id.tvStopProfit, "field 'tvStopProfit'", TextView.class);
    target.tvProfitTakeWay = Utils.findRequiredViewAsType(source, R.id.tvProfitTakeWay, "field 'tvProfitTakeWay'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tvSymbol, "field 'tvSymbol'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.one_four = Utils.findRequiredViewAsType(source, R.id.one_four, "field 'one_four'", TextView.class);
    target.one_five = Utils.findRequiredViewAsType(source, R.id.one_five, "field 'one_five'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponRuleFragment target = this.target;
    // target is set to null on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a layout that has been torn
    // down.
    target.tvTitle = null;
    target.tvCount = null;
    target.tvGetWay = null;
    target.tvVailidTime = null;
    target.tvLossLimit = null;
    target.tvStopProfit = null;
    target.tvProfitTakeWay = null;
    target.tvSymbol = null;
    target.tvDuration = null;
    target.one_four = null;
    target.one_five = null;
  }
}
