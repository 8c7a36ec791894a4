/*
 * Shows the details of a newly opened account and, when the user taps one of four actions, signs
 * in with that account and moves on. initData reads the account, the coupon data and the next-page
 * data from the launching Intent, logs out any non-guest session, registers a LoginRequestHelper
 * and picks an openAccountType that the ViewModel turns into visible fields. The actions go
 * through login, which skips the request when a real account is already signed in and then calls
 * goNext. In goNext, nextIntentType decides whether to start an activity, post an event, send a
 * coupon or just finish.
 */
package com.stone.secure.module.login.open;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivityV2;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.databinding.ActivityOpenAccountSuccessBinding;
import com.stone.secure.event.BindNewRealAccountSuccessEvent;
import com.stone.secure.module.helper.UserCertificationHelper;
import com.stone.secure.module.login.helper.ILoginStatusListener;
import com.stone.secure.module.login.helper.LoginRequestHelper;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.me.coupon.MyCouponActivity;
import com.stone.secure.module.me.verify.UserAuthActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.utils.AppSettingUtil;
import com.stone.secure.utils.CompileManger;

import org.greenrobot.eventbus.EventBus;

/**
 * 开户成功页面：展示新开账户信息，并以新账户登录后进入下个界面
 */
public class OpenAccountSuccessActivity extends BaseActivityV2 {
    /**
     * Read from the "open" extra and may be null; then initViews leaves the ViewModel defaults and
     * login sends no request.
     */
    private AccountInfoBean accountInfoBean;
    private ActivityOpenAccountSuccessBinding activityOpenAccountSuccessBinding;
    private OpenAccountSuccessViewModel openAccountSuccessViewModel;

