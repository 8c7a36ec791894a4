/*
 * Connects MoreAccountFlowActivity's fields and click handler to its layout. The constructor looks
 * up each id under the root view, checks it against the field's declared type and assigns it, and
 * a throw results if an id is missing or has another type. Eight views also get debouncing click
 * listeners that all call the one target.onClick, so that method must tell them apart by view id.
 * unbind clears every field, detaches those listeners and can run only once.
 */
package com.stone.secure.module.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;
import com.stone.secure.view.IndicatorTabBar;
import com.stone.secure.view.widget.NoPaddingTextView;

/**
 * Holds the activity between construction and unbind; null means bindings are already cleared.
 */
public class MoreAccountFlowActivity_ViewBinding implements Unbinder {
  private MoreAccountFlowActivity target;

  /**
   * One entry for each view that has a click listener, kept only so unbind can detach it.
   */
  private View textStartDateOpenView;
  private View textEndDateOpenView;
  private View textStartDateView;
  private View textEndDateView;
  private View textAllVarietyView;
  private View tvSearchView;
  private View tvSearch1View;
  private View tvResetView;

  @UiThread
  public MoreAccountFlowActivity_ViewBinding(MoreAccountFlowActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreAccountFlowActivity_ViewBinding(final MoreAccountFlowActivity target, View source) {
    this.target = target;

    // Reused for each clickable view between lookup and cast.
    View view;
    // The opening-date start and end views and the plain start and end date views are four
    // separate clickable ids, each needing its own case in onClick.
    view = Utils.findRequiredView(source, R.id.text_start_date_open, "field 'tvStartDateOpen' and method 'onClick'");
    target.tvStartDateOpen = Utils.castView(view, R.id.text_start_date_open, "field 'tvStartDateOpen'", TextView.class);
    textStartDateOpenView = view;
    // Debouncing ignores extra taps until the current click is handled, so a date or search action
    // is not fired twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_end_date_open, "field 'tvEndDateOpen' and method 'onClick'");
    target.tvEndDateOpen = Utils.castView(view, R.id.text_end_date_open, "field 'tvEndDateOpen'", TextView.class);
    textEndDateOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_start_date, "field 'mTvStartDate' and method 'onClick'");
    target.mTvStartDate = Utils.castView(view, R.id.text_start_date, "field 'mTvStartDate'", TextView.class);
    textStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_end_date, "field 'mTvEndDate' and method 'onClick'");
    target.mTvEndDate = Utils.castView(view, R.id.text_end_date, "field 'mTvEndDate'", TextView.class);
    textEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The variety selector is clickable, while its container llAllVariety is bound further down
    // without a listener.
    view = Utils.findRequiredView(source, R.id.text_all_variety, "field 'textAllVariety' and method 'onClick'");
    target.textAllVariety = Utils.castView(view, R.id.text_all_variety, "field 'textAllVariety'", TextView.class);
    textAllVarietyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four are looked up without listeners and must be NoPaddingTextView instances in the
    // layout, or the typed lookup throws.
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", NoPaddingTextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", NoPaddingTextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", NoPaddingTextView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'mTv4'", NoPaddingTextView.class);
    target.sh = Utils.findRequiredViewAsType(source, R.id.sh, "field 'sh'", ToggleButton.class);
    // The refresh container and the list are bound as plain fields; the list field takes the view
    // with id listview_history.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listview_history, "field 'recyclerView'", RecyclerView.class);
    // The tab bar must be an IndicatorTabBar in the layout, since the lookup checks the custom
    // type.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", IndicatorTabBar.class);
    target.mLayoutNoHistory = Utils.findRequiredViewAsType(source, R.id.layout_no_history, "field 'mLayoutNoHistory'", RelativeLayout.class);
    target.mLlTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'mLlTotal'", LinearLayout.class);
    // The id ll_screening fills the mLayoutSearch field, so the field name and the id differ.
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.ll_screening, "field 'mLayoutSearch'", LinearLayout.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    target.llOpenTime = Utils.findRequiredViewAsType(source, R.id.ll_openTime, "field 'llOpenTime'", LinearLayout.class);
    // The llTime field is typed as TextView, so the view with id ll_Time must be a TextView.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_Time, "field 'llTime'", TextView.class);
    // The second search view goes to the same onClick as tv_search, so the two need separate
    // cases.
    view = Utils.findRequiredView(source, R.id.tv_search1, "field 'tvSearch1' and method 'onClick'");
    target.tvSearch1 = Utils.castView(view, R.id.tv_search1, "field 'tvSearch1'", TextView.class);
    tvSearch1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAllVariety = Utils.findRequiredViewAsType(source, R.id.ll_all_variety, "field 'llAllVariety'", LinearLayout.class);
    // Reset is the last clickable view bound; together with the others it makes eight tracked
    // views.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These last three are plain lookups with no listeners, so unbind only nulls them.
    target.flHistoryTime = Utils.findRequiredViewAsType(source, R.id.fl_history_time, "field 'flHistoryTime'", LinearLayout.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvNohistory = Utils.findRequiredViewAsType(source, R.id.tvNohistory, "field 'tvNohistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAccountFlowActivity target = this.target;
    // Calling unbind twice throws instead of dereferencing nulls below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer points at views
    // after unbind.
    target.tvStartDateOpen = null;
    target.tvEndDateOpen = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.textAllVariety = null;
    target.mTvSearch = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTv4 = null;
    target.sh = null;
    target.refreshlayout = null;
    target.recyclerView = null;
    target.tablayout = null;
    target.mLayoutNoHistory = null;
    target.mLlTotal = null;
    target.mLayoutSearch = null;
    target.ll_filter = null;
    target.llOpenTime = null;
    target.llTime = null;
    target.tvSearch1 = null;
    target.llAllVariety = null;
    target.tvReset = null;
    target.flHistoryTime = null;
    target.llBtn = null;
    target.tvNohistory = null;

    // Each listener is removed before its view reference is dropped, which releases the anonymous
    // classes that hold the activity.
    textStartDateOpenView.setOnClickListener(null);
    textStartDateOpenView = null;
    textEndDateOpenView.setOnClickListener(null);
    textEndDateOpenView = null;
    textStartDateView.setOnClickListener(null);
    textStartDateView = null;
    textEndDateView.setOnClickListener(null);
    textEndDateView = null;
    textAllVarietyView.setOnClickListener(null);
    textAllVarietyView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvSearch1View.setOnClickListener(null);
    tvSearch1View = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}
