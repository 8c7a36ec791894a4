/*
 * Connects HomeFragment's view fields to the views of an inflated layout and sends the clicks of
 * seven of those views to the fragment's single onClick. The constructor does every lookup and
 * listener setup at once. unbind later nulls each field it set and removes each listener, so the
 * fragment keeps no view after teardown. Each instance is meant to be unbound once, and the target
 * reference records whether that has happened.
 */
package com.stone.secure.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;
import com.stone.secure.view.BoldRadioButton;
import com.stone.secure.view.FixedViewPager;
import com.stone.secure.view.HomeToolbar;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to tell a first call from a repeat.
   */
  private HomeFragment target;

  /**
   * Every view that received a click listener, one per field, so unbind can still reach them after
   * the fragment's own fields are nulled.
   */
  private View tvDisassembleView;
  private View tvInteractionView;
  private View tvFlashView;
  private View ivBannerView;
  private View ivCloseView;
  private View ivCloseTimeView;
  private View ivDepositView;

  /**
   * source is the root of the inflated layout, and each id must be found in it. ButterKnife's
   * required-view lookups throw IllegalStateException naming the quoted field or method when an id
   * is missing, so a layout change that drops one of these ids fails here at bind time.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch slot reused for each clicked view. The view is looked up once, cast into the
    // fragment's field when there is one, stored for unbind, then given its listener.
    View view;
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.homeToolbar = Utils.findRequiredViewAsType(source, R.id.homeToolbar, "field 'homeToolbar'", HomeToolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.indicatorTabBar = Utils.findRequiredViewAsType(source, R.id.indicatorTabBar, "field 'indicatorTabBar'", LinearLayout.class);
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'homeRecyclerView'", RecyclerView.class);
    target.home_viewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'home_viewPager'", FixedViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvDisassemble, "field 'tvDisassemble' and method 'onClick'");
    target.tvDisassemble = Utils.castView(view, R.id.tvDisassemble, "field 'tvDisassemble'", BoldRadioButton.class);
    tvDisassembleView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so one double tap does not run onClick twice. All seven listeners forward to
    // the same onClick, which tells the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInteraction, "field 'tvInteraction' and method 'onClick'");
    target.tvInteraction = Utils.castView(view, R.id.tvInteraction, "field 'tvInteraction'", BoldRadioButton.class);
    tvInteractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFlash, "field 'tvFlash' and method 'onClick'");
    target.tvFlash = Utils.castView(view, R.id.tvFlash, "field 'tvFlash'", BoldRadioButton.class);
    tvFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: found and cast, with no listener.
    target.ll_home_content = Utils.findRequiredViewAsType(source, R.id.ll_home_content, "field 'll_home_content'", RelativeLayout.class);
    target.tvLinDisassemble = Utils.findRequiredViewAsType(source, R.id.tv_linDisassemble, "field 'tvLinDisassemble'", TextView.class);
    target.tvLinInteraction = Utils.findRequiredViewAsType(source, R.id.tv_linInteraction, "field 'tvLinInteraction'", TextView.class);
    target.tvLinFlash = Utils.findRequiredViewAsType(source, R.id.tv_linFlash, "field 'tvLinFlash'", TextView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onClick'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBannerTime = Utils.findRequiredViewAsType(source, R.id.rl_banner_time, "field 'rlBannerTime'", RelativeLayout.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    // These views have no field on the fragment; they are kept only so unbind can clear their
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_time, "method 'onClick'");
    ivCloseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deposit, "method 'onClick'");
    ivDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding. Fields are nulled first, then each listener is
   * removed and its reference dropped, so neither the fragment nor this object keeps any view.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws instead of touching the view references,
    // which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call reaches the throw above.
    this.target = null;

    target.refreshlayout = null;
    target.homeToolbar = null;
    target.appBarLayout = null;
    target.indicatorTabBar = null;
    target.homeRecyclerView = null;
    target.home_viewPager = null;
    target.tvDisassemble = null;
    target.tvInteraction = null;
    target.tvFlash = null;
    target.ll_home_content = null;
    target.tvLinDisassemble = null;
    target.tvLinInteraction = null;
    target.tvLinFlash = null;
    target.rlBanner = null;
    target.ivBanner = null;
    target.rlBannerTime = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;

    // Removing the listener matters beyond nulling the field: each listener captures target, so a
    // view that outlives the binding would otherwise keep the fragment reachable.
    tvDisassembleView.setOnClickListener(null);
    tvDisassembleView = null;
    tvInteractionView.setOnClickListener(null);
    tvInteractionView = null;
    tvFlashView.setOnClickListener(null);
    tvFlashView = null;
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivCloseTimeView.setOnClickListener(null);
    ivCloseTimeView = null;
    ivDepositView.setOnClickListener(null);
    ivDepositView = null;
  }
}
