/*
 * Connects the fund-management activity to its views: four text views are found under the given
 * root, checked to be TextView and stored on the activity. Seven views in all, those four plus
 * three others, send their taps to the activity's single onClick. Each tapped view is also kept in
 * a field here so unbind can later detach its listener. The constructor needs the layout already
 * in place, and unbind may run only once after it.
 */
package com.stone.secure.module.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

/**
 * 资金管理
 */

public class FundManageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is what makes a repeated unbind fail.
   */
  private FundManageActivity target;

  /**
   * Held only so unbind can remove listeners; the last three views are never stored on the
   * activity itself.
   */
  private View tvPutMoneyView;
  private View tvBankDepositView;
  private View tvGetMoneyView;
  private View tvFlowingWaterView;
  private View tvAllMoneyView;
  private View tvDepositRecordView;
  private View tvWithdrawalRecordView;

  public FundManageActivity_ViewBinding(FundManageActivity target) {
    // Searches the window's decor view, so the activity's content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FundManageActivity_ViewBinding(final FundManageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source, naming the field and method from this
    // description in the message; castView then fails the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_put_money, "field 'tvPutMoney' and method 'onClick'");
    target.tvPutMoney = Utils.castView(view, R.id.tv_put_money, "field 'tvPutMoney'", TextView.class);
    tvPutMoneyView=view;
    // All seven listeners call the same onClick, which has to tell the views apart by their id;
    // ButterKnife's debouncing base class filters rapid repeat taps before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_bank_deposit, "field 'tvBankDeposit' and method 'onClick'");
    target.tvBankDeposit = Utils.castView(view, R.id.tv_bank_deposit, "field 'tvBankDeposit'", TextView.class);
    tvBankDepositView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_get_money, "field 'tvGetMoney' and method 'onClick'");
    target.tvGetMoney = Utils.castView(view, R.id.tv_get_money, "field 'tvGetMoney'", TextView.class);
    tvGetMoneyView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_flowing_water, "field 'tvFlowingWater' and method 'onClick'");
    target.tvFlowingWater = Utils.castView(view, R.id.tv_flowing_water, "field 'tvFlowingWater'", TextView.class);
    tvFlowingWaterView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Tap-only binding: no activity field receives this view, only the listener.
    view = Utils.findRequiredView(source, R.id.tv_all_money, "method 'onClick'");
    tvAllMoneyView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deposit_record, "method 'onClick'");
    tvDepositRecordView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_record, "method 'onClick'");
    tvWithdrawalRecordView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FundManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later call hits the guard above.
    this.target = null;

    target.tvPutMoney = null;
    target.tvBankDeposit = null;
    target.tvGetMoney = null;
    target.tvFlowingWater = null;
    // Removing the listeners drops the anonymous classes' reference to the activity.
    tvPutMoneyView.setOnClickListener(null);
    tvPutMoneyView=null;
    tvBankDepositView.setOnClickListener(null);
    tvBankDepositView=null;
    tvGetMoneyView.setOnClickListener(null);
    tvGetMoneyView=null;
    tvFlowingWaterView.setOnClickListener(null);
    tvFlowingWaterView=null;
    tvAllMoneyView.setOnClickListener(null);
    tvAllMoneyView=null;
    tvDepositRecordView.setOnClickListener(null);
    tvDepositRecordView=null;
    tvWithdrawalRecordView.setOnClickListener(null);
    tvWithdrawalRecordView=null;
  }
}
