/*
 * Looks up the simple-order fragment's views under a root view the caller supplies and stores them
 * in the fragment's fields. Clicks on the rl_shell row, the rl_buy row and the submit button go
 * through debouncing listeners to the fragment's single onClick. Each lookup throws if its id is
 * missing or its view is of another class. unbind clears all eleven fields and the three
 * listeners, and throws if called again.
 */
package com.stone.secure.module.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.HandRadioGroup;
import com.stone.secure.view.orderwidget.SetDataRowView;
import com.stone.secure.view.realtime.BiggerDecimalRealTimeTextView;

public class SimpleOrderFragment_ViewBinding implements Unbinder {
  private SimpleOrderFragment target;

  /**
   * rlShellView and rlBuyView hold the same views as target.rlShell and target.rlBuy, kept
   * separately so unbind can still detach the listeners after the fields are nulled.
   */
  private View rlShellView;
  private View rlBuyView;
  private View btnSubmitView;

  public SimpleOrderFragment_ViewBinding(final SimpleOrderFragment target, View source) {
    this.target = target;

    View view;
    target.tvShellPrice = Utils.findRequiredViewAsType(source, R.id.tv_shellPrice, "field 'tvShellPrice'", BiggerDecimalRealTimeTextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buyPrice, "field 'tvBuyPrice'", BiggerDecimalRealTimeTextView.class);
    target.handRadioGroup = Utils.findRequiredViewAsType(source, R.id.handRadioGroup, "field 'handRadioGroup'", HandRadioGroup.class);
    // The found view both fills a field and gets a listener; castView throws if it is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_shell, "field 'rlShell' and method 'onClick'");
    target.rlShell = Utils.castView(view, R.id.rl_shell, "field 'rlShell'", RelativeLayout.class);
    rlShellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buy, "field 'rlBuy' and method 'onClick'");
    target.rlBuy = Utils.castView(view, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    rlBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field handRowView is bound to the id handSetDataRowView; the names differ and both must
    // stay as they are.
    target.handRowView = Utils.findRequiredViewAsType(source, R.id.handSetDataRowView, "field 'handRowView'", SetDataRowView.class);
    target.tvBail = Utils.findRequiredViewAsType(source, R.id.tv_Bail, "field 'tvBail'", TextView.class);
    // tv_go_to_ticket is bound only as a field here and gets no click listener.
    target.tv_go_to_ticket = Utils.findRequiredViewAsType(source, R.id.tv_go_to_ticket, "field 'tv_go_to_ticket'", TextView.class);
    target.tv_usableBail = Utils.findRequiredViewAsType(source, R.id.tv_usableBail, "field 'tv_usableBail'", TextView.class);
    target.iv_ticket = Utils.findRequiredViewAsType(source, R.id.iv_ticket, "field 'iv_ticket'", ImageView.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    // btn_submit gets no fragment field, only a listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SimpleOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind throws.
    this.target = null;

    target.tvShellPrice = null;
    target.tvBuyPrice = null;
    target.handRadioGroup = null;
    target.rlShell = null;
    target.rlBuy = null;
    target.handRowView = null;
    target.tvBail = null;
    target.tv_go_to_ticket = null;
    target.tv_usableBail = null;
    target.iv_ticket = null;
    target.ll_tip = null;

    // Listeners are removed through the views this binding kept, since the fragment's fields are
    // already null at this point.
    rlShellView.setOnClickListener(null);
    rlShellView = null;
    rlBuyView.setOnClickListener(null);
    rlBuyView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
