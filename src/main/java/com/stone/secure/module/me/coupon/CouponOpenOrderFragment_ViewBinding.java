/*
 * Binds the fragment's annotated views and click handlers. The constructor finds each required
 * view in the source layout, assigns it to the fragment's fields, and routes buy and sell clicks
 * to onViewClicked and symbol clicks to onClick through debouncing listeners. unbind reverses this
 * by nulling fields and listeners.
 */
package com.stone.secure.module.me.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class CouponOpenOrderFragment_ViewBinding implements Unbinder {
  private CouponOpenOrderFragment target;

  /**
   * Kept so that unbind can detach each listener.
   */
  private View layoutSellView;
  private View layoutBuyView;
  private View tvSymbolView;

  public CouponOpenOrderFragment_ViewBinding(final CouponOpenOrderFragment target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here, with a message naming the field.
    target.layoutNum = Utils.findRequiredViewAsType(source, R.id.layoutNum, "field 'layoutNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutSell, "field 'layoutSell' and method 'onViewClicked'");
    target.layoutSell = Utils.castView(view, R.id.layoutSell, "field 'layoutSell'", RelativeLayout.class);
    layoutSellView = view;
    // The debouncing listener filters rapid repeat taps before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBuy, "field 'layoutBuy' and method 'onViewClicked'");
    target.layoutBuy = Utils.castView(view, R.id.layoutBuy, "field 'layoutBuy'", RelativeLayout.class);
    layoutBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSymbol, "field 'tvSymbol' and method 'onClick'");
    target.tvSymbol = Utils.castView(view, R.id.tvSymbol, "field 'tvSymbol'", TextView.class);
    tvSymbolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound as a plain View, with no cast.
    target.ivIndicator = Utils.findRequiredView(source, R.id.icIndicator, "field 'ivIndicator'");
    target.tvHand = Utils.findRequiredViewAsType(source, R.id.tvHand, "field 'tvHand'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.tvSell, "field 'tvSell'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponOpenOrderFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNum = null;
    target.layoutSell = null;
    target.layoutBuy = null;
    target.tvSymbol = null;
    target.ivIndicator = null;
    target.tvHand = null;
    target.tvSell = null;
    target.tvBuy = null;

    // Detaching the listeners stops the views from calling back into the fragment after unbinding.
    layoutSellView.setOnClickListener(null);
    layoutSellView = null;
    layoutBuyView.setOnClickListener(null);
    layoutBuyView = null;
    tvSymbolView.setOnClickListener(null);
    tvSymbolView = null;
  }
}
