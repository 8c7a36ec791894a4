/*
 * Connects CustomOrderFragment's layout to its fields and routes clicks on the buy, sell, submit
 * and ticket-link views to its single onClick, which tells them apart by view id. The constructor
 * looks up each view and throws if a required id is missing. unbind nulls the fields and listeners
 * so the fragment no longer holds the view tree; it may run only once.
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
import com.stone.secure.view.orderwidget.BuyOrShellButton;
import com.stone.secure.view.orderwidget.ProfitLossDataGroupView;
import com.stone.secure.view.orderwidget.SetDataRowView;

public class CustomOrderFragment_ViewBinding implements Unbinder {
  private CustomOrderFragment target;

  /**
   * Kept here so unbind can detach the listeners after the target's fields are already cleared.
   */
  private View llBuyView;
  private View llShellView;
  private View btnSubmitView;
  private View tvGoToTicketView;

  public CustomOrderFragment_ViewBinding(final CustomOrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.ll_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.ll_buy, "field 'btnBuy'", BuyOrShellButton.class);
    llBuyView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shell, "field 'btnShell' and method 'onClick'");
    target.btnShell = Utils.castView(view, R.id.ll_shell, "field 'btnShell'", BuyOrShellButton.class);
    llShellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned to fields; none of them gets a click listener.
    target.handRowView = Utils.findRequiredViewAsType(source, R.id.handRowView, "field 'handRowView'", SetDataRowView.class);
    target.deviationRowView = Utils.findRequiredViewAsType(source, R.id.deviationRowView, "field 'deviationRowView'", SetDataRowView.class);
    target.profitLossGroupView = Utils.findRequiredViewAsType(source, R.id.profitLossGroupView, "field 'profitLossGroupView'", ProfitLossDataGroupView.class);
    target.tvBail = Utils.findRequiredViewAsType(source, R.id.tv_Bail, "field 'tvBail'", TextView.class);
    target.tvUsableBail = Utils.findRequiredViewAsType(source, R.id.tv_usableBail, "field 'tvUsableBail'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.ivTicket = Utils.findRequiredViewAsType(source, R.id.iv_ticket, "field 'ivTicket'", ImageView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    // Submit and the ticket link have no field, only a click route into onClick.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_ticket, "method 'onClick'");
    tvGoToTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomOrderFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBuy = null;
    target.btnShell = null;
    target.handRowView = null;
    target.deviationRowView = null;
    target.profitLossGroupView = null;
    target.tvBail = null;
    target.tvUsableBail = null;
    target.scroll = null;
    target.ivTicket = null;
    target.llTip = null;

    // Listeners are removed through the kept references because the target fields were nulled
    // above.
    llBuyView.setOnClickListener(null);
    llBuyView = null;
    llShellView.setOnClickListener(null);
    llShellView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvGoToTicketView.setOnClickListener(null);
    tvGoToTicketView = null;
  }
}
