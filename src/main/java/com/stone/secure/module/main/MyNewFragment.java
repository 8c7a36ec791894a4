/*
 * Drives the personal-center screen: an account card whose layout changes for guest, demo and real
 * sessions, plus a grid of entries that each open a page. initData starts requests for the
 * unread-message flag, points and level, the user profile and the demo draw chance. It runs on
 * each resume, on pull-to-refresh and on a login event, and the request callbacks write straight
 * into the bound views. Many taps pass through toOpenReal, which hands the target intent to
 * ExchangeAccountHelper; the fragment starts that intent only from the helper's success callback.
 * The balance is masked or shown according to isDisplay, which the checkbox keeps in sync with
 * GlobalDBManager, and EventBus delivery is active only between onViewCreated and onDestroyView.
 */
package com.stone.secure.module.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.base.callback.OnChangeAccountInterface;
import com.stone.secure.bean.AccountMSG;
import com.stone.secure.bean.NoticeBean;
import com.stone.secure.bean.socket.LoginResultEntity;
import com.stone.secure.database.manager.GlobalDBManager;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.LoginOutEvent;
import com.stone.secure.event.LoginSuccessEvent;
import com.stone.secure.event.UnReadMessageEvent;
import com.stone.secure.event.coupon.CouponPointEvent;
import com.stone.secure.module.dialog.xsdialog.SimpleMsgDialog;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.dialog.xsdialog.callback.OnBaseDialogCallback;
import com.stone.secure.module.helper.PayHelper;
import com.stone.secure.module.helper.UserCertificationHelper;
import com.stone.secure.module.login.helper.ExchangeAccountConfig;
import com.stone.secure.module.login.helper.ExchangeAccountHelper;
import com.stone.secure.module.login.helper.JVerificationHelper;
import com.stone.secure.module.login.open.DemoRegisterActivity;
import com.stone.secure.module.login.open.RealRegisterActivity;
import com.stone.secure.module.me.AboutUsActivity;
import com.stone.secure.module.me.FundManageActivity;
import com.stone.secure.module.me.SettingActivity;
import com.stone.secure.module.me.account.AccountLevelActivity;
import com.stone.secure.module.me.account.AccountManageActivity;
import com.stone.secure.module.me.account.BankInfoActivity;
import com.stone.secure.module.me.coupon.DailyCouponActivity;
import com.stone.secure.module.me.coupon.MyCouponActivity;
import com.stone.secure.module.me.integral.MyIntegralActivity;
import com.stone.secure.module.me.integral.bean.IntegralResult;
import com.stone.secure.module.me.message.MessageTypeActivity;
import com.stone.secure.module.me.pay.SimulatorSubmitActivity;
import com.stone.secure.module.me.reward.BonusActivity;
import com.stone.secure.module.me.tool.SmallToolsActivity;
import com.stone.secure.module.me.verify.UserAuthActivity;
import com.stone.secure.module.me.withdraw.RecordListActivity;
import com.stone.secure.module.me.withdraw.WithdrawMoneyNextActivity;
import com.stone.secure.module.trade.MoreAccountFlowActivity;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.XACommonObjCallback;
import com.stone.secure.net.rxnet.result.DrawChanceResult;
import com.stone.secure.net.rxnet.result.UserOtherInfoResult;
import com.stone.secure.net.rxnet.result.ZZJZResult;
import com.stone.secure.utils.ActivityUtil;
import com.stone.secure.utils.AppSettingUtil;
import com.stone.secure.utils.CompileManger;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.utils.StatusBarUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.utils.winutil.LogUtil;
import com.stone.secure.utils.winutil.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnChangeAccountInterface because toOpenReal passes this fragment into
 * ExchangeAccountHelper.init, which can then call changeAccount back.
 */
public class MyNewFragment extends BaseFragment implements OnChangeAccountInterface {

