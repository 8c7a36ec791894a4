/*
 * Connects a WithdrawMoneyActivity to the views of its layout. The constructor looks up each
 * required view by id in the source view and stores it in the matching activity field. For five
 * clickable views it also registers a listener that forwards to the activity's single onClick, and
 * keeps each of those views in a field of its own. unbind clears the activity's view fields,
 * detaches those listeners, and throws if it is called a second time.
 */
package com.stone.secure.module.me.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class WithdrawMoneyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null value is also the marker that the
   * bindings are already cleared.
   */
  private WithdrawMoneyActivity target;

  /**
   * Holds the view whose click listener this binding installed, so unbind can remove it later; the
   * four view fields below do the same job for their views.
   */
  private View view7f09044d;

  private View view7f09076d;

  private View view7f090295;

  private View view7f09047a;

  private View view7f090806;

  /**
   * When no root is given, ids are searched from the window's decor view, so any view anywhere in
   * the activity's window can be found.
   */
  public WithdrawMoneyActivity_ViewBinding(WithdrawMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawMoneyActivity_ViewBinding(final WithdrawMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.receiveMoneyAccountTitle = Utils.findRequiredViewAsType(source, R.id.receive_money_account_title, "field 'receiveMoneyAccountTitle'", TextView.class);
    // findRequiredView fails when the id is absent from source, and the description names the
    // field and the method in that failure. The view is cast in a separate step so the same
    // instance can fill the field and also receive a listener.
    view = Utils.findRequiredView(source, R.id.receive_money_account_content, "field 'receiveMoneyAccountContent' and method 'onClick'");
    target.receiveMoneyAccountContent = Utils.castView(view, R.id.receive_money_account_content, "field 'receiveMoneyAccountContent'", TextView.class);
    view7f09044d = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so one burst of taps
    // triggers target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so the activity must tell the source apart by
        // the view's id.
        target.onClick(v);
      }
    });
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.llNext2 = Utils.findRequiredViewAsType(source, R.id.ll_next2, "field 'llNext2'", LinearLayout.class);
    target.tvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bankInfo, "field 'tvBankInfo'", TextView.class);
    target.llBankInfo = Utils.findRequiredViewAsType(source, R.id.ll_bankInfo, "field 'llBankInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_receipt_address, "field 'tvReceiptAddress' and method 'onClick'");
    target.tvReceiptAddress = Utils.castView(view, R.id.tv_receipt_address, "field 'tvReceiptAddress'", TextView.class);
    view7f09076d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llReceiptAddress = Utils.findRequiredViewAsType(source, R.id.ll_receipt_address, "field 'llReceiptAddress'", LinearLayout.class);
    target.valueChildone = Utils.findRequiredViewAsType(source, R.id.value_childone, "field 'valueChildone'", TextView.class);
    target.valueNeedget = Utils.findRequiredViewAsType(source, R.id.value_needget, "field 'valueNeedget'", TextView.class);
    target.valueChildtwo = Utils.findRequiredViewAsType(source, R.id.value_childtwo, "field 'valueChildtwo'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onClick'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view7f090295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'onClick'");
    target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    view7f09047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivExample = Utils.findRequiredViewAsType(source, R.id.iv_example, "field 'ivExample'", ImageView.class);
    target.payForLessMoneyLayout = Utils.findRequiredViewAsType(source, R.id.pay_for_less_money_layout, "field 'payForLessMoneyLayout'", LinearLayout.class);
    target.llAcconut = Utils.findRequiredViewAsType(source, R.id.ll_acconut, "field 'llAcconut'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_request, "field 'tvWithdrawalRequest' and method 'onClick'");
    // The view is cast to Button here, so the layout must declare this id with a Button-compatible
    // type or the binding fails.
    target.tvWithdrawalRequest = Utils.castView(view, R.id.tv_withdrawal_request, "field 'tvWithdrawalRequest'", Button.class);
    view7f090806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.withdrawalRootLayout = Utils.findRequiredViewAsType(source, R.id.withdrawal_root_layout, "field 'withdrawalRootLayout'", ScrollView.class);
  }

  @Override
  public void unbind() {
    WithdrawMoneyActivity target = this.target;
    // The target is copied to a local and the field is nulled before any cleanup, so a repeated
    // unbind throws instead of running again on views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the activity from holding its views after unbinding.
    target.receiveMoneyAccountTitle = null;
    target.receiveMoneyAccountContent = null;
    target.tvRmb = null;
    target.llNext2 = null;
    target.tvBankInfo = null;
    target.llBankInfo = null;
    target.tvReceiptAddress = null;
    target.llReceiptAddress = null;
    target.valueChildone = null;
    target.valueNeedget = null;
    target.valueChildtwo = null;
    target.tvDescribe = null;
    target.tvUnit = null;
    target.ivPic = null;
    target.rlContent = null;
    target.ivExample = null;
    target.payForLessMoneyLayout = null;
    target.llAcconut = null;
    target.tvWithdrawalRequest = null;
    target.withdrawalRootLayout = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture the target activity.
    view7f09044d.setOnClickListener(null);
    view7f09044d = null;
    view7f09076d.setOnClickListener(null);
    view7f09076d = null;
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
    view7f09047a.setOnClickListener(null);
    view7f09047a = null;
    view7f090806.setOnClickListener(null);
    view7f090806 = null;
  }
}
