/*
 * Connects MyCouponActivity's tab strip, pager and label fields to views, and routes clicks on the
 * two tab layouts to onViewClicked. unbind clears the fields and detaches both click listeners. It
 * may run only once.
 */
package com.stone.secure.module.me.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View layoutAllView;
  private View layoutProfitedView;

  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // For an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.one_three = Utils.findRequiredViewAsType(source, R.id.one_three, "field 'one_three'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutAll, "method 'onViewClicked'");
    layoutAllView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
    // triggers only one page change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutProfited, "method 'onViewClicked'");
    layoutProfitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.one_three = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    layoutAllView.setOnClickListener(null);
    layoutAllView = null;
    layoutProfitedView.setOnClickListener(null);
    layoutProfitedView = null;
  }
}
