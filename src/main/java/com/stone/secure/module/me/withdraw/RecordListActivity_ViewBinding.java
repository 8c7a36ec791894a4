/*
 * Links RecordListActivity's view fields to views looked up by ID in a source view, and clears
 * those links again. Each lookup uses Utils.findRequiredViewAsType, which fails with a message
 * naming the field when the view is absent or of another type. The target is held only until
 * unbind, which nulls every bound field.
 */
package com.stone.secure.module.me.withdraw;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;
import com.stone.secure.view.IndicatorTabBar;

public class RecordListActivity_ViewBinding implements Unbinder {
  private RecordListActivity target;

  public RecordListActivity_ViewBinding(RecordListActivity target) {
    // With no source given, the search covers the window's whole decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RecordListActivity_ViewBinding(RecordListActivity target, View source) {
    this.target = target;

    target.rbDeposit = Utils.findRequiredViewAsType(source, R.id.rb_deposit, "field 'rbDeposit'", RadioButton.class);
    target.rbWithdrawal = Utils.findRequiredViewAsType(source, R.id.rb_withdrawal, "field 'rbWithdrawal'", RadioButton.class);
    target.rgSwitch = Utils.findRequiredViewAsType(source, R.id.rg_switch, "field 'rgSwitch'", RadioGroup.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", IndicatorTabBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.rvDepositRecord = Utils.findRequiredViewAsType(source, R.id.rv_deposit_record, "field 'rvDepositRecord'", RecyclerView.class);
    target.rvWithdrawalRecord = Utils.findRequiredViewAsType(source, R.id.rv_withdrawal_record, "field 'rvWithdrawalRecord'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecordListActivity target = this.target;
    // unbind works only once: the target reference is cleared, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbDeposit = null;
    target.rbWithdrawal = null;
    target.rgSwitch = null;
    target.tablayout = null;
    target.tvName = null;
    target.tvState = null;
    target.rvDepositRecord = null;
    target.rvWithdrawalRecord = null;
    target.refreshLayout = null;
  }
}
