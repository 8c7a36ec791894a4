/*
 * Connects a fragment's already-inflated layout to the fragment. The constructor looks up each
 * required child view by resource id, checks it against the expected widget type and stores it in
 * a field of the fragment. It also attaches listeners that forward taps to the fragment's single
 * onClick(View) handler, and one checkbox's checked changes to changeShowMoney(boolean). Every
 * view that receives a listener is also kept in a private field here, because unbind() clears the
 * fragment's fields before it detaches those listeners and needs its own references. The
 * constructor must run once the layout exists, and unbind() may succeed only once; a second call
 * throws.
 */
package com.stone.secure.module.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates the binding can hold it and release every
 * view reference and listener through one unbind() call.
 */
public class MyNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind() sets it to null and treats that null as the marker that the
   * bindings are already cleared.
   */
  private MyNewFragment target;

  /**
   * Each ...ClickView field holds the same view object that was also stored in the fragment. In
   * this class it is used only by unbind(), which still needs to reach the view to remove its
   * listener after the fragment's field has been nulled.
   */
  private View imgAvatarClickView;
  private View ivCertificationClickView;
  private View tvChangeAccountClickView;
  private View tvMyMoneyClickView;
  private View checkboxShowMomeyClickView;
  private View tvMyIntegralClickView;
  private View tvAccountMoneyClickView;
  private View tvIthdrawMoneyRealClickView;
  private View tvDepositRealClickView;
  private View tvMyRedPackageClickView;
  private View tvMyCouponClickView;
  private View tvMyRewardsClickView;
  private View tvAccountManagementClickView;
  private View tvMoneyManagementClickView;
  private View tvInvitationRewardClickView;
  private View tvUtilitiesClickView;
  private View tvSystemSettingsClickView;
  private View ivMsgClickView;
  private View iv24ServiceClickView;
  private View rlAccountGradeClickView;
  private View tvOpenAccountClickView;
  private View tvLoginClickView;
  private View tvAboutUsClickView;
  private View tvPrivacyPolicyClickView;
  private View tvAgreementClickView;
  private View tvDepositDemoClickView;
  private View tvAuthenClickView;
  private View imgCloseClickView;
  private View tv24ServiceClickView;
  private View tvDwRecordClickView;

  /**
   * source must be the root of the inflated layout containing every id below, because all lookups
   * are done in it. The constructor makes one pass over the ids in a fixed order. The first
   * missing or wrongly typed view aborts it with an exception, leaving the fields and listeners
   * set before that point in place.
   */
  public MyNewFragment_ViewBinding(final MyNewFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is fetched once as a plain View, then cast for
    // the fragment field and also kept for the listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source. The
    // description string is used only to build that error message, naming both the field and the
    // handler that needed the view.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
    // castView checks the found view against ImageView and throws if the layout declares an
    // unrelated widget under this id. Changing a widget type in the layout therefore requires a
    // matching change to the fragment's field type.
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick, so a quick
    // double tap normally reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view forwards to the same onClick(View) and passes the tapped view. The
        // fragment has to tell the controls apart, for example by checking whether clicked.getId()
        // equals R.id.img_avatar.
        target.onClick(clicked);
      }
    });
    // Views that need only a field and no listener use findRequiredViewAsType. It combines the
    // lookup and the type check in one call and throws on a missing id in the same way.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_certification, "field 'ivCertification' and method 'onClick'");
    target.ivCertification = Utils.castView(view, R.id.iv_certification, "field 'ivCertification'", ImageView.class);
    ivCertificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvRequiredPoints = Utils.findRequiredViewAsType(source, R.id.tv_requiredPoints, "field 'tvRequiredPoints'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_account, "field 'tvChangeAccount' and method 'onClick'");
    target.tvChangeAccount = Utils.castView(view, R.id.tv_change_account, "field 'tvChangeAccount'", TextView.class);
    tvChangeAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_userInfo, "field 'rlUserInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_my_money, "field 'tvMyMoney' and method 'onClick'");
    target.tvMyMoney = Utils.castView(view, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    tvMyMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The checkbox is bound to changeShowMoney rather than onClick. It gets no debouncing, since
    // it reacts to the checked state and not to taps.
    view = Utils.findRequiredView(source, R.id.checkbox_show_momey, "field 'checkboxShowMomey' and method 'changeShowMoney'");
    target.checkboxShowMomey = Utils.castView(view, R.id.checkbox_show_momey, "field 'checkboxShowMomey'", CheckBox.class);
    // Stored like the click views, but unbind() must cast it back to CompoundButton to remove this
    // listener. Clearing a click listener would leave the checked-change listener attached.
    checkboxShowMomeyClickView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only the new checked value is forwarded, not the button. Android calls this listener on
        // any change of state, including a setChecked call made from code. So changeShowMoney also
        // runs when the fragment toggles the box itself, but not when setChecked repeats the
        // current value.
        target.changeShowMoney(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_integral, "field 'tvMyIntegral' and method 'onClick'");
    target.tvMyIntegral = Utils.castView(view, R.id.tv_my_integral, "field 'tvMyIntegral'", TextView.class);
    tvMyIntegralClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_money, "field 'tvAccountMoney' and method 'onClick'");
    target.tvAccountMoney = Utils.castView(view, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    tvAccountMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvIntegralInfo = Utils.findRequiredViewAsType(source, R.id.tv_integral_info, "field 'tvIntegralInfo'", TextView.class);
    // Listener blocks follow the order of the ...ClickView fields. Adding a clickable control
    // means adding a field, a block here and a matching detach in unbind(); without the detach,
    // the listener stays on the view after unbind().
    view = Utils.findRequiredView(source, R.id.tv_ithdraw_money_real, "field 'tvIthdrawMoneyReal' and method 'onClick'");
    target.tvIthdrawMoneyReal = Utils.castView(view, R.id.tv_ithdraw_money_real, "field 'tvIthdrawMoneyReal'", TextView.class);
    tvIthdrawMoneyRealClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deposit_real, "field 'tvDepositReal' and method 'onClick'");
    target.tvDepositReal = Utils.castView(view, R.id.tv_deposit_real, "field 'tvDepositReal'", TextView.class);
    tvDepositRealClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlVipmode = Utils.findRequiredViewAsType(source, R.id.rl_vipmode, "field 'rlVipmode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_my_redPackage, "field 'tvMyRedPackage' and method 'onClick'");
    target.tvMyRedPackage = Utils.castView(view, R.id.tv_my_redPackage, "field 'tvMyRedPackage'", TextView.class);
    tvMyRedPackageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_coupon, "field 'tvMyCoupon' and method 'onClick'");
    target.tvMyCoupon = Utils.castView(view, R.id.tv_my_coupon, "field 'tvMyCoupon'", TextView.class);
    tvMyCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_rewards, "field 'tvMyRewards' and method 'onClick'");
    target.tvMyRewards = Utils.castView(view, R.id.tv_my_rewards, "field 'tvMyRewards'", TextView.class);
    tvMyRewardsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_management, "field 'tvAccountManagement' and method 'onClick'");
    target.tvAccountManagement = Utils.castView(view, R.id.tv_account_management, "field 'tvAccountManagement'", TextView.class);
    tvAccountManagementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_management, "field 'tvMoneyManagement' and method 'onClick'");
    target.tvMoneyManagement = Utils.castView(view, R.id.tv_money_management, "field 'tvMoneyManagement'", TextView.class);
    tvMoneyManagementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation_reward, "field 'tvInvitationReward' and method 'onClick'");
    target.tvInvitationReward = Utils.castView(view, R.id.tv_invitation_reward, "field 'tvInvitationReward'", TextView.class);
    tvInvitationRewardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_utilities, "field 'tvUtilities' and method 'onClick'");
    target.tvUtilities = Utils.castView(view, R.id.tv_utilities, "field 'tvUtilities'", TextView.class);
    tvUtilitiesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_settings, "field 'tvSystemSettings' and method 'onClick'");
    target.tvSystemSettings = Utils.castView(view, R.id.tv_system_settings, "field 'tvSystemSettings'", TextView.class);
    tvSystemSettingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onClick'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_24Service, "field 'iv24Service' and method 'onClick'");
    target.iv24Service = Utils.castView(view, R.id.iv_24Service, "field 'iv24Service'", ImageView.class);
    iv24ServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // rlTop gets a field only, while the neighbouring rlAccountGrade, also a RelativeLayout, is
    // wired to onClick. A layout container can be a click target just like a text or image view.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_account_grade, "field 'rlAccountGrade' and method 'onClick'");
    target.rlAccountGrade = Utils.castView(view, R.id.rl_account_grade, "field 'rlAccountGrade'", RelativeLayout.class);
    rlAccountGradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvUnLogin = Utils.findRequiredViewAsType(source, R.id.tv_unLogin, "field 'tvUnLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_account, "field 'tvOpenAccount' and method 'onClick'");
    target.tvOpenAccount = Utils.castView(view, R.id.tv_open_account, "field 'tvOpenAccount'", TextView.class);
    tvOpenAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs' and method 'onClick'");
    target.tvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    tvAboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onClick'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // llUnLogin and the views just after it get no listener from the binding, so any behaviour
    // they have comes from the fragment using its fields.
    target.llUnLogin = Utils.findRequiredViewAsType(source, R.id.ll_unLogin, "field 'llUnLogin'", LinearLayout.class);
    target.ivZsBg = Utils.findRequiredViewAsType(source, R.id.iv_zs_bg, "field 'ivZsBg'", ImageView.class);
    target.ivZs = Utils.findRequiredViewAsType(source, R.id.iv_zs, "field 'ivZs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_deposit_demo, "field 'tvDepositDemo' and method 'onClick'");
    target.tvDepositDemo = Utils.castView(view, R.id.tv_deposit_demo, "field 'tvDepositDemo'", TextView.class);
    tvDepositDemoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llBtnZs = Utils.findRequiredViewAsType(source, R.id.ll_btn_zs, "field 'llBtnZs'", LinearLayout.class);
    target.llCardBg = Utils.findRequiredViewAsType(source, R.id.ll_card_bg, "field 'llCardBg'", LinearLayout.class);
    // The resource id here is named ivLeftIcon in camelCase, unlike the underscore ids around it.
    // R.id references are resolved when compiling, so a renamed id breaks the build. An id that
    // exists but is absent from this particular layout fails only at run time.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_authen, "field 'tvAuthen' and method 'onClick'");
    target.tvAuthen = Utils.castView(view, R.id.tv_authen, "field 'tvAuthen'", TextView.class);
    tvAuthenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivIntegralNew = Utils.findRequiredViewAsType(source, R.id.iv_integral_new, "field 'ivIntegralNew'", ImageView.class);
    target.llIdentityAuthen = Utils.findRequiredViewAsType(source, R.id.ll_identity_authen, "field 'llIdentityAuthen'", ConstraintLayout.class);
    // The field is mScrollView while the layout id is nestedScrollView; the two need not match.
    // The description string uses the field name, so an error points at the Java side.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mScrollView'", NestedScrollView.class);
    // SmartRefreshLayout is a library widget; castView checks it like any platform view, so the
    // layout must declare that class or a subclass under this id.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.ivRewardsNew = Utils.findRequiredViewAsType(source, R.id.iv_rewards_new, "field 'ivRewardsNew'", ImageView.class);
    target.ivAccountNew = Utils.findRequiredViewAsType(source, R.id.iv_account_new, "field 'ivAccountNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_24Service, "field 'tv24Service' and method 'onClick'");
    target.tv24Service = Utils.castView(view, R.id.tv_24Service, "field 'tv24Service'", TextView.class);
    tv24ServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Last binding in the pass. Because each lookup throws rather than returning null, every field
    // cleared in unbind() holds a non-null view once the constructor returns.
    view = Utils.findRequiredView(source, R.id.tv_dw_record, "field 'tvDwRecord' and method 'onClick'");
    target.tvDwRecord = Utils.castView(view, R.id.tv_dw_record, "field 'tvDwRecord'", TextView.class);
    tvDwRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears the bindings in three steps: detect a repeat call, drop the fragment's view fields,
   * then detach and forget each listener-holding view.
   */
  @Override
  public void unbind() {
    // Read into a local first, because this.target is set to null before the fragment's fields are
    // cleared.
    MyNewFragment target = this.target;
    // A second unbind() finds target null and throws at once. Otherwise it would fail later on the
    // already-null ...ClickView fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the field resets marks the binding as used even if a later step throws.
    this.target = null;

    // Nulling the fragment's fields keeps it from holding views after unbind(). Any later use of a
    // field such as tvName in the fragment then throws NullPointerException instead of touching a
    // stale layout.
    target.imgAvatar = null;
    target.tvName = null;
    target.ivCertification = null;
    target.tvLevel = null;
    target.tvRequiredPoints = null;
    target.progressBar = null;
    target.tvAccount = null;
    target.tvChangeAccount = null;
    target.rlUserInfo = null;
    target.tvMyMoney = null;
    target.checkboxShowMomey = null;
    target.tvMyIntegral = null;
    target.tvAccountMoney = null;
    target.tvIntegral = null;
    target.tvIntegralInfo = null;
    target.tvIthdrawMoneyReal = null;
    target.tvDepositReal = null;
    target.rlVipmode = null;
    target.tvMyRedPackage = null;
    target.tvMyCoupon = null;
    target.tvMyRewards = null;
    target.tvAccountManagement = null;
    target.tvMoneyManagement = null;
    target.tvInvitationReward = null;
    target.tvUtilities = null;
    target.tvSystemSettings = null;
    target.ivMsg = null;
    target.iv24Service = null;
    target.rlTop = null;
    target.rlAccountGrade = null;
    target.ivLogo = null;
    target.tvUnLogin = null;
    target.tvOpenAccount = null;
    target.tvLogin = null;
    target.tvAboutUs = null;
    target.tvPrivacyPolicy = null;
    target.tvAgreement = null;
    target.llUnLogin = null;
    target.ivZsBg = null;
    target.ivZs = null;
    target.tvDepositDemo = null;
    target.llBtnZs = null;
    target.llCardBg = null;
    target.ivLeftIcon = null;
    target.tvAuthen = null;
    target.imgClose = null;
    target.ivIntegralNew = null;
    target.llIdentityAuthen = null;
    target.mScrollView = null;
    target.refreshlayout = null;
    target.ivRewardsNew = null;
    target.ivAccountNew = null;
    target.tv24Service = null;
    target.tvDwRecord = null;

    // The anonymous listeners captured the constructor's target parameter, not this.target, so
    // nulling the field above does not cut them off. Removing each listener is what stops a view
    // from referencing the fragment and calling onClick after unbind().
    imgAvatarClickView.setOnClickListener(null);
    imgAvatarClickView = null;
    ivCertificationClickView.setOnClickListener(null);
    ivCertificationClickView = null;
    tvChangeAccountClickView.setOnClickListener(null);
    tvChangeAccountClickView = null;
    tvMyMoneyClickView.setOnClickListener(null);
    tvMyMoneyClickView = null;
    ((CompoundButton) checkboxShowMomeyClickView).setOnCheckedChangeListener(null);
    checkboxShowMomeyClickView = null;
    tvMyIntegralClickView.setOnClickListener(null);
    tvMyIntegralClickView = null;
    tvAccountMoneyClickView.setOnClickListener(null);
    tvAccountMoneyClickView = null;
    tvIthdrawMoneyRealClickView.setOnClickListener(null);
    tvIthdrawMoneyRealClickView = null;
    tvDepositRealClickView.setOnClickListener(null);
    tvDepositRealClickView = null;
    tvMyRedPackageClickView.setOnClickListener(null);
    tvMyRedPackageClickView = null;
    tvMyCouponClickView.setOnClickListener(null);
    tvMyCouponClickView = null;
    tvMyRewardsClickView.setOnClickListener(null);
    tvMyRewardsClickView = null;
    tvAccountManagementClickView.setOnClickListener(null);
    tvAccountManagementClickView = null;
    tvMoneyManagementClickView.setOnClickListener(null);
    tvMoneyManagementClickView = null;
    tvInvitationRewardClickView.setOnClickListener(null);
    tvInvitationRewardClickView = null;
    tvUtilitiesClickView.setOnClickListener(null);
    tvUtilitiesClickView = null;
    tvSystemSettingsClickView.setOnClickListener(null);
    tvSystemSettingsClickView = null;
    ivMsgClickView.setOnClickListener(null);
    ivMsgClickView = null;
    iv24ServiceClickView.setOnClickListener(null);
    iv24ServiceClickView = null;
    rlAccountGradeClickView.setOnClickListener(null);
    rlAccountGradeClickView = null;
    tvOpenAccountClickView.setOnClickListener(null);
    tvOpenAccountClickView = null;
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
    tvAboutUsClickView.setOnClickListener(null);
    tvAboutUsClickView = null;
    tvPrivacyPolicyClickView.setOnClickListener(null);
    tvPrivacyPolicyClickView = null;
    tvAgreementClickView.setOnClickListener(null);
    tvAgreementClickView = null;
    tvDepositDemoClickView.setOnClickListener(null);
    tvDepositDemoClickView = null;
    tvAuthenClickView.setOnClickListener(null);
    tvAuthenClickView = null;
    imgCloseClickView.setOnClickListener(null);
    imgCloseClickView = null;
    tv24ServiceClickView.setOnClickListener(null);
    tv24ServiceClickView = null;
    // After the last reset this binding holds no views and no fragment. It cannot be reused:
    // binding again needs a new constructor call.
    tvDwRecordClickView.setOnClickListener(null);
    tvDwRecordClickView = null;
  }
}
