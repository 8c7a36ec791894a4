/*
 * Binds the views of TradeFragment's layout to its public fields and clears them again. The
 * constructor looks up each id in the given root view and assigns the typed view. unbind nulls the
 * same eleven fields and can succeed only once per binding.
 */
package com.stone.secure.module.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.RealTimeTextView;
import com.stone.secure.view.SlidingTabLayout;

public class TradeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private TradeFragment target;

  public TradeFragment_ViewBinding(TradeFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails with a message built
    // from the quoted field description.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_trans, "field 'mViewPager'", ViewPager.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvKeyong = Utils.findRequiredViewAsType(source, R.id.tv_keyong, "field 'mTvKeyong'", TextView.class);
    target.mTvJingzhi = Utils.findRequiredViewAsType(source, R.id.tv_jingzhi, "field 'mTvJingzhi'", TextView.class);
    target.mTvYingKui = Utils.findRequiredViewAsType(source, R.id.tv_yingkui, "field 'mTvYingKui'", RealTimeTextView.class);
    target.mTvBaoZhengJin = Utils.findRequiredViewAsType(source, R.id.tv_baozhengjin, "field 'mTvBaoZhengJin'", TextView.class);
    target.tv_used_margin = Utils.findRequiredViewAsType(source, R.id.tv_used_margin, "field 'tv_used_margin'", TextView.class);
    target.mBtnDeposit = Utils.findRequiredViewAsType(source, R.id.btn_deposit, "field 'mBtnDeposit'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    TradeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields stay null until a new binding assigns them.
    target.mViewPager = null;
    target.mTvAccount = null;
    target.mTvKeyong = null;
    target.mTvJingzhi = null;
    target.mTvYingKui = null;
    target.mTvBaoZhengJin = null;
    target.tv_used_margin = null;
    target.mBtnDeposit = null;
    target.tv_balance = null;
    target.tablayout = null;
    target.ivBg = null;
  }
}