    private Dialog mProgressDialog;
    private boolean isReal = true; // 是否为真实账户
    private boolean isFrozen = false; // 冻结时不展示优惠券
    private Intent nextIntent;  // 跳转
    /**
     * 1 starts the target intent, 2 posts BindNewRealAccountSuccessEvent, 3 sends a coupon to the
     * linked account, and any other value only finishes; the three shortcut actions overwrite it
     * with 1.
     */
    private int nextIntentType;  // 跳转类型
    /**
     * Holds one of the OpenAccountSuccessViewModel OPEN_SUCCESS_TYPE constants, set once in
     * initData.
     */
    private int openAccountType;  // 开户成功类型
    /**
     * Kept as a field so the login and coupon failure paths can enable it again.
     */
    @BindView(R.id.tvGoNext)
    TextView tvGoNext;
    private int couponSize;  // 优惠券数量
    private String couponSendId;
    /**
     * Registered in initData and unregistered in onDestroy; login sends no request while it is
     * null.
     */
    private LoginRequestHelper loginRequestHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityOpenAccountSuccessBinding = DataBindingUtil.
                setContentView(this, R.layout.activity_open_account_success);
        openAccountSuccessViewModel = new ViewModelProvider(this).get(OpenAccountSuccessViewModel.class);
        activityOpenAccountSuccessBinding.setViewModel(openAccountSuccessViewModel);
        activityOpenAccountSuccessBinding.setLifecycleOwner(this);
        // Binds after setContentView so that tvGoNext and the click targets already exist in the
        // inflated layout.
        ButterKnife.bind(this, activityOpenAccountSuccessBinding.getRoot());
        setToolBar();
        // initData must run before initViews because it computes openAccountType, which updateUi
        // needs.
        initData();
        initViews();
    }

    /**
     * Missing extras fall back to null, false or 0, so with no type extra nextIntentType is 0.
     */
    private void initData() {
        this.accountInfoBean = (AccountInfoBean) getIntent().getSerializableExtra("open");
        this.isFrozen = getIntent().getBooleanExtra("isFrozen", false);
        this.couponSize = getIntent().getIntExtra("couponSize", 0);
        this.couponSendId = getIntent().getStringExtra("couponSendId");

        // 跳转
        nextIntent = getIntent().getParcelableExtra("GO_NEXT_PAGE_KEY");
        nextIntentType = getIntent().getIntExtra("GO_NEXT_PAGE_INTENT_TYPE_KEY", 0);

        if (accountInfoBean != null) {
            // Without an account bean, isReal keeps its default of true.
            isReal = accountInfoBean.isRealAccount();
        }
        // 非游客时先登出当前账号
        if (!LoginState.instance().isGuest()) {
            LoginHelper.logoutAndExit();
        }
        // 登录
        loginRequestHelper = new LoginRequestHelper(this);
        loginRequestHelper.setSavePassword(true);
        loginRequestHelper.register();
        // showLoadingDialog builds its Dialog from mContext, so this must be set before any login
        // starts.
        this.mContext = this;
        // 计算账户类型
        if (isWithCoupon()) {
            openAccountType = OpenAccountSuccessViewModel.OPEN_SUCCESS_TYPE_ND;
        } else if (isReal) {
            openAccountType = OpenAccountSuccessViewModel.OPEN_SUCCESS_TYPE_N;
        } else {
            openAccountType = OpenAccountSuccessViewModel.OPEN_SUCCESS_TYPE_D;
        }
        UserCertificationHelper.certificationDialog(this);
    }

    protected void initViews() {
        if (accountInfoBean != null) {
            openAccountSuccessViewModel.updateUi(openAccountType, accountInfoBean);
        }
    }

    protected void setToolBar() {
        initToolBar();
        mTitle.setText(getScreenName());
        mToolBar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * True only when all five conditions hold: at least one coupon, a real account, not frozen,
     * the opening-coupon setting equal to 1, and approval mode off.
     */
    private boolean isWithCoupon() {
        return couponSize > 0 && isReal && !isFrozen && AppSettingUtil.getInstance().get().getIsUserOpenAccountGiveCoupon() == 1 && !CompileManger.getInstance().isApprovalMode();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.open_account_success_screen_name);
    }

    @OnClick({R.id.tvActivity1, R.id.tvActivity2, R.id.tvDemoActivity1, R.id.tvGoNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvActivity1:
                gotFirstActivity();
                break;
            case R.id.tvActivity2:
                goUseCoupon();
                break;
            case R.id.tvDemoActivity1:
                goDemoMarket();
                break;
            case R.id.tvGoNext:
                // Stops repeated taps while login runs. A failed login or coupon send enables it again.
                tvGoNext.setEnabled(false);
                // Uses nextIntent and nextIntentType exactly as the caller sent them; with type 0,
                // goNext only finishes after login.
                login(true, accountInfoBean.getAccount(), accountInfoBean.getPassword(), nextIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 登录后前往用户认证
     */
    private void gotFirstActivity() {
        // Forces type 1 so goNext starts this intent instead of following the caller's type.
        nextIntentType = 1;
        Intent intent = new Intent(this, UserAuthActivity.class);
        login(true, accountInfoBean.getAccount(), accountInfoBean.getPassword(), intent);
    }

    /**
     * 前往使用优惠券
     */
    private void goUseCoupon() {
        // Type 1 makes goNext open the coupon list once login succeeds.
        nextIntentType = 1;
        login(true, accountInfoBean.getAccount(), accountInfoBean.getPassword(), MyCouponActivity.getIntent(this, 0));
    }

    /**
     * 前往演示市场交易流程
     */
    private void goDemoMarket() {
        nextIntentType = 1;
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity in the back stack and removes the activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //跳到市场
        intent.putExtra("jumpIndex", 1);
        String account;
        String password;
        // 使用优惠券
        if (openAccountType == OpenAccountSuccessViewModel.OPEN_SUCCESS_TYPE_ND && checkLinkAccount(accountInfoBean)) {
            account = accountInfoBean.getLinkedAccounts().get(0).getAccount();
            password = accountInfoBean.getLinkedAccounts().get(0).getPassword();
        } else {
            account = accountInfoBean.getAccount();
            password = accountInfoBean.getPassword();
        }
        // When either credential is empty, no login happens and the tap has no effect.
        if (!account.isEmpty() && !password.isEmpty()) {
            // Passes false as the real-account flag on both paths.
            login(false, account, password, intent);
        }

    }

    /**
     * 进入下个界面
     */
    private void goNext(Intent intent) {
        // Branches 1, 2 and the default finish this screen at once; branch 3 finishes only after
        // the coupon send succeeds.
        switch (nextIntentType) {
            // 直接跳转
            case 1:
                startActivity(intent);
                finish();
                break;

            // 通知绑定新真实账户成功
            case 2:
                EventBus.getDefault().post(new BindNewRealAccountSuccessEvent());
                finish();
                break;

            // 给关联账户发放优惠券
            case 3:
                sendCouponToRealAccount(accountInfoBean, nextIntent);
                break;

            default:
                finish();
                break;
        }
    }

    /**
     * 登录后进入下个界面
     */
    private void login(boolean isRealAccount, String account, String password, Intent intent) {
        // When a real account is already signed in, no request is made and the given intent goes
        // straight to goNext.
        if (LoginState.instance().isReal()) {
            // 已是真实账户登录
            goNext(intent);
            return;
        }
        // Without the helper or the account bean, nothing is sent and the dialog never shows.
        if (loginRequestHelper != null && accountInfoBean != null) {
            loginRequestHelper.login(isRealAccount, account, password, new ILoginStatusListener() {
                @Override
                public void onStart() {
                    showLoadingDialog();
                }

                @Override
                public void onSuccess() {
                    dismissLoadingDialog();
                    if (accountInfoBean != null) {
                        // 模拟极光推送注册
                        RxHttpManager.registerJpushTag("Simulate");
                        // Registers push under the account string that was just used to sign in.
                        RxHttpManager.registerJpush(account);
                    }
                    goNext(intent);
                }

                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                    showToast(e.getMessage());
                    dismissLoadingDialog();
                    // Lets the user tap again after a failed login.
                    tvGoNext.setEnabled(true);
                }
            });
        }
    }

    /**
     * loadingDialog
     */
    private void showLoadingDialog() {
        try {
            // Built once and reused across logins and the coupon send; it is non-cancelable so the
            // back key cannot hide it while a request runs.
            if (mProgressDialog == null) {
                mProgressDialog = new Dialog(mContext, R.style.CustomDialog);
                mProgressDialog.setContentView(R.layout.dialog_progress);
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.show();
        } catch (Exception e) {
            // Any exception from building or showing the dialog is printed and swallowed, and the
            // flow continues without it.
            e.printStackTrace();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        try {
            // Does nothing when the dialog was never built or is already hidden, so onDestroy and
            // every callback can call it.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.setCancelable(false);
                mProgressDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void sendCouponToRealAccount(AccountInfoBean accountInfoBean, Intent nextIntent) {
        // Returns without a request when there is no linked account; this method is reached only
        // from goNext with type 3.
        if (!checkLinkAccount(accountInfoBean)) return;
        showLoadingDialog();
        // The coupon goes to the first linked account, not to the bean's own account.
        RxHttpManager.Coupon.getCouponDailySend(accountInfoBean.getLinkedAccounts().get(0).getAccount(), new
                CommonObjCallback<Boolean>(Boolean.class) {
                    @Override
                    public void onSuccess(Boolean o) {
                        dismissLoadingDialog();
                        // A true reply opens nextIntent and finishes; false is handled like a
                        // failure and enables tvGoNext again.
                        if (o) {
                            showToast("发送成功 !");
                            startActivity(nextIntent);
                            finish();
                        } else {
                            showToast("发送失败!");
                            tvGoNext.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        showToast("发送失败!");
                        tvGoNext.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left on a destroyed
        // activity.
        dismissLoadingDialog();
        super.onDestroy();
        if (loginRequestHelper != null) {
            loginRequestHelper.unRegister();
        }
    }

    /**
     * True only for a non-null, non-empty linked list, so callers can then read index 0.
     */
    private boolean checkLinkAccount(AccountInfoBean accountInfoBean) {
        return accountInfoBean.getLinkedAccounts() != null && accountInfoBean.getLinkedAccounts().size() > 0;
    }
}
