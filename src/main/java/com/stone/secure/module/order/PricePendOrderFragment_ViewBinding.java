/*
 * Looks up the pending-order fragment's views under a root view the caller passes in, since there
 * is no one-argument constructor. Clicks on the pend-type row, the submit button and the ticket
 * link go through debouncing listeners to the fragment's single onClick. unbind clears every field
 * and listener and can run only once; after it, all the fields are null.
 */
package com.stone.secure.module.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.ConditionRadioGroup;
import com.stone.secure.view.orderwidget.ProfitLossDataGroupView;
import com.stone.secure.view.orderwidget.SetDataRowView;
import com.stone.secure.view.orderwidget.TimeLimitSetDataRowView;
import com.stone.secure.view.realtime.BiggerDecimalRealTimeTextView;

public class PricePendOrderFragment_ViewBinding implements Unbinder {
  private PricePendOrderFragment target;

  /**
   * These three views have no fragment field; the binding keeps them only so unbind can remove
   * their listeners.
   */
  private View rlPendTypeView;
  private View btnSubmitView;
  private View tvGoToTicketView;

  /**
   * Every lookup here is required and throws if its id is missing or, for typed lookups, of
   * another class, so the layout must contain all fourteen ids.
   */
  public PricePendOrderFragment_ViewBinding(final PricePendOrderFragment target, View source) {
    this.target = target;

    View view;
    target.tvPendType = Utils.findRequiredViewAsType(source, R.id.tv_pendType, "field 'tvPendType'", TextView.class);
    target.typeLimitRowView = Utils.findRequiredViewAsType(source, R.id.typeLimitRowView, "field 'typeLimitRowView'", TimeLimitSetDataRowView.class);
    target.handRowView = Utils.findRequiredViewAsType(source, R.id.handRowView, "field 'handRowView'", SetDataRowView.class);
    target.tvShellPrice = Utils.findRequiredViewAsType(source, R.id.tv_shellPrice, "field 'tvShellPrice'", BiggerDecimalRealTimeTextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buyPrice, "field 'tvBuyPrice'", BiggerDecimalRealTimeTextView.class);
    target.profitLossGroupView = Utils.findRequiredViewAsType(source, R.id.profitLossGroupView, "field 'profitLossGroupView'", ProfitLossDataGroupView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.conditionRadioGroup = Utils.findRequiredViewAsType(source, R.id.conditionRadioGroup, "field 'conditionRadioGroup'", ConditionRadioGroup.class);
    target.ivTicket = Utils.findRequiredViewAsType(source, R.id.iv_ticket, "field 'ivTicket'", ImageView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    // viewStub is bound as a plain View with no cast.
    target.viewStub = Utils.findRequiredView(source, R.id.view_stub, "field 'viewStub'");
    // The id is spelled rl_pendTyep and must match the layout exactly.
    view = Utils.findRequiredView(source, R.id.rl_pendTyep, "method 'onClick'");
    rlPendTypeView = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap on any of these
    // views calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_ticket, "method 'onClick'");
    tvGoToTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PricePendOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The first unbind nulls target, so a second call throws here.
    this.target = null;

    target.tvPendType = null;
    target.typeLimitRowView = null;
    target.handRowView = null;
    target.tvShellPrice = null;
    target.tvBuyPrice = null;
    target.profitLossGroupView = null;
    target.scroll = null;
    target.conditionRadioGroup = null;
    target.ivTicket = null;
    target.llTip = null;
    target.viewStub = null;

    // Removing each listener drops the fragment reference its anonymous class captured.
    rlPendTypeView.setOnClickListener(null);
    rlPendTypeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvGoToTicketView.setOnClickListener(null);
    tvGoToTicketView = null;
  }
}