    /**
     * Its checked state mirrors isDisplay. Tapping the balance text also toggles it through
     * setChecked, which in turn fires changeShowMoney.
     */
    @BindView(R.id.checkbox_show_momey)
    CheckBox checkboxShowMomey;
    /**
     * Shows available points against the required points of the second level entry. It is reset to
     * 0 on logout.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * The background alpha of this bar follows the scroll offset; see initListener.
     */
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_account_grade)
    RelativeLayout rlAccountGrade;
    /**
     * The account, integral and rewards new-dots are shown from the UserManager flags in loadData.
     * On first tap each dot is hidden and its flag is cleared.
     */
    @BindView(R.id.iv_account_new)
    ImageView ivAccountNew;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    /**
     * Load-more is off. Pull-to-refresh reruns initData and getZZJZ, and the points, message and
     * profile callbacks each call finishRefresh.
     */
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.ll_card_bg)
    LinearLayout llCardBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dw_record)
    TextView tvDwRecord;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.rl_userInfo)
    RelativeLayout rlUserInfo;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_change_account)
    TextView tvChangeAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    /**
     * This container is visible only in the real-account layout and is hidden for demo and guest
     * sessions.
     */
    @BindView(R.id.ll_btn_zs)
    LinearLayout llBtnZs;
    @BindView(R.id.tv_ithdraw_money_real)
    TextView tvIthdrawMoneyReal;
    @BindView(R.id.ll_unLogin)
    LinearLayout llUnLogin;
    @BindView(R.id.tv_authen)
    TextView tvAuthen;
    @BindView(R.id.rl_vipmode)
    RelativeLayout rlVipmode;
    /**
     * Visible only in the demo layout; it opens the simulated deposit flow.
     */
    @BindView(R.id.tv_deposit_demo)
    TextView tvDepositDemo;
    @BindView(R.id.tv_deposit_real)
    TextView tvDepositReal;
    @BindView(R.id.tv_open_account)
    TextView tvOpenAccount;
    @BindView(R.id.tv_my_coupon)
    TextView tvMyCoupon;
    @BindView(R.id.tv_my_redPackage)
    TextView tvMyRedPackage;
    @BindView(R.id.tv_my_rewards)
    TextView tvMyRewards;
    @BindView(R.id.iv_rewards_new)
    ImageView ivRewardsNew;
    @BindView(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @BindView(R.id.iv_integral_new)
    ImageView ivIntegralNew;
    @BindView(R.id.tv_invitation_reward)
    TextView tvInvitationReward;
    @BindView(R.id.tv_utilities)
    TextView tvUtilities;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tv_system_settings)
    TextView tvSystemSettings;
    @BindView(R.id.tv_unLogin)
    TextView tvUnLogin;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * The verification banner is hidden for guests and demo sessions. For real sessions it is
     * shown only while the profile reports no basic authentication and approval mode is off;
     * img_close hides it until the next profile success.
     */
    @BindView(R.id.ll_identity_authen)
    ConstraintLayout llIdentityAuthen;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.iv_certification)
    ImageView ivCertification;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_integral_info)
    TextView tvIntegralInfo;
    @BindView(R.id.tv_money_management)
    TextView tvMoneyManagement;
    @BindView(R.id.tv_account_management)
    TextView tvAccountManagement;
    @BindView(R.id.tv_requiredPoints)
    TextView tvRequiredPoints;
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_24Service)
    TextView tv24Service;
    @BindView(R.id.iv_24Service)
    ImageView iv24Service;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_zs)
    ImageView ivZs;
    @BindView(R.id.iv_zs_bg)
    ImageView ivZsBg;
    /**
     * Preference file read before opening the simulated deposit page. Its keys are today's date
     * followed by the demo account.
     */
    private SPUtils mSPUtils;

    /**
     * Defaults to false, so setMoneyText in initView masks the balance unless changeShowMoney has
     * already run.
     */
    private boolean isDisplay;

    //个人信息列表  只是用中转用的  每次使用的时候只用赋值就行  否则数据会叠加
    private ArrayList<CharSequence> mListData = new ArrayList<>();

    /**
     * Host activity captured in initView. It stays null before that, so the click handlers and
     * helpers that use it rely on initView having run.
     */
    private FragmentActivity context;

    /**
     * Filled by getZZJZ. It stays empty until that request succeeds, and while it is empty the
     * invitation tap re-requests the link instead of opening a page.
     */
    private String shareLink = "";
    /**
     * Copy of the last profile's basic-authentication flag. The certification icon opens the
     * dialog only while this is false.
     */
    private boolean isBasicAuthentication = false;

    @Override
    protected int getLayoutId() {
        // BaseFragment inflates this layout, so every ButterKnife id bound above must exist in it.
        return R.layout.layout_my_new;
    }

    @Override
    public String getScreenName() {
        return "我的";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * One-time view setup: it caches the activity and preferences, may prompt for notifications,
     * draws the masked balance, wires scrolling and refresh, and loads the invite link once.
     */
    @Override
    protected void initView() {
        // Must run first, because mSPUtils below and the click lambdas depend on context.
        context = getActivity();
        mSPUtils = new SPUtils(context, "sp_simulator_deposit");
        // The prompt appears only while the stored first-time flag is still true; see
        // showNotification.
        showNotification();
        setMoneyText();
        initListener();
        // 模拟账户每日领券
        mView.findViewById(R.id.tv_daily_coupon).setOnClickListener(v -> startActivity(new Intent(context, DailyCouponActivity.class)));
        getZZJZ();
        // Only the pull-down gesture triggers a refresh.
        refreshlayout.setEnableLoadmore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // initData refreshes the account data but not the invite link, so getZZJZ is
                // called here as well.
                initData();
                getZZJZ();
            }
        });
    }

    /**
     * Syncs the card layout with LoginState and the new-dots with the UserManager flags. It is
     * called from initData, so it reruns on every resume, refresh and login.
     */
    @Override
    protected void loadData() {
        super.loadData();
        // Guest and user-logged-in are checked separately; if neither holds, the card keeps its
        // previous layout. The daily-coupon entry below is visible only for demo sessions while
        // the stored DAILY_COUPON_ACTIVE flag is true, which is also the default when the flag is
        // unset.
        if (LoginState.instance().isGuest()) {
            // 没有登录
            setLoginOutStatusView();
        } else if (LoginState.instance().isUserLogin()) {
            // 已经登录
            setLoginStatusView();
        }
        // 每日领券只对模拟账户开放，活动到期后（daily_coupon_active 为 false）不再显示
        mView.findViewById(R.id.tv_daily_coupon).setVisibility(LoginState.instance().isDemo()
                && new SPUtils(context, "xsjy").getBoolean(SPUtils.Key.DAILY_COUPON_ACTIVE, true) ? View.VISIBLE : View.GONE);
        //积分
        if (UserManager.instance().isIntegralNew()) {
            // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not move
            // when the dot toggles.
            ivIntegralNew.setVisibility(View.VISIBLE);
        } else {
            ivIntegralNew.setVisibility(View.INVISIBLE);
        }
        //奖励
        if (UserManager.instance().isRewardsNew()) {
            ivRewardsNew.setVisibility(View.VISIBLE);
        } else {
            ivRewardsNew.setVisibility(View.INVISIBLE);
        }
        //账户
        if (UserManager.instance().isAccountNew()) {
            ivAccountNew.setVisibility(View.VISIBLE);
        } else {
            ivAccountNew.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView. Events posted while the view is
        // destroyed therefore do not reach this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Every resume refreshes everything, for example on returning from a page opened by a tap
        // here.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated. EventBus throws if the same subscriber is
        // registered twice, so this call must not be skipped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the tab becomes visible, and re-applies the dark status-bar mode each
        // time.
        if (!hidden) {
            StatusBarUtil.darkMode(getActivity(), true);
        }
    }

    @OnCheckedChanged(R.id.checkbox_show_momey)
    public void changeShowMoney(boolean ischecked) {
        // Runs both for user taps and for the programmatic setChecked from the balance text. It
        // persists the choice, then redraws the balance with the new flag.
        isDisplay = ischecked;
        GlobalDBManager.getInstance().writeDisplayAmount(ischecked);
        setMoneyText();
    }

    /**
     * A single dispatcher for every listed id; an id missing from this list never reaches the
     * switch.
     */
    @OnClick({R.id.tv_about_us, R.id.tv_agreement, R.id.tv_privacy_policy, R.id.tv_open_account, R.id.tv_system_settings, R.id.tv_change_account, R.id.tv_authen, R.id.img_close, R.id.iv_certification, R.id.tv_my_coupon,
            R.id.tv_my_redPackage, R.id.tv_my_rewards, R.id.tv_my_money, R.id.tv_invitation_reward, R.id.tv_utilities, R.id.tv_dw_record, R.id.tv_ithdraw_money_real,
            R.id.tv_deposit_demo, R.id.tv_deposit_real, R.id.iv_msg, R.id.tv_login, R.id.tv_account_money, R.id.tv_my_integral, R.id.img_avatar, R.id.rl_account_grade, R.id.tv_money_management, R.id.tv_account_management, R.id.tv_24Service, R.id.iv_24Service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_account:
                // A null intent with type 2 asks the helper to switch accounts. onExchangeSuccess
                // then opens nothing, because the intent is null.
                toOpenReal(null, 2, 0);
                break;
            case R.id.tv_login:
                JVerificationHelper.get().loginAuth(getActivity());
                break;
            case R.id.tv_ithdraw_money_real:
                EventCountUtil.sendEvent("我的", "取款");
                goToWithdrawalPage();
                break;
            case R.id.tv_utilities:
                ActivityUtil.startActivity(this, SmallToolsActivity.class);
                break;
            case R.id.tv_invitation_reward:
                // An empty link means getZZJZ has not succeeded yet. This tap only fires a new
                // request, and the user must tap again after it lands.
                if (!shareLink.isEmpty()) {
                    toOpenReal(MyWebViewActivity.getWebActivity(getContext(), "邀请奖励", shareLink, ""), 0, 1);
                } else {
                    getZZJZ();
                }
                break;
            case R.id.tv_dw_record:
                RecordListActivity.startRecordActivity(getActivity(), 0);
                break;
            case R.id.rl_account_grade:
                // Every page-opening call to toOpenReal here passes the pair 0, 1; only the
                // account switch differs. The page is started from onExchangeSuccess.
                toOpenReal(new Intent(getActivity(), AccountLevelActivity.class), 0, 1);
                break;

            case R.id.tv_my_money:
                // mListData is a shared field, so it must be cleared first; otherwise the three
                // titles would be appended again on every tap.
                mListData.clear();
                mListData.add("历史盈亏");
                mListData.add("资金流水");
                mListData.add("资产明细");
                Intent intent = new Intent(getActivity(), MoreAccountFlowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putCharSequenceArrayList("trade_more", mListData);
                // Opens the flow page at index 2, the third title added above.
                bundle.putInt("trade_more_position", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_my_rewards:
                // The dot is hidden and its flag cleared before navigating, so it stays hidden
                // even if the account check does not open the page.
                ivRewardsNew.setVisibility(View.INVISIBLE);
                UserManager.instance().putRewardsNew(false);
                toOpenReal(new Intent(getActivity(), BonusActivity.class), 0, 1);
                break;
            case R.id.tv_my_redPackage:
                // If the activity-center URL has not been loaded, the settings are re-requested
                // and the tap ends. A later tap opens the page once the URL is present.
                if (TextUtils.isEmpty(AppSettingUtil.getInstance().get().ActivityCenter)) {
                    showToast("正在获取...");
                    RxHttpManager.getAllSetting();
                    return;
                }
                toOpenReal(MyWebViewActivity.getRedPacketIntent(getActivity(), AppSettingUtil.getInstance().get().ActivityCenter, "我的"), 0, 1);
                break;
            case R.id.tv_my_coupon:
                toOpenReal(MyCouponActivity.getIntent(getActivity(), 0), 0, 1);
                break;
            case R.id.iv_msg:
                MessageTypeActivity.startActivityToSelf(mFragmentActivity);
                break;
            case R.id.tv_deposit_demo:
                EventCountUtil.sendEvent("我的", "存款");
                // The key is today's date followed by the demo account, or the date alone when
                // there is none. If the key already exists, a reminder dialog is shown instead of
                // the deposit form; for example, date D and account A check the key DA.
                if (mSPUtils.contains(DateUtil.getNowDate() + (UserManager.instance().getDemoAccount() != null ? UserManager.instance().getDemoAccount() : ""))) {
                    ShowDialogUtil.showNoLeftButtonDialog(context, getString(R.string.deposit_reminder), getString(R.string.deposit_waring), new XsjyNewDialog.OnDialogClickListener() {
                        // Only the right button reacts, by dismissing the dialog; the left and
                        // centre callbacks are empty.
                        @Override
                        public void onRightClickListener(View view, Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onLeftClickListener(View view, Dialog dialog) {

                        }

                        @Override
                        public void onCenterClickListener(View view, Dialog dialog) {

                        }
                    });
                } else {
                    startActivity(new Intent(context, SimulatorSubmitActivity.class));
                }
                break;
            case R.id.tv_money_management:
                toOpenReal(new Intent(getActivity(), FundManageActivity.class), 0, 1);
                break;
            case R.id.tv_deposit_real:
                EventCountUtil.sendEvent("我的", "存款");
                // PayHelper starts the payment flow, and a button-click behaviour is then reported
                // whatever that flow does.
                PayHelper.goToPay(getContext());
                RxHttpManager.sendUserBehavior("BUTTON_CLICK");
                break;
            case R.id.tv_open_account:
                EventCountUtil.sendEvent("我的", "立即开户按钮");
                // In approval mode the open-account button leads to demo registration rather than
                // real registration.
                if (CompileManger.getInstance().isApprovalMode()) {
                    DemoRegisterActivity.startActivity("我的", context);
                } else {
                    RealRegisterActivity.startActivity("我的", context);
                }
                break;
            case R.id.tv_system_settings:
                startActivity(new Intent(mFragmentActivity, SettingActivity.class));
                // Guests open settings without a timestamp write. Other sessions save the entry
                // time under email_subscribe_remind_date in the xsjy preferences.
                if (!LoginState.instance().isGuest()) {
                    //记录进入设置页面的时间
                    SPUtils spUtils = new SPUtils(requireActivity(), "xsjy");
                    spUtils.putString("email_subscribe_remind_date", DateUtil.getNowTime2());
                }
                break;
            case R.id.tv_about_us:
                ActivityUtil.startActivity(this, AboutUsActivity.class);
                break;

            case R.id.tv_agreement:
                MyWebViewActivity.startMessageDeatial(context, "客户协议", Api.clientAgreement());
                break;
            case R.id.tv_privacy_policy:
                MyWebViewActivity.startMessageDeatial(context, "隐私条款", Api.getPrivacyUrl());
                break;
            case R.id.tv_authen:
                UserCertificationHelper.certificationDialog(getActivity());
                break;
            case R.id.img_close:
                // Hides the banner only for this view; getUserOtherInfo makes it visible again on
                // its next success if the account is still unverified outside approval mode.
                llIdentityAuthen.setVisibility(View.GONE);
                break;
            case R.id.iv_certification:
                // Opens the certification dialog only while the last profile reported no basic
                // authentication.
                if (!isBasicAuthentication) {
                    UserCertificationHelper.certificationDialog(getActivity());
                }
                break;
            case R.id.tv_my_integral:
                ivIntegralNew.setVisibility(View.INVISIBLE);
                UserManager.instance().putIntegralNew(false);
                toOpenReal(new Intent(getActivity(), MyIntegralActivity.class), 0, 1);
                break;
            case R.id.img_avatar:
            // Avatar and account-management share one path: clear the account dot, then open
            // AccountManageActivity through the account check.
            case R.id.tv_account_management:
                ivAccountNew.setVisibility(View.INVISIBLE);
                UserManager.instance().putAccountNew(false);
                toOpenReal(new Intent(getActivity(), AccountManageActivity.class), 0, 1);
                break;
            case R.id.tv_account_money:
                // Flips the checkbox, which fires changeShowMoney, so tapping the balance toggles
                // masking exactly as the checkbox does.
                checkboxShowMomey.setChecked(!isDisplay);
                break;
            case R.id.iv_24Service:
            case R.id.tv_24Service:
                SysUtil.handleCustomerService(getActivity());
                break;
        }
    }

    /**
     * Fades the top bar's white background in over the first 120 px of scroll. For example, y = 60
     * gives alpha 0.5 and setAlpha(127), y = 200 clamps to 255, and y <= 0 gives 0.
     */
    private void initListener() {
        // One drawable is reused for every scroll event; only its alpha changes.
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.white));
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView nestedScrollView, int x, int y, int i2, int i3) {
                float alpha;
                int saloop = y;
                if (saloop <= 0) {
                    //完全透明
                    alpha = 0f;
                } else {
                    //滚动 120 以内按比例渐变, 超过后完全不透明
                    if (saloop <= 120) {
                        alpha = ((float) y) / 120;
                    } else {
                        alpha = 1f;
                    }
                }
                //设置顶部栏背景透明度 (0-255)
                int saLoop1 = (int) (alpha * 255);
                colorDrawable.setAlpha(saLoop1);
                rlTop.setBackground(colorDrawable);
            }
        });
    }

    /**
     * Requests points and level only for real sessions that have a stored real account. Otherwise
     * nothing is requested, and this path never calls finishRefresh.
     */
    private void getIntegral() {
        String account = UserManager.instance().getRealAccount();
        if (LoginState.instance().isReal() && !TextUtils.isEmpty(account)) {
            RxHttpManager.getLevelIntegral(account, new XACommonObjCallback<IntegralResult>(IntegralResult.class) {
                @Override
                public void onSuccess(IntegralResult data) {
                    refreshlayout.finishRefresh();
                    // availablePoints is shown through getRmbStr, the same format used in the
                    // points-over-target text below.
                    tvIntegral.setText(NumUtil.getRmbStr(data.availablePoints));
                    if (data.account != null) {
                        // accountLevel is a string. It is shown as LV plus the value and parsed
                        // only to pick the badge: "5" is above 4 and gets the second background,
                        // "3" gets the plain one, and a non-numeric value throws, is logged, and
                        // leaves the background unchanged.
                        tvLevel.setText("LV" + data.account.accountLevel);
                        try {
                            if (Integer.parseInt(data.account.accountLevel) > 4) {
                                //VIP角标背景
                                tvLevel.setBackgroundResource(R.drawable.icon_leve_bg2);
                            } else {
                                //普通背景
                                tvLevel.setBackgroundResource(R.drawable.icon_leve_bg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Requires at least two list entries, because the entry at index 1 supplies
                    // the target. For example, 1500 available against 3000 required shows both
                    // numbers joined by a slash and half fills the bar; the int casts drop any
                    // fraction.
                    if (data.list != null && data.list.size() > 1) {
                        tvRequiredPoints.setText(NumUtil.getRmbStr(data.availablePoints) + "/" + NumUtil.getRmbStr(data.list.get(1).requiredPoints));
                        progressBar.setMax((int) data.list.get(1).requiredPoints);
                        progressBar.setProgress((int) data.availablePoints);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Stops the spinner on failure too; the points views keep their old values.
                    refreshlayout.finishRefresh();
                }
            });
        }
    }

    /**
     * 账号金额
     */
    public void setMoneyText() {
        // The balance comes from the socket login info cached in UserManager. If that info or its
        // Data part is missing, the "- -" placeholder is used.
        LoginResultEntity accountInfo = UserManager.instance().getSocketInfo();
        String money = "- -";
        if (accountInfo != null && accountInfo.Data != null) {
            money = NumUtil.format(accountInfo.Data.Balance);
        }
        // When hidden, the text becomes one asterisk more than the formatted length. So "- -" (3
        // characters) shows 4 asterisks, and a 7-character amount shows 8.
        if (isDisplay) {
            tvAccountMoney.setText("$" + money);
        } else {
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < money.length() + 1; i++) {
                str.append("*");
            }
            tvAccountMoney.setText(str.toString());
        }
    }

    /**
     * 登录成功
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent e) {
        // A type-1 login for which ExchangeAccountHelper reports a next page skips the refresh
        // here; every other login refreshes through initData. This subscriber has no thread mode,
        // so it runs on the posting thread.
        if (e.type == 1) {
            if (ExchangeAccountHelper.getInstance().isGoNextPage()) {
                return;
            }
        }
        initData();
    }

    private void initData() {
        // loadData sets the card layout first. The requests below are then started without waiting
        // for each other, and their callbacks later overwrite the name, avatar, level and
        // verification views.
        loadData();
        // Each of these requests returns at once for the wrong session kind: the draw chance is
        // fetched only for demo, points and profile only for real.
        getDemoDrawChance();
        //获取未读消息列表
        fetchIfExistNew();
        //获取积分
        getIntegral();
        //获取该用户信息
        getUserOtherInfo();
        // Redraws the balance from cached socket data right away, without waiting for any request.
        setMoneyText();
    }

    /**
     * 退出成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutEvent e) {
        // Resets the card, then posts CouponPointEvent with 1 and then 2, and an unread event of
        // 0. That last event also reaches onUnreadMessage here and resets the bell icon.
        setLoginOutStatusView();
        //清空优惠券数
        EventBus.getDefault().post(new CouponPointEvent(1));
        EventBus.getDefault().post(new CouponPointEvent(2));
        //未读信息重置 未读状态
        EventBus.getDefault().post(new UnReadMessageEvent(0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadMessage(UnReadMessageEvent unreadMessageEvent) {
        // Any count of one or more shows the red-dot bell; zero or a negative count shows the
        // plain bell.
        if (unreadMessageEvent.getNumber() >= 1) {
            //有
            ivMsg.setImageResource(R.mipmap.icon_top_red_xx);
        } else {
            //无
            ivMsg.setImageResource(R.mipmap.icon_top_xx);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawMessage(NoticeBean.PaymentMethodsBean bean) {
        // Only a WebView payment method leads into the withdrawal flow; null and other methods are
        // ignored here.
        if (bean != null) {
            //只处理网页方式
            if ("WebView".equals(bean.PaymentName)) {
                goToWithdrawalPage();
            }
        }
    }

    /**
     * 没有登录账号展示UI
     */
    private void setLoginOutStatusView() {
        // Integral, grade and record rows are made visible with empty texts, and the bar at 0, so
        // the guest card keeps the real layout's shape without its values.
        llUnLogin.setVisibility(View.VISIBLE);
        llIdentityAuthen.setVisibility(View.GONE);
        // the card as a guest has it at a fresh start: nothing of the account that left
        tvName.setText("");
        imgAvatar.setImageResource(R.mipmap.icon_me_zs_head);
        tvAccount.setText("");
        tvChangeAccount.setText("");
        tvChangeAccount.setBackground(null);
        // Both the real-only container and the demo deposit button are hidden for guests.
        llBtnZs.setVisibility(View.GONE);
        tvDepositDemo.setVisibility(View.GONE);
        llCardBg.setBackgroundResource(R.color.color_D2A765);
        ivZsBg.setBackground(null);
        ivZs.setImageDrawable(null);
        tvIntegralInfo.setVisibility(View.VISIBLE);
        tvIntegral.setVisibility(View.VISIBLE);
        tvIntegral.setText("");
        rlAccountGrade.setVisibility(View.VISIBLE);
        tvLevel.setText("");
        tvLevel.setBackground(null);
        tvRequiredPoints.setText("");
        progressBar.setProgress(0);
        tvDwRecord.setVisibility(View.VISIBLE);
        // Redraws the balance from whatever socket info UserManager still holds.
        setMoneyText();
    }

    /**
     * 登录账号展示UI
     */
    private void setLoginStatusView() {
        // Chooses the demo or real layout from LoginState. If neither holds, only the guest panel
        // is hidden and the greeting is set.
        llUnLogin.setVisibility(View.GONE);

        UserManager userManager = UserManager.instance();
        // Falls back to the account id when no name is stored; for example, an empty name and
        // account A greet A.
        String name = TextUtils.isEmpty(userManager.getName()) ? userManager.getAccount() : userManager.getName();
        tvName.setText("您好，" + name);
        if (LoginState.instance().isDemo()) {
            //模拟账号
            tvDwRecord.setVisibility(View.GONE);
            imgAvatar.setImageResource(R.mipmap.icon_me_ty_head);
            tvAccount.setText("体验 " + userManager.getAccount());
            tvChangeAccount.setText("切换真实");
            tvChangeAccount.setBackgroundResource(R.drawable.shape_blue_selected_20);

            llBtnZs.setVisibility(View.GONE);
            tvDepositDemo.setVisibility(View.VISIBLE);

            llCardBg.setBackgroundResource(R.mipmap.icon_me_ty_kp);
            ivZsBg.setBackgroundResource(R.mipmap.icon_me_ty_bg);
            ivZs.setImageResource(R.mipmap.icon_me_ty);
            tvIntegralInfo.setVisibility(View.INVISIBLE);
            rlAccountGrade.setVisibility(View.INVISIBLE);
            tvIntegral.setVisibility(View.GONE);
            llIdentityAuthen.setVisibility(View.GONE);
        } else if (LoginState.instance().isReal()) {
            // 真实账号
            if (UserManager.instance().getAccountInfo() != null && !TextUtils.isEmpty(UserManager.instance().getAccountInfo().HeadSculpture)) {
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_me_zs_head).error(R.mipmap.icon_me_zs_head);
                RequestOptions options2 = RequestOptions.circleCropTransform();
                // circleCrop is applied first, then the placeholder and error image, which show
                // while loading and on failure.
                Glide.with(requireActivity()).asBitmap().load(UserManager.instance().getAccountInfo().HeadSculpture).apply(options2).apply(options).into(imgAvatar);
            } else {
                imgAvatar.setImageResource(R.mipmap.icon_me_zs_head);
            }

            tvAccount.setText("真实 " + userManager.getAccount());
            tvChangeAccount.setText("切换体验");
            tvChangeAccount.setBackgroundResource(R.drawable.shape_red_selected_20);
            llBtnZs.setVisibility(View.VISIBLE);
            tvDepositDemo.setVisibility(View.GONE);

            llCardBg.setBackgroundResource(R.mipmap.icon_me_zs_kp);
            ivZsBg.setBackgroundResource(R.mipmap.icon_me_zs_bg);
            ivZs.setImageResource(R.mipmap.icon_me_zs);
            tvIntegralInfo.setVisibility(View.VISIBLE);
            tvIntegral.setVisibility(View.VISIBLE);
            rlAccountGrade.setVisibility(View.VISIBLE);
            tvDwRecord.setVisibility(View.VISIBLE);
        }
        setMoneyText();
    }

    /**
     * Wraps the intent, action and type in an ExchangeAccountConfig; its constructor takes action
     * before type, the reverse of this method's parameters. It then initialises
     * ExchangeAccountHelper with this fragment as the change-account callback.
     */
    private void toOpenReal(Intent intent, int type, int action) {

        ExchangeAccountConfig exchangeAccountConfig = new ExchangeAccountConfig(intent, action, type);

        ExchangeAccountHelper.getInstance().init(getActivity(), exchangeAccountConfig, this, new ExchangeAccountHelper.OnActionListener() {
            @Override
            public void onExchangeSuccess() {
                // Runs the default success handling first, then opens the wrapped page; a null
                // intent, as for the account switch, opens nothing.
                super.onExchangeSuccess();

                if (exchangeAccountConfig.getIntent() != null) {
                    startActivity(exchangeAccountConfig.getIntent());
                }
            }
        });

    }

    @Override
    public void changeAccount() {
        // Called back by the helper through OnChangeAccountInterface, and performs the switch
        // against the host activity.
        ExchangeAccountHelper.getInstance().exchangeAccount(getActivity());
    }


    /**
     * 请求推送权限...
     */
    private void showNotification() {
        // The flag is true until either dialog button has been pressed, and it defaults to true
        // when absent. The dialog appears only when system notifications are off and the flag is
        // still true.
        SPUtils isFirstSP = new SPUtils(getActivity(), "notificationFirst");
        boolean notificationNotFirst = isFirstSP.getBoolean("notificationNotFirst", true);
        if (!SysUtil.isSysNotificationsEnabled(getActivity()) && notificationNotFirst) {
            showEnableNotificationsDialog();
        }
    }

    private void showEnableNotificationsDialog() {
        new SimpleMsgDialog(getActivity()).setContent("您还未开启“消息通知”功能，开启后您将获得专属的通知服务。").setTitle("开启通知").setCancleButtonText("取消").setSureButtonText("去开启")
                .setCallback(new OnBaseDialogCallback() {
                    // Uses the same preference file that showNotification reads. Each button sets
                    // the flag to false, so the prompt is not offered again.
                    SPUtils mSPUtils = new SPUtils(getActivity(), "notificationFirst");

                    @Override
                    public void onSure(Dialog dialog) {
                        // Opens the system notification request before the dialog closes and the
                        // flag is stored.
                        Utils.requestNotification(requireActivity());
                        dialog.dismiss();
                        //展示过  那么下次就不再展示这个请求了
                        mSPUtils.putBoolean("notificationNotFirst", false);
                    }

                    @Override
                    public void onCancle(Dialog dialog) {
                        dialog.dismiss();
                        mSPUtils.putBoolean("notificationNotFirst", false);
                    }
                }).show();
    }

    private void getDemoDrawChance() {

        // Demo sessions only. The result is logged and passed on with isNotify false, so this path
        // updates the trade count but does not open the lottery page.
        if (!LoginState.instance().isDemo()) {
            return;
        }
        RxHttpManager.getDemoDrawChance(new CommonObjCallback<DrawChanceResult>(DrawChanceResult.class) {
            @Override
            public void onSuccess(DrawChanceResult data) {
                String s = data == null ? " data is null" : " data = " + data.toString();
                LogUtil.e(TAG + " >>> getDemoDrawChance() " + s);
                toDrawChance(data, false);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    private void toDrawChance(DrawChanceResult data, boolean isNotify) {
        // A null result leaves HSApplication.TradeNum untouched.
        if (data == null) {
            return;
        } else {
            // Clamps the shared TradeNum to between 0 and the server's trade count. For example, 7
            // with a server count of 5 becomes 5, -2 becomes 0, and 3 stays 3.
            int realTrade = HSApplication.TradeNum > 0 ? HSApplication.TradeNum : 0;
            realTrade = realTrade > data.getTradeNum() ? data.getTradeNum() : realTrade;
            HSApplication.TradeNum = realTrade;
        }
        if (data.isLottery()) {
            LogUtil.e(TAG + " >>> toDrawChance() showDialog = " + isNotify);
            // The lottery page opens only when the result allows a lottery and the caller asked
            // for notification.
            if (isNotify) {
                MyWebViewActivity.startWebActivity(mFragmentActivity, "抽奖", data.getLotteryUrl(), mCategory);
            }
        }
    }

    /**
     * 获取是否有新消息
     */
    private void fetchIfExistNew() {
        // Records the check time and the flag in the xsjy preferences, then posts an unread event
        // of 1 or 0, which onUnreadMessage here turns into the bell icon.
        RxHttpManager.Message.getIfExsitNew(new CommonObjCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(final Boolean data) {
                SPUtils spUtils = new SPUtils(getActivity(), "xsjy");
                spUtils.putLong("msg_last_update_timestamp", System.currentTimeMillis());
                spUtils.putBoolean("msg_has_new", data);
                EventBus.getDefault().post(new UnReadMessageEvent(data ? 1 : 0));
                refreshlayout.finishRefresh();
            }

            @Override
            public void onFailure(Exception e) {
                // The spinner stops on failure as well; the bell icon keeps its last state.
                refreshlayout.finishRefresh();
                e.printStackTrace();
            }
        });
    }

    /**
     * 跳转至出金申请页
     */
    public void goToWithdrawalPage() {
        // The loading dialog covers only the status request; it is dismissed before any follow-up
        // request completes.
        showLoadingDialog("正在加载...");
        RxHttpManager.getWithdrawalAccountMSG(new CommonObjCallback<AccountMSG>(AccountMSG.class) {
            @Override
            public void onSuccess(AccountMSG data) {
                Log.d("httpApiData:", "data:" + (data != null ? data.getStatus() : null));
                // A null result shows nothing. Status 1 goes on to the working-hours check, 10
                // offers the verification page, 11 the bank-info page, and any other status shows
                // its description with an OK button.
                if (data != null) {
                    if (data.getStatus().equals("1")) {
                        //检查当前是否为工作时段
                        isHolidays(data);
                    } else if (data.getStatus().equals("10")) {
                        //弹窗提示去账户页面
                        showTheAccountNoticeDialog(data.getStatuDesc());
                    } else if (data.getStatus().equals("11")) {
                        showTheBankNoticeDialog(data.getStatuDesc());
                    } else {
                        showOtherNoticeDialog(data.getStatuDesc());
                    }
                }
                // Dismissed right after dispatching, while the isHolidays request may still be
                // running.
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 休息时间不允许申请出金
     */
    private void isHolidays(AccountMSG data) {
        // A true result opens the withdrawal form with the withdrawable amount, bank details and
        // gift amount from the earlier AccountMSG. False shows the outside-working-hours toast,
        // and a failure shows the exception message.
        RxHttpManager.isHolidays(new XACommonObjCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(Boolean data1) {

                if (data1) {
                    WithdrawMoneyNextActivity.startActivity(context, data.WithdrawableAmount, data.getBankMessage(), data.ActivityAdvanceGiftUsdAmount);
                } else {
                    showToast("非工作时段，不可提交出金申请");
                }

            }

            @Override
            public void onFailure(Exception e) {
                showToast(e.getMessage());
            }
        });
    }

    private void getUserOtherInfo() {
        // Real sessions only; for others the refresh spinner is left to the other callbacks.
        if (!LoginState.instance().isReal()) {
            return;
        }
        RxHttpManager.getUserInfo(new CommonObjCallback<UserOtherInfoResult>(UserOtherInfoResult.class) {
            @Override
            public void onSuccess(UserOtherInfoResult data) {
                refreshlayout.finishRefresh();
                // Caches the profile in UserManager first, so setLoginStatusView can use its
                // avatar on the next layout pass.
                UserManager.instance().putAccountInfo(data);

                // The greeting is set from the fallback, then set again with the name when one is
                // present. That name is also stored for the next setLoginStatusView.
                String name = TextUtils.isEmpty(data.Name) ? UserManager.instance().getAccount() : data.Name;
                tvName.setText("您好，" + name);
                if (!TextUtils.isEmpty(data.Name)) {
                    UserManager.instance().putName(data.Name);
                    tvName.setText("您好，" + data.Name);
                }
                // With no avatar URL, the head icon follows the session kind; otherwise Glide
                // loads a circular avatar with the default head as placeholder and error image.
                if (TextUtils.isEmpty(data.HeadSculpture)) {
                    if (LoginState.instance().isDemo()) {
                        imgAvatar.setImageResource(R.mipmap.icon_me_ty_head);
                    } else if (LoginState.instance().isReal()) {
                        imgAvatar.setImageResource(R.mipmap.icon_me_zs_head);
                    }

                } else {
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_me_zs_head).error(R.mipmap.icon_me_zs_head);
                    RequestOptions options2 = RequestOptions.circleCropTransform();
                    Glide.with(requireActivity()).asBitmap().load(data.HeadSculpture).apply(options2).apply(options).into(imgAvatar);
                }

                // Stored for the certification-icon tap check.
                isBasicAuthentication = data.IsBasicAuthentication;
                if (data.IsBasicAuthentication) {
                    llIdentityAuthen.setVisibility(View.GONE);
                    ivCertification.setVisibility(View.GONE);
                } else {
                    // When unverified, the banner is shown unless approval mode is on, and the
                    // certification icon is shown either way.
                    llIdentityAuthen.setVisibility(CompileManger.getInstance().isApprovalMode() ? View.GONE : View.VISIBLE);
                    ivCertification.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Exception e) {
                refreshlayout.finishRefresh();
            }
        });
    }

    //展示账号问题弹窗
    private void showTheAccountNoticeDialog(String title) {
        // Only the centre button navigates, to UserAuthActivity; the side buttons just close the
        // dialog.
        XsjyNewDialog.OnDialogClickListener onDialogClickListener = new XsjyNewDialog.OnDialogClickListener() {
            @Override
            public void onRightClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onLeftClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCenterClickListener(View view, Dialog dialog) {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), UserAuthActivity.class));
            }
        };
        ShowDialogUtil.showHasTitleCloseDaliog(getActivity(), "亲爱的用户", title, "前往查看", onDialogClickListener);
    }

    //展示银行卡问题弹窗
    private void showTheBankNoticeDialog(String title) {
        // Only the centre button navigates, to BankInfoActivity; the side buttons just close the
        // dialog.
        XsjyNewDialog.OnDialogClickListener onDialogClickListener = new XsjyNewDialog.OnDialogClickListener() {
            @Override
            public void onRightClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onLeftClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCenterClickListener(View view, Dialog dialog) {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), BankInfoActivity.class));
            }
        };
        ShowDialogUtil.showHasTitleCloseDaliog(getActivity(), "亲爱的用户", title, "前往查看", onDialogClickListener);
    }

    //展示其他问题弹窗
    private void showOtherNoticeDialog(String title) {
        // All three buttons just close the dialog; it only shows the status description.
        XsjyNewDialog.OnDialogClickListener onDialogClickListener = new XsjyNewDialog.OnDialogClickListener() {
            @Override
            public void onRightClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onLeftClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCenterClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }
        };
        ShowDialogUtil.showCloseDaliog(getActivity(), title, getActivity().getString(R.string.ok), onDialogClickListener);
    }

    /**
     * 我的-邀请好友
     */
    private void getZZJZ() {
        // Fills shareLink for the invitation tap. A null result keeps the old link and failures
        // are only logged, so the tap keeps retrying while the link stays empty.
        RxHttpManager.getZZJZInfo(new CommonObjCallback<ZZJZResult>(ZZJZResult.class) {
            @Override
            public void onSuccess(ZZJZResult data) {
                if (data != null) {
                    shareLink = data.getLink();
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }
}
