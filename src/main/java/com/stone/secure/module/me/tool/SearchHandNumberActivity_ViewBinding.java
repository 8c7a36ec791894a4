/*
 * Wires SearchHandNumberActivity to its layout: it finds each @BindView id under a root view,
 * casts it to the declared field type and assigns it to the activity. The five date, search and
 * reset views also get a debounced click listener that calls onViewClicked. Each view that gets a
 * listener is kept in a field of this object, so unbind can detach the listeners later. unbind
 * clears the activity's fields and those listeners, and a second unbind call throws.
 */
package com.stone.secure.module.me.tool;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class SearchHandNumberActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that null to detect a repeated call.
   */
  private SearchHandNumberActivity target;

  /**
   * This field and the five like it hold the views that got a click listener, one each, so unbind
   * can remove exactly those listeners.
   */
  private View view7f090530;

  private View view7f09052b;

  private View view7f090785;

  private View view7f090531;

  private View view7f09052c;

  private View view7f090778;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity when this runs.
   */
  public SearchHandNumberActivity_ViewBinding(SearchHandNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong type.
   * The quoted descriptions name the field and method, so that error says which binding failed.
   */
  public SearchHandNumberActivity_ViewBinding(final SearchHandNumberActivity target, View source) {
    this.target = target;

    View view;
    // Container views are assigned only; they get no listener.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Pattern for clickable fields: find the view, cast it to TextView for the field, keep it for
    // unbind, then attach a listener.
    view = Utils.findRequiredView(source, R.id.text_start_date, "field 'mTvStartDate' and method 'onViewClicked'");
    target.mTvStartDate = Utils.castView(view, R.id.text_start_date, "field 'mTvStartDate'", TextView.class);
    view7f090530 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself after a
    // click, so a quick double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_end_date, "field 'mTvEndDate' and method 'onViewClicked'");
    target.mTvEndDate = Utils.castView(view, R.id.text_end_date, "field 'mTvEndDate'", TextView.class);
    view7f09052b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view7f090785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The count and currency views are display-only and get no listener.
    target.tvTotalHandNum = Utils.findRequiredViewAsType(source, R.id.tv_total_handNum, "field 'tvTotalHandNum'", TextView.class);
    target.tvGoldHandNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_handNum, "field 'tvGoldHandNum'", TextView.class);
    target.tvSilverHandNum = Utils.findRequiredViewAsType(source, R.id.tv_silver_handNum, "field 'tvSilverHandNum'", TextView.class);
    target.tvPaHandNum = Utils.findRequiredViewAsType(source, R.id.tv_pa_handNum, "field 'tvPaHandNum'", TextView.class);
    target.tvPlHandNum = Utils.findRequiredViewAsType(source, R.id.tv_pl_handNum, "field 'tvPlHandNum'", TextView.class);
    target.currency_item_one = Utils.findRequiredViewAsType(source, R.id.currency_item_one, "field 'currency_item_one'", TextView.class);
    target.currency_item_two = Utils.findRequiredViewAsType(source, R.id.currency_item_two, "field 'currency_item_two'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_start_date_open, "field 'textStartDateOpen' and method 'onViewClicked'");
    target.textStartDateOpen = Utils.castView(view, R.id.text_start_date_open, "field 'textStartDateOpen'", TextView.class);
    view7f090531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_end_date_open, "field 'textEndDateOpen' and method 'onViewClicked'");
    target.textEndDateOpen = Utils.castView(view, R.id.text_end_date_open, "field 'textEndDateOpen'", TextView.class);
    view7f09052c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHistoryOpenTime = Utils.findRequiredViewAsType(source, R.id.fl_history_open_time, "field 'flHistoryOpenTime'", LinearLayout.class);
    target.flHistoryTime = Utils.findRequiredViewAsType(source, R.id.fl_history_time, "field 'flHistoryTime'", LinearLayout.class);
    // The reset view has a method binding but no field, so it is looked up without a cast and is
    // only kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view7f090778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchHandNumberActivity target = this.target;
    // A second call fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.llContent = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.mTvSearch = null;
    target.tvTotalHandNum = null;
    target.tvGoldHandNum = null;
    target.tvSilverHandNum = null;
    target.tvPaHandNum = null;
    target.tvPlHandNum = null;
    target.currency_item_one = null;
    target.currency_item_two = null;
    target.textStartDateOpen = null;
    target.textEndDateOpen = null;
    target.flHistoryOpenTime = null;
    target.flHistoryTime = null;

    // Removing each listener stops the view from keeping a reference, through the listener, to the
    // activity it would call back.
    view7f090530.setOnClickListener(null);
    view7f090530 = null;
    view7f09052b.setOnClickListener(null);
    view7f09052b = null;
    view7f090785.setOnClickListener(null);
    view7f090785 = null;
    view7f090531.setOnClickListener(null);
    view7f090531 = null;
    view7f09052c.setOnClickListener(null);
    view7f09052c = null;
    view7f090778.setOnClickListener(null);
    view7f090778 = null;
  }
}
