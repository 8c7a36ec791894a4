/*
 * ButterKnife binder that fills DemoAccountLayout's view fields and wires its listeners by
 * resource id. The constructor looks up each required view in source, casts it to the field's
 * type, and keeps its own reference to the three views that get listeners so unbind can detach
 * them. The checkbox forwards each checked change to changeShowMoney, and both buttons forward
 * clicks to onClick through debounced listeners. unbind nulls the target's fields and removes the
 * listeners, and may run only once.
 */
package com.stone.secure.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.widget.NoPaddingTextView;

public class DemoAccountLayout_ViewBinding implements Unbinder {
  private DemoAccountLayout target;

  private View checkboxShowMomeyView;

  private View depositDemoView;

  private View ithdrawMoneyDemoView;

  /**
   * Uses the layout itself as the view source, which matches DemoAccountLayout inflating its
   * content into itself.
   */
  public DemoAccountLayout_ViewBinding(DemoAccountLayout target) {
    this(target, target);
  }

  public DemoAccountLayout_ViewBinding(final DemoAccountLayout target, View source) {
    this.target = target;

    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", NoPaddingTextView.class);
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent, naming both the field and the method in its
    // message.
    view = Utils.findRequiredView(source, R.id.checkbox_show_momey, "field 'checkboxShowMomey' and method 'changeShowMoney'");
    target.checkboxShowMomey = Utils.castView(view, R.id.checkbox_show_momey, "field 'checkboxShowMomey'", CheckBox.class);
    checkboxShowMomeyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.changeShowMoney(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deposit_demo, "field 'tvDepositDemo' and method 'onClick'");
    target.tvDepositDemo = Utils.castView(view, R.id.tv_deposit_demo, "field 'tvDepositDemo'", TextView.class);
    depositDemoView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so
    // rapid taps do not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ithdraw_money_demo, "field 'tvIthdrawMoneyDemo' and method 'onClick'");
    target.tvIthdrawMoneyDemo = Utils.castView(view, R.id.tv_ithdraw_money_demo, "field 'tvIthdrawMoneyDemo'", TextView.class);
    ithdrawMoneyDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemoAccountLayout target = this.target;
    // A second unbind throws, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountMoney = null;
    target.tvMyMoney = null;
    target.checkboxShowMomey = null;
    target.tvDepositDemo = null;
    target.tvIthdrawMoneyDemo = null;

    ((CompoundButton) checkboxShowMomeyView).setOnCheckedChangeListener(null);
    checkboxShowMomeyView = null;
    depositDemoView.setOnClickListener(null);
    depositDemoView = null;
    ithdrawMoneyDemoView.setOnClickListener(null);
    ithdrawMoneyDemoView = null;
  }
}
