/*
 * Connects the views of one daily profit-and-loss row to the fields of
 * DayProfitAndLossRecyclerAdapter.ViewHolder, and later releases them. The constructor looks up
 * each id in the row's root view and stores the result in the matching holder field. Utils fails
 * there if a view is missing or has the wrong type. unbind nulls every field and can run only
 * once, because it clears its own target first and throws if the target is already cleared.
 * ButterKnife.bind, called from the holder's constructor, locates this class by the holder's
 * nested-class name.
 */
package com.stone.secure.module.trade.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.widget.NoPaddingTextView;

public class DayProfitAndLossRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is non-null from construction until the first unbind, and unbind
   * uses it as its "still bound" flag.
   */
  private DayProfitAndLossRecyclerAdapter.ViewHolder target;

  /**
   * source must be the inflated root of item_day_profit_and_loss, because every id below is
   * searched only inside it.
   */
  public DayProfitAndLossRecyclerAdapter$ViewHolder_ViewBinding(
      DayProfitAndLossRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivTicket = Utils.findRequiredViewAsType(source, R.id.iv_ticket, "field 'ivTicket'", ImageView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    // The layout must declare a NoPaddingTextView at this id, or the typed lookup fails when the
    // holder is built.
    target.tvOpenPrice = Utils.findRequiredViewAsType(source, R.id.tv_open_price, "field 'tvOpenPrice'", NoPaddingTextView.class);
    target.ivArr = Utils.findRequiredViewAsType(source, R.id.iv_arr, "field 'ivArr'", ImageView.class);
    target.tvTypeValume = Utils.findRequiredViewAsType(source, R.id.tv_type_valume, "field 'tvTypeValume'", TextView.class);
    target.tvClosePrice = Utils.findRequiredViewAsType(source, R.id.tv_close_price, "field 'tvClosePrice'", NoPaddingTextView.class);
    // This is an untyped lookup because the field is a plain View, so no cast check applies.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", NoPaddingTextView.class);
    target.tvProfitAndLoss = Utils.findRequiredViewAsType(source, R.id.tv_profit_and_loss, "field 'tvProfitAndLoss'", NoPaddingTextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
    target.tvStopLoss = Utils.findRequiredViewAsType(source, R.id.tv_stop_loss, "field 'tvStopLoss'", TextView.class);
    target.tvStopProfit = Utils.findRequiredViewAsType(source, R.id.tv_stop_profit, "field 'tvStopProfit'", TextView.class);
    target.tvTaxation = Utils.findRequiredViewAsType(source, R.id.tv_taxation, "field 'tvTaxation'", TextView.class);
    target.tvInventoryCost = Utils.findRequiredViewAsType(source, R.id.tv_inventory_cost, "field 'tvInventoryCost'", TextView.class);
    target.tvCounterFee = Utils.findRequiredViewAsType(source, R.id.tv_counter_fee, "field 'tvCounterFee'", TextView.class);
    target.tvClosePosition = Utils.findRequiredViewAsType(source, R.id.tv_close_position, "field 'tvClosePosition'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.llDayProfitAndLoss = Utils.findRequiredViewAsType(source, R.id.ll_day_profit_and_loss, "field 'llDayProfitAndLoss'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DayProfitAndLossRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above also guards against
    // re-entry.
    this.target = null;

    // Each field is nulled so the holder no longer references the row's views after unbinding.
    target.ivTicket = null;
    target.tvSymbol = null;
    target.tvOpenPrice = null;
    target.ivArr = null;
    target.tvTypeValume = null;
    target.tvClosePrice = null;
    target.view = null;
    target.tvTime = null;
    target.tvProfitAndLoss = null;
    target.tvOrderTime = null;
    target.tvOrderid = null;
    target.tvStopLoss = null;
    target.tvStopProfit = null;
    target.tvTaxation = null;
    target.tvInventoryCost = null;
    target.tvCounterFee = null;
    target.tvClosePosition = null;
    target.llDetail = null;
    target.llDayProfitAndLoss = null;
  }
}
