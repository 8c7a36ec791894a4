/*
 * Looks up the PlaceOrderActivity views under a root view and stores them in the activity's fields
 * through ButterKnife's Utils. Clicks on four of those views go through debouncing listeners to
 * the activity's single onClick. The constructor must run before the activity reads those fields.
 * unbind undoes all of it, nulling the fields and detaching the listeners, and can be called only
 * once.
 */
package com.stone.secure.module.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a later unbind call knows the binding is already cleared.
   */
  private PlaceOrderActivity target;

  /**
   * The four listener-bearing views are kept here so unbind can remove their listeners; rl_Symbol
   * has no activity field, so this is the only reference held to it.
   */
  private View tvSimpleView;
  private View tvCustomView;
  private View ivCloseView;
  private View rlSymbolView;

  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    // Searches from the window's decor view, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string is used only
    // in that error message.
    view = Utils.findRequiredView(source, R.id.tv_simple, "field 'tvSimple' and method 'onClick'");
    target.tvSimple = Utils.castView(view, R.id.tv_simple, "field 'tvSimple'", TextView.class);
    tvSimpleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onClick'");
    target.tvCustom = Utils.castView(view, R.id.tv_custom, "field 'tvCustom'", TextView.class);
    tvCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These five are field-only bindings with no click handling; each lookup fails at once if the
    // view is missing or of another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCurrentSymbol = Utils.findRequiredViewAsType(source, R.id.tv_Symbol, "field 'tvCurrentSymbol'", TextView.class);
    target.tvVaildPrompt = Utils.findRequiredViewAsType(source, R.id.tv_vaildPrompt, "field 'tvVaildPrompt'", TextView.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All four listeners call the same onClick, so the activity must tell the views apart by the
    // View argument it receives.
    view = Utils.findRequiredView(source, R.id.rl_Symbol, "method 'onClick'");
    rlSymbolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlaceOrderActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSimple = null;
    target.tvCustom = null;
    target.toolbar = null;
    target.tvCurrentSymbol = null;
    target.tvVaildPrompt = null;
    target.rlTips = null;
    target.tvTips = null;
    target.ivClose = null;

    // Removing the listeners drops the activity reference that each anonymous listener captured.
    tvSimpleView.setOnClickListener(null);
    tvSimpleView = null;
    tvCustomView.setOnClickListener(null);
    tvCustomView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    rlSymbolView.setOnClickListener(null);
    rlSymbolView = null;
  }
}
