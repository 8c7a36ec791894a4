/*
 * Binds MarketNewFragment's view fields to views in a root view and later releases them, in the
 * Butterknife style. The constructor looks up each required view by id and casts it to the field's
 * type. unbind clears every one of those fields and the target, so the fragment does not hold the
 * views after unbinding.
 */
package com.stone.secure.module.market;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.AccountInfoView;
import com.stone.secure.view.IndicatorTabBar;

public class MarketNewFragment_ViewBinding implements Unbinder {
  private MarketNewFragment target;

  public MarketNewFragment_ViewBinding(MarketNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // field description goes into that error message.
    target.recyclePrice = Utils.findRequiredViewAsType(source, R.id.recycle_market, "field 'recyclePrice'", RecyclerView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.vgGuest = Utils.findRequiredViewAsType(source, R.id.layout_nologin, "field 'vgGuest'", ViewGroup.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'infoView'", AccountInfoView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", IndicatorTabBar.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.ivTishiClose = Utils.findRequiredViewAsType(source, R.id.iv_tishi_close, "field 'ivTishiClose'", ImageView.class);
    target.flTishiHead = Utils.findRequiredViewAsType(source, R.id.cl_tishi_head, "field 'flTishiHead'", ConstraintLayout.class);
    target.fl_buttom_bar = Utils.findRequiredViewAsType(source, R.id.fl_buttom_bar, "field 'fl_buttom_bar'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MarketNewFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding keeps no reference to the fragment.
    this.target = null;

    target.recyclePrice = null;
    target.tvLogin = null;
    target.vgGuest = null;
    target.infoView = null;
    target.tablayout = null;
    target.tvNotice = null;
    target.ivTishiClose = null;
    target.flTishiHead = null;
    target.fl_buttom_bar = null;
  }
}
