/*
 * Assigns KChartActivity's view fields from a source view when it is constructed and sets them
 * back to null in unbind. Each lookup is by resource id and, for most fields, also by expected
 * class, so the layout must contain every listed id with a matching view type. No click listeners
 * are attached, so unbinding only has to clear field references. The binder holds the activity in
 * target until unbind runs, and unbind may be called only once.
 */
package com.stone.secure.module.market;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.RealTimeTextView;

public class KChartActivity_ViewBinding implements Unbinder {
  private KChartActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public KChartActivity_ViewBinding(KChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is missing or its view is not of the given class, and
   * the quoted field name appears in that error. Several ids differ from their field names, such
   * as tv_sell_bid for tvBid and drawerlayout for drawerLayout.
   */
  public KChartActivity_ViewBinding(KChartActivity target, View source) {
    this.target = target;

    target.tvBid = Utils.findRequiredViewAsType(source, R.id.tv_sell_bid, "field 'tvBid'", RealTimeTextView.class);
    target.tvUpDown = Utils.findRequiredViewAsType(source, R.id.tv_updown, "field 'tvUpDown'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_today_open, "field 'tvOpen'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_yest_close, "field 'tvClose'", TextView.class);
    target.tvHeigh = Utils.findRequiredViewAsType(source, R.id.tv_price_heigh, "field 'tvHeigh'", TextView.class);
    target.tvBlow = Utils.findRequiredViewAsType(source, R.id.tv_price_low, "field 'tvBlow'", TextView.class);
    // Field types must match the layout exactly: checkbox_wind_vane_layout and ll_no_trade are
    // RelativeLayouts, while iv_show_land_layout is a LinearLayout despite its prefix.
    target.checkbox_wind_vane_layout = Utils.findRequiredViewAsType(source, R.id.checkbox_wind_vane_layout, "field 'checkbox_wind_vane_layout'", RelativeLayout.class);
    target.iv_show_land_layout = Utils.findRequiredViewAsType(source, R.id.iv_show_land_layout, "field 'iv_show_land_layout'", LinearLayout.class);
    target.mLlKlinePrice = Utils.findRequiredViewAsType(source, R.id.ll_kline_price, "field 'mLlKlinePrice'", LinearLayout.class);
    target.mTvKlineOpen = Utils.findRequiredViewAsType(source, R.id.tv_kline_open, "field 'mTvKlineOpen'", TextView.class);
    target.mTvKlineHigh = Utils.findRequiredViewAsType(source, R.id.tv_kline_high, "field 'mTvKlineHigh'", TextView.class);
    target.mTvKlineLow = Utils.findRequiredViewAsType(source, R.id.tv_kline_low, "field 'mTvKlineLow'", TextView.class);
    target.mTvKlineClose = Utils.findRequiredViewAsType(source, R.id.tv_kline_close, "field 'mTvKlineClose'", TextView.class);
    target.btnSellOrder = Utils.findRequiredViewAsType(source, R.id.btn_sell_order, "field 'btnSellOrder'", TextView.class);
    // drawerLayout is bound as a FrameLayout, so the view with this id must be a FrameLayout or a
    // subclass of it.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", FrameLayout.class);
    target.btnBuyOrder = Utils.findRequiredViewAsType(source, R.id.btn_buy_order, "field 'btnBuyOrder'", TextView.class);
    target.btnLookMore = Utils.findRequiredViewAsType(source, R.id.btn_look_more, "field 'btnLookMore'", Button.class);
    target.fl_bottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'fl_bottom'", FrameLayout.class);
    target.ll_no_trade = Utils.findRequiredViewAsType(source, R.id.ll_no_trade, "field 'll_no_trade'", RelativeLayout.class);
    // Only line is looked up without a type check, so it may be any View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivCheckboxM30 = Utils.findRequiredViewAsType(source, R.id.iv_checkbox_m30, "field 'ivCheckboxM30'", ImageView.class);
    target.ivCheckboxH1 = Utils.findRequiredViewAsType(source, R.id.iv_checkbox_h1, "field 'ivCheckboxH1'", ImageView.class);
    target.layoutH1 = Utils.findRequiredViewAsType(source, R.id.layout_h1, "field 'layoutH1'", FrameLayout.class);
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    target.checkboxM30 = Utils.findRequiredViewAsType(source, R.id.checkbox_m30, "field 'checkboxM30'", TextView.class);
    target.checkboxH1 = Utils.findRequiredViewAsType(source, R.id.checkbox_h1, "field 'checkboxH1'", TextView.class);
    target.checkboxWindVane = Utils.findRequiredViewAsType(source, R.id.checkbox_wind_vane, "field 'checkboxWindVane'", TextView.class);
    target.checkboxDay = Utils.findRequiredViewAsType(source, R.id.checkbox_day, "field 'checkboxDay'", TextView.class);
    target.layoutSell = Utils.findRequiredViewAsType(source, R.id.layoutSell, "field 'layoutSell'", RelativeLayout.class);
    target.layoutBuy = Utils.findRequiredViewAsType(source, R.id.layoutBuy, "field 'layoutBuy'", RelativeLayout.class);
    // ivSetingTab is a RelativeLayout container, not an ImageView, so code treating it as an image
    // would fail the cast here.
    target.ivSetingTab = Utils.findRequiredViewAsType(source, R.id.iv_seting_tab, "field 'ivSetingTab'", RelativeLayout.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  /**
   * Each field set in the constructor is cleared, so adding a binding means adding a matching null
   * assignment below.
   */
  @Override
  public void unbind() {
    KChartActivity target = this.target;
    // Guards against a second call, because target is set to null just below on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBid = null;
    target.tvUpDown = null;
    target.tvOpen = null;
    target.tvClose = null;
    target.tvHeigh = null;
    target.tvBlow = null;
    target.checkbox_wind_vane_layout = null;
    target.iv_show_land_layout = null;
    target.mLlKlinePrice = null;
    target.mTvKlineOpen = null;
    target.mTvKlineHigh = null;
    target.mTvKlineLow = null;
    target.mTvKlineClose = null;
    target.btnSellOrder = null;
    target.drawerLayout = null;
    target.btnBuyOrder = null;
    target.btnLookMore = null;
    target.fl_bottom = null;
    target.ll_no_trade = null;
    target.line = null;
    target.ivCheckboxM30 = null;
    target.ivCheckboxH1 = null;
    target.layoutH1 = null;
    target.layoutButtons = null;
    target.checkboxM30 = null;
    target.checkboxH1 = null;
    target.checkboxWindVane = null;
    target.checkboxDay = null;
    target.layoutSell = null;
    target.layoutBuy = null;
    target.ivSetingTab = null;
    target.rlTips = null;
    target.tvTips = null;
    target.ivClose = null;
  }
}
