/*
 * Connects AccountLevelActivity's view fields to the views in its layout and routes taps on four
 * of them to the activity's onClick. The constructor looks up each view by ID, checks its type,
 * stores it in the target field, and attaches a debounced listener to the back button, the two tab
 * containers and the go-saving text. Those four views are also kept in this object's own fields so
 * that unbind can detach their listeners later. unbind may run only once: it nulls every target
 * field and clears the listeners.
 */
package com.stone.secure.module.me.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

public class AccountLevelActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind, which sets this to null and uses that null to detect a
   * second call.
   */
  private AccountLevelActivity target;

  /**
   * Views whose click listeners must be removed in unbind. The other bound views need no cleanup
   * beyond nulling the target's fields.
   */
  private View ivBackView;
  private View llUpgradeTargetView;
  private View llMoreLevelsView;
  private View tvGoSavingView;

  public AccountLevelActivity_ViewBinding(AccountLevelActivity target) {
    // With only an activity given, views are searched from the window's decor view, which covers
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public AccountLevelActivity_ViewBinding(final AccountLevelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the layout has no view
    // with the ID. castView then fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener drops extra taps that arrive before the next frame, so a quick double
    // tap does not call onClick twice. It forwards the tapped view so onClick can switch on its
    // ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handling are found and type-checked in one step. A missing ID or the
    // wrong widget type fails here, when binding runs, rather than later when the field is used.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvMyLevel = Utils.findRequiredViewAsType(source, R.id.tv_my_level, "field 'tvMyLevel'", TextView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
    target.tvNetWorth = Utils.findRequiredViewAsType(source, R.id.tv_netWorth, "field 'tvNetWorth'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvSilver = Utils.findRequiredViewAsType(source, R.id.tv_silver, "field 'tvSilver'", TextView.class);
    target.tvUpgradeTarget = Utils.findRequiredViewAsType(source, R.id.tv_upgradeTarget, "field 'tvUpgradeTarget'", TextView.class);
    target.tvLin1 = Utils.findRequiredViewAsType(source, R.id.tv_lin1, "field 'tvLin1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_upgradeTarget, "field 'llUpgradeTarget' and method 'onClick'");
    target.llUpgradeTarget = Utils.castView(view, R.id.ll_upgradeTarget, "field 'llUpgradeTarget'", LinearLayout.class);
    llUpgradeTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMoreLevels = Utils.findRequiredViewAsType(source, R.id.tv_moreLevels, "field 'tvMoreLevels'", TextView.class);
    target.tvLin2 = Utils.findRequiredViewAsType(source, R.id.tv_lin2, "field 'tvLin2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_moreLevels, "field 'llMoreLevels' and method 'onClick'");
    target.llMoreLevels = Utils.castView(view, R.id.ll_moreLevels, "field 'llMoreLevels'", LinearLayout.class);
    llMoreLevelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tvNextLevel'", TextView.class);
    target.tvGold1 = Utils.findRequiredViewAsType(source, R.id.tv_gold1, "field 'tvGold1'", TextView.class);
    target.tvSilver1 = Utils.findRequiredViewAsType(source, R.id.tv_silver1, "field 'tvSilver1'", TextView.class);
    target.tvNeedIntegral = Utils.findRequiredViewAsType(source, R.id.tv_needIntegral, "field 'tvNeedIntegral'", TextView.class);
    target.tvHandNum = Utils.findRequiredViewAsType(source, R.id.tv_handNum, "field 'tvHandNum'", TextView.class);
    target.tvRecommendNum = Utils.findRequiredViewAsType(source, R.id.tv_recommendNum, "field 'tvRecommendNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_saving, "field 'tvGoSaving' and method 'onClick'");
    target.tvGoSaving = Utils.castView(view, R.id.tv_go_saving, "field 'tvGoSaving'", TextView.class);
    tvGoSavingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.flUpgradeTarget = Utils.findRequiredViewAsType(source, R.id.fl_upgrade_target, "field 'flUpgradeTarget'", FrameLayout.class);
    target.tvMoreHierarchy = Utils.findRequiredViewAsType(source, R.id.tv_more_hierarchy, "field 'tvMoreHierarchy'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The header background view is bound last. The scroll listener in initViews later sets its
    // background alpha.
    target.llHeadGg = Utils.findRequiredViewAsType(source, R.id.ll_head_bg, "field 'llHeadGg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountLevelActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views. Any later use of them in
    // the activity would hit null.
    target.ivBack = null;
    target.tvAccount = null;
    target.tvMyLevel = null;
    target.tvRatio = null;
    target.tvNetWorth = null;
    target.tvGold = null;
    target.tvSilver = null;
    target.tvUpgradeTarget = null;
    target.tvLin1 = null;
    target.llUpgradeTarget = null;
    target.tvMoreLevels = null;
    target.tvLin2 = null;
    target.llMoreLevels = null;
    target.tvNextLevel = null;
    target.tvGold1 = null;
    target.tvSilver1 = null;
    target.tvNeedIntegral = null;
    target.tvHandNum = null;
    target.tvRecommendNum = null;
    target.tvGoSaving = null;
    target.flUpgradeTarget = null;
    target.tvMoreHierarchy = null;
    target.mScrollView = null;
    target.refreshLayout = null;
    target.llHeadGg = null;

    // Removing the listeners stops the views from keeping references to the target through the
    // listener objects. Each field is nulled after its view is detached.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llUpgradeTargetView.setOnClickListener(null);
    llUpgradeTargetView = null;
    llMoreLevelsView.setOnClickListener(null);
    llMoreLevelsView = null;
    tvGoSavingView.setOnClickListener(null);
    tvGoSavingView = null;
  }
}
