/*
 * Binds CloseOutActivity's fields to views in its layout and routes clicks on seven of those views
 * to the activity's single onClick(View) method. The constructor looks up each required view by
 * id, casts it to the field's type and stores it in the activity. For each clickable view it also
 * keeps the View here, so unbind() can detach the listener later. The activity's fields are usable
 * only between construction and unbind(), and unbind() may run only once.
 */
package com.stone.secure.module.trade;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.kchart.profit.ProfitView;
import com.stone.secure.view.DecimalEditText;

public class CloseOutActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() and null afterwards, which is how a second unbind() call is detected.
   */
  private CloseOutActivity target;

  /**
   * The clickable views are kept only so that unbind() can clear their listeners; the activity's
   * own fields are nulled separately.
   */
  private View viewIvMinus;

  private View viewIvAdd;

  private View viewTvHandEmpty;

  private View viewIvMinusDeviation;

  private View viewIvAddDeviation;

  private View viewTvBtnClose;

  private View viewTvDeviationEmpty;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs, or the required lookups fail.
   */
  public CloseOutActivity_ViewBinding(CloseOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id throws IllegalStateException, whose message names the
   * field or method from the description string. castView throws if the view is not of the field's
   * type, so the layout ids and the activity's fields must stay in step.
   */
  public CloseOutActivity_ViewBinding(final CloseOutActivity target, View source) {
    this.target = target;

    View view;
    target.tvCloseIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_close_introduce, "field 'tvCloseIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvHandSub' and method 'onClick'");
    target.mIvHandSub = Utils.castView(view, R.id.iv_minus, "field 'mIvHandSub'", ImageView.class);
    viewIvMinus = view;
    // All seven listeners forward to the same target.onClick, which must tell the views apart by
    // id. The debouncing listener shares one enabled flag across all instances, so a click on any
    // bound view briefly blocks clicks on the others until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvHandAdd' and method 'onClick'");
    target.mIvHandAdd = Utils.castView(view, R.id.iv_add, "field 'mIvHandAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The et_volume view is stored as mEtHand and must be a DecimalEditText, not a plain EditText,
    // or the cast fails.
    target.mEtHand = Utils.findRequiredViewAsType(source, R.id.et_volume, "field 'mEtHand'", DecimalEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_hand_empty, "field 'mTvHandEmpty' and method 'onClick'");
    target.mTvHandEmpty = Utils.castView(view, R.id.tv_hand_empty, "field 'mTvHandEmpty'", TextView.class);
    viewTvHandEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtDeviration = Utils.findRequiredViewAsType(source, R.id.et_deviation, "field 'mEtDeviration'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_minus_deviation, "field 'ivMinusDeviation' and method 'onClick'");
    target.ivMinusDeviation = Utils.castView(view, R.id.iv_minus_deviation, "field 'ivMinusDeviation'", ImageView.class);
    viewIvMinusDeviation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_deviation, "field 'ivAddDeviation' and method 'onClick'");
    target.ivAddDeviation = Utils.castView(view, R.id.iv_add_deviation, "field 'ivAddDeviation'", ImageView.class);
    viewIvAddDeviation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_close, "field 'tvBtnClose' and method 'onClick'");
    target.tvBtnClose = Utils.castView(view, R.id.tv_btn_close, "field 'tvBtnClose'", Button.class);
    viewTvBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'tvSellPrice'", TextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tvBuyPrice'", TextView.class);
    // The tv_stop_profit id fills the tvProfit field.
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_stop_profit, "field 'tvProfit'", TextView.class);
    target.profitview = Utils.findRequiredViewAsType(source, R.id.profitview, "field 'profitview'", ProfitView.class);
    target.tvHandNum = Utils.findRequiredViewAsType(source, R.id.tv_handnumber, "field 'tvHandNum'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvDeviation = Utils.findRequiredViewAsType(source, R.id.tv_deviation, "field 'tvDeviation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deviation_empty, "field 'emptyPian' and method 'onClick'");
    target.emptyPian = Utils.castView(view, R.id.tv_deviation_empty, "field 'emptyPian'", TextView.class);
    viewTvDeviationEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target reference first, so a repeated call fails fast with IllegalStateException.
   * It then nulls every bound field, so the activity keeps no view references after unbinding.
   */
  @Override
  public void unbind() {
    CloseOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCloseIntroduce = null;
    target.mIvHandSub = null;
    target.mIvHandAdd = null;
    target.mEtHand = null;
    target.mTvHandEmpty = null;
    target.mEtDeviration = null;
    target.ivMinusDeviation = null;
    target.ivAddDeviation = null;
    target.tvBtnClose = null;
    target.tvSellPrice = null;
    target.tvBuyPrice = null;
    target.tvProfit = null;
    target.profitview = null;
    target.tvHandNum = null;
    target.tvPrompt = null;
    target.tvDeviation = null;
    target.emptyPian = null;

    // Each listener is set to null before the view reference is dropped, so these views can no
    // longer call into the activity.
    viewIvMinus.setOnClickListener(null);
    viewIvMinus = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewTvHandEmpty.setOnClickListener(null);
    viewTvHandEmpty = null;
    viewIvMinusDeviation.setOnClickListener(null);
    viewIvMinusDeviation = null;
    viewIvAddDeviation.setOnClickListener(null);
    viewIvAddDeviation = null;
    viewTvBtnClose.setOnClickListener(null);
    viewTvBtnClose = null;
    viewTvDeviationEmpty.setOnClickListener(null);
    viewTvDeviationEmpty = null;
  }
}
