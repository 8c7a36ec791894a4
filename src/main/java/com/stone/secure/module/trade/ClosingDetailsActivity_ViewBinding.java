/*
 * Connects each @BindView field of ClosingDetailsActivity to its view by id, and releases those
 * references again in unbind.
 */
package com.stone.secure.module.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class ClosingDetailsActivity_ViewBinding implements Unbinder {
  private ClosingDetailsActivity target;

  public ClosingDetailsActivity_ViewBinding(ClosingDetailsActivity target) {
    // Binding against the window's decor view means the activity's content view must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ClosingDetailsActivity_ViewBinding(ClosingDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so every listed id must exist in activity_closeorder_detail.
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_buytype, "field 'tvType'", TextView.class);
    target.tvInCome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvInCome'", TextView.class);
    target.tvTicketTip = Utils.findRequiredViewAsType(source, R.id.tv_ticket_tip, "field 'tvTicketTip'", TextView.class);
    target.ivTicket = Utils.findRequiredViewAsType(source, R.id.iv_ticket, "field 'ivTicket'", ImageView.class);
    target.income_subtitle = Utils.findRequiredViewAsType(source, R.id.income_subtitle, "field 'income_subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ClosingDetailsActivity target = this.target;
    // Clearing the target first makes a second unbind call fail fast instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llList = null;
    target.tvSymbol = null;
    target.tvType = null;
    target.tvInCome = null;
    target.tvTicketTip = null;
    target.ivTicket = null;
    target.income_subtitle = null;
  }
}
