/*
 * Collects a password, and for demo binding also an SMS code, to bind a social login to a real or
 * demo account, then logs into the bound account. Arguments arrive in start2SetPwd's bundle and
 * are read by initArgument; initViews relies on those values to decide whether the code row shows.
 * Confirm branches on the open-account type to bindRealAccount or bindDemoAccount. A successful
 * bind posts a message to DelayHandler, which after 5.5 seconds calls login4Real or login4Demo,
 * and a successful demo login opens the bind-success page and finishes. The code row is served by
 * getCode's helper callbacks, a 60-second resend countdown and VerifyCodeEvent posts on the event
 * bus.
 */
package com.stone.secure.module.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.bean.SocialInfoEntity;
import com.stone.secure.event.VerifyCodeEvent;
import com.stone.secure.module.dialog.xsdialog.SimpleMsgDialog;
import com.stone.secure.module.dialog.xsdialog.callback.OnBaseDialogCallback;
import com.stone.secure.module.login.accountbind.AccountBindRxHttpManager;
import com.stone.secure.module.login.accountbind.BindDemoSucActivity;
import com.stone.secure.module.login.helper.ILoginStatusListener;
import com.stone.secure.module.login.helper.LoginRequestHelper;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.result.BooleanResult;
import com.stone.secure.utils.AESCrypt;
import com.stone.secure.utils.EmojiFilter;
import com.stone.secure.utils.RegexUtils;
import com.stone.secure.utils.StringUtil;
import com.stone.secure.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

/**
 * 绑定真实账号/绑定体验账号 输入密码页面
 */
public class SetPasswordActivity extends BaseActivity {

    /**
     * These views are injected by the binder from the layout returned by getLayoutId and are null
     * until then, which is why several helpers null-check them.
     */
    @BindView(R.id.btn_comfirm)
    Button btn_comfirm;
    @BindView(R.id.et_code_input)
    EditText et_code_input;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.rl_code)
    RelativeLayout rl_code;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    /**
     * Social login identity (type, openid, uuid, nickname) sent with either bind request; it stays
     * null when the bundle lacks it, and bindDemoAccount then returns at its type check.
     */
    private SocialInfoEntity mSocialInfoEntity;
    /**
     * Account being bound into; its account name and mobile feed the bind requests and the SMS
     * code request, and every bind and code path returns early while it is null.
     */
    private AccountInfoBean mAccountInfoBean;
    /**
     * Only passed on unchanged to the bind-success page; the branching here uses mOpenAccountType
     * instead.
     */
    private boolean mIsReal;
    /**
     * These default to empty strings so the TextUtils.isEmpty checks treat absent extras as
     * missing. smsCode can come from the caller or be overwritten with the typed code in
     * bindDemoAccount.
     */
    private String smsCode = "", mRealName = "", mIdcardNo = "";
    public static final int OPEN_ACCOUNT_TYPE_DEMO = 0, OPEN_ACCOUNT_TYPE_REAL = 1;
    /**
     * -1 matches neither type constant, so when no type extra is passed the confirm button does
     * nothing.
     */
    private int mOpenAccountType = -1;
    /**
     * A single helper is reused for every code request, and getCode reconfigures it each time.
     */
    private PhoneCodeHelper helper = new PhoneCodeHelper();
    private LoginRequestHelper loginRequestHelper;


    /**
     * Separate what-codes tell DelayHandler which login to run once the delay ends.
     */
    private static final int MSG_WHAT_DEMO = 11111;
    private static final int MSG_WHAT_REAL = 22222;
    private DelayHandler mDelayHandler;

    @Override
    protected void initToolBar() {
        mTitle.setText("设置密码");
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        // Every extra is optional: each key is read only if present, so a missing key leaves the
        // field default in place (null beans, false, empty strings, type -1).
        Bundle bundle = getIntent().getBundleExtra("bundle_args");
        if (bundle != null) {
            if (bundle.containsKey("Parcelable_key_SocialInfoEntity")) {
                mSocialInfoEntity = bundle.getParcelable("Parcelable_key_SocialInfoEntity");
            }
            if (bundle.containsKey("Serializable_key_AccountInfoBean")) {
                mAccountInfoBean = (AccountInfoBean) bundle.getSerializable("Serializable_key_AccountInfoBean");
            }
            if (bundle.containsKey("is_real_account")) {
                mIsReal = bundle.getBoolean("is_real_account");
            }
            if (bundle.containsKey("sms_code")) {
                smsCode = bundle.getString("sms_code", "");
            }
            if (bundle.containsKey("real_name")) {
                mRealName = bundle.getString("real_name", "");
            }
            if (bundle.containsKey("Id_card_No")) {
                mIdcardNo = bundle.getString("Id_card_No", "");
            }
            if (bundle.containsKey("open_account_type")) {
                mOpenAccountType = bundle.getInt("open_account_type", -1);
            }
        }
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered first in onDestroy, so VerifyCodeEvent can fill the
        // code field only while the screen exists.
        EventBus.getDefault().register(this);
        // Real binding never needs an SMS code, so the row is hidden. For demo binding the row
        // shows only when no code was passed in: type 0 with smsCode "" shows it, and type 0 with
        // a code hides it.
        if (mOpenAccountType == OPEN_ACCOUNT_TYPE_REAL) {
            rl_code.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(smsCode)) {
                rl_code.setVisibility(View.VISIBLE);
            } else {
                rl_code.setVisibility(View.GONE);
            }
        }
        // The login helper stays registered for the screen's lifetime and is unregistered in
        // onDestroy; both login methods return if it is null.
        loginRequestHelper = new LoginRequestHelper(this);
        loginRequestHelper.register();
        // Created here so delayed logins can be posted once a bind succeeds.
        mDelayHandler = new DelayHandler(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_set;
    }

    /**
     * Only non-null beans and non-empty strings are packed, so the receiver's containsKey checks
     * see absent values as missing. isReal and openAccountType are always written, and the picture
     * code gets its own key.
     */
    public static void start2SetPwd(SocialInfoEntity entity, AccountInfoBean bean, boolean isReal,
                                    int openAccountType, String pictureCode, String smsCode, String realName, String idcardNO,
                                    Context context) {

        Bundle bundle = new Bundle();
        if (entity != null) {
            bundle.putParcelable("Parcelable_key_SocialInfoEntity", entity);
        }
        if (bean != null) {
            bundle.putSerializable("Serializable_key_AccountInfoBean", bean);
        }
        bundle.putBoolean("is_real_account", isReal);
        bundle.putInt("open_account_type", openAccountType);
        if (!TextUtils.isEmpty(pictureCode)) {
            bundle.putString("picture_code", pictureCode);
        }
        if (!TextUtils.isEmpty(smsCode)) {
            bundle.putString("sms_code", smsCode);
        }
        if (!TextUtils.isEmpty(realName)) {
            bundle.putString("real_name", realName);
        }
        if (!TextUtils.isEmpty(idcardNO)) {
            bundle.putString("Id_card_No", idcardNO);
        }
        Intent starter = new Intent(context, SetPasswordActivity.class);
        starter.putExtra("bundle_args", bundle);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        // Pending delayed login messages are dropped and the countdown is cancelled, so neither
        // callback touches the screen after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (loginRequestHelper != null) {
            loginRequestHelper.unRegister();
        }
    }


    @Override
    protected void showRationaleDialog(String packageName, PermissionRequest request) {
        // Either answer dismisses the dialog, passes the choice to the permission request and then
        // retries the code request, so the code flow goes on whether the permission is granted or
        // refused.
        if (isFinishing()) {
            return;
        }
        new SimpleMsgDialog(this).setContent(packageName)
                .setCancleButtonText("拒绝")
                .setSureButtonText("允许")
                .setCallback(new OnBaseDialogCallback() {
                    @Override
                    public void onSure(Dialog dialog) {
                        dialog.dismiss();
                        request.proceed();
                        getPicCode();
                    }

                    @Override
                    public void onCancle(Dialog dialog) {
                        dialog.dismiss();
                        request.cancel();
                        getPicCode();
                    }
                }).show();
    }

    @OnClick({R.id.tv_get_code, R.id.btn_comfirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                getPicCode();
                break;
            case R.id.btn_comfirm:
                comfirmClick();
                break;
            default:
                break;
        }
    }

    /**
     * Any other type, including the default -1, is ignored.
     */
    private void comfirmClick() {
        if (mOpenAccountType == OPEN_ACCOUNT_TYPE_REAL) {//正式账号绑定
            bindRealAccount();
        } else if (mOpenAccountType == OPEN_ACCOUNT_TYPE_DEMO) {//体验账号绑定
            bindDemoAccount();
        }
    }

    /**
     * 【正式】账号绑定
     */
    private void bindRealAccount() {
        // A missing bean, name or ID number ends the method silently; only password problems are
        // reported to the user.
        if (mAccountInfoBean == null) {
            return;
        }
        if (TextUtils.isEmpty(mRealName)) {
            return;
        }
        if (TextUtils.isEmpty(mIdcardNo)) {
            return;
        }
        String pwd = et_pwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showToast("密码不能为空");
            return;
        }
        // The length must be 6 to 12 inclusive: 5 or 13 characters are rejected, and 6 or 12 pass.
        // Only the length is tested here.
        if (!(pwd.length() >= 6 && pwd.length() <= 12)) {
            showToast("密码必须由6-12位字母和数字组合");
            return;
        }
        // The button stays disabled until the request answers, which blocks duplicate submissions;
        // both callbacks enable it again.
        submitBtnEnable(false);
        showLoadingDialog("请稍后...", true);
        // The social type is sent as a string, and the fixed "1" values are passed as they stand.
        AccountBindRxHttpManager.checkBindRealAccount("" + mSocialInfoEntity.getType(), mSocialInfoEntity.getOpenid(),
                mSocialInfoEntity.getUuid(),
                mAccountInfoBean.getAccount(),
                mRealName, pwd, "1", mIdcardNo, "" + 1, "1",
                new CommonObjCallback<AccountInfoBean>(AccountInfoBean.class) {
                    @Override
                    public void onSuccess(AccountInfoBean result) {
                        dismissLoadingDialog();
                        submitBtnEnable(true);
                        // The returned account goes to a delayed login instead of being logged in
                        // at once.
                        delay2Login4Real(result);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        dismissLoadingDialog();
                        submitBtnEnable(true);
                        ToastUtils.showShortToastSafe(SetPasswordActivity.this, e.getMessage());
                    }
                });
    }


    /**
     * （正式）延时后登录账号
     */
    private void delay2Login4Real(AccountInfoBean bean) {
        // A new loading dialog covers the 5.5 second wait; DelayHandler later routes the message
        // by its what-code to login4Real.
        showLoadingDialog("请稍后...", true);
        Message message = mDelayHandler.obtainMessage();
        message.what = MSG_WHAT_REAL;
        message.obj = bean;
        mDelayHandler.sendMessageDelayed(message, 5500L);
    }

    /**
     * （体验）延时后登录账号
     */
    private void delay2Login4Demo(AccountInfoBean bean) {
        // Uses the same delay as the real path, but the MSG_WHAT_DEMO tag makes the handler call
        // login4Demo.
        showLoadingDialog("请稍后...", true);
        Message message = mDelayHandler.obtainMessage();
        message.what = MSG_WHAT_DEMO;
        message.obj = bean;
        mDelayHandler.sendMessageDelayed(message, 5500L);
    }

    /**
     * Holds the activity only weakly, so a pending delayed message does not keep it reachable.
     * handleMessage drops the message if the activity is gone or finishing, or if the message
     * carries no account.
     */
    private static final class DelayHandler extends Handler {
        WeakReference<SetPasswordActivity> mRef;

        public DelayHandler(SetPasswordActivity activity) {
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SetPasswordActivity activity = mRef.get();
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            AccountInfoBean bean = (AccountInfoBean) msg.obj;
            if (bean == null) {
                return;
            }
            switch (msg.what) {
                case MSG_WHAT_DEMO://体验账号登录
                    activity.login4Demo(bean);
                    break;
                case MSG_WHAT_REAL://正式账号登录
                    activity.login4Real(bean);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * （正式）账号登录
     */
    private void login4Real(AccountInfoBean bean) {
        if (bean == null) {
            return;
        }
        // Picks the real account to log into: the result itself if it is real, otherwise the first
        // linked account if that one is real. Any other case leaves nothing to log in and the
        // method returns. Only the first linked entry is examined.
        final AccountInfoBean loginBean;
        if (bean.isRealAccount()) {
            loginBean = bean;
        } else {
            List<AccountInfoBean> linkedAccountsList = bean.getLinkedAccounts();
            if (linkedAccountsList != null && linkedAccountsList.size() > 0) {
                AccountInfoBean real = linkedAccountsList.get(0);
                if (real != null) {
                    if (real.isRealAccount()) {
                        loginBean = real;
                    } else {
                        loginBean = null;
                    }
                } else {
                    loginBean = null;
                }
            } else {
                loginBean = null;
            }
        }
        if (loginBean == null) {
            return;
        }
        if (loginRequestHelper == null) {
            return;
        }
        // The stored password is decrypted before login. The first argument is true here and false
        // in login4Demo.
        loginRequestHelper.login(true, loginBean.getAccount(), AESCrypt.decrypt(loginBean.getPassword()),
                new ILoginStatusListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("正在登录真实账户");
                    }

                    @Override
                    public void onSuccess() {
                        // Success only closes the dialog; unlike the demo path, no page change
                        // happens here.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        dismissLoadingDialog();
                        loginRequestHelper.showErrorDialog(e);
                    }
                });
    }


    /**
     * 【体验】账号绑定
     */
    private void bindDemoAccount() {
        // The demo bind needs the bean's mobile for both the request and the SMS code, so an empty
        // or malformed number stops here with a message.
        if (mAccountInfoBean == null) {
            return;
        }
        String pwd = et_pwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showToast("密码不能为空");
            return;
        }
        if (!(pwd.length() >= 6 && pwd.length() <= 12)) {
            showToast("密码必须由6-12位字母和数字组合");
            return;
        }
        if (TextUtils.isEmpty(mAccountInfoBean.getMobile())) {
            showToast("手机号码是空的");
            return;
        }
        if (!RegexUtils.isMobileExact(mAccountInfoBean.getMobile())) {
            showToast("输入手机号码格式错误");
            return;
        }
        // Without a code passed in, the one typed in the code row is used; with neither, the row
        // is revealed so the user can request one.
        if (rl_code.getVisibility() == View.VISIBLE) {
            smsCode = et_code_input.getText().toString().trim();
        }
        if (TextUtils.isEmpty(smsCode)) {
            showToast("请输入验证码");
            rl_code.setVisibility(View.VISIBLE);
            return;
        }

        // These defaults make a missing social entity fail the type check below and return without
        // a message. The nickname has emoji stripped before it is sent.
        int type = -1;
        String openId = "", unionId = "", nickname = "";

        if (mSocialInfoEntity != null) {
            type = mSocialInfoEntity.getType();
            openId = mSocialInfoEntity.getOpenid();
            unionId = mSocialInfoEntity.getUuid();
            nickname = EmojiFilter.filterEmojiRetainHanziAndLetter(mSocialInfoEntity.getNickname());
        }
        if (type == -1) {
            return;
        }
        if (TextUtils.isEmpty(openId)) {
            return;
        }
        submitBtnEnable(false);
        showLoadingDialog("请稍后...");
        AccountBindRxHttpManager.checkBindDemoAccount("" + type, openId, unionId, nickname, mAccountInfoBean.getAccount(),
                pwd, mAccountInfoBean.getMobile(), smsCode, "" + 1, "1",
                new CommonObjCallback<AccountInfoBean>(AccountInfoBean.class) {
                    @Override
                    public void onSuccess(AccountInfoBean result) {
                        dismissLoadingDialog();
                        submitBtnEnable(true);
                        // A null result ends the flow with the button enabled again and no login.
                        if (result == null) {
                            return;
                        }
                        delay2Login4Demo(result);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        dismissLoadingDialog();
                        submitBtnEnable(true);
                        ToastUtils.showShortToastSafe(SetPasswordActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * （体验）账号登录
     */
    private void login4Demo(final AccountInfoBean bean) {
        if (bean == null) {
            return;
        }
        // Mirrors login4Real. A non-real result is used directly. For a real result, the first
        // linked account is used if it is not real, and it takes the parent's mobile when its own
        // is empty.
        final AccountInfoBean argBean;
        if (bean.isRealAccount()) {//当前为真实账号
            List<AccountInfoBean> linkedAccountsList = bean.getLinkedAccounts();
            if (linkedAccountsList != null && linkedAccountsList.size() > 0) {
                AccountInfoBean demo = linkedAccountsList.get(0);
                if (demo != null) {
                    if (TextUtils.isEmpty(demo.getMobile())) {
                        demo.setMobile(bean.getMobile());
                    }
                    argBean = demo.isRealAccount() ? null : demo;
                } else {
                    argBean = null;
                }
            } else {
                argBean = null;
            }
        } else {
            argBean = bean;
        }
        if (argBean == null) {
            return;
        }
        if (loginRequestHelper == null) {
            return;
        }
        // Logs in with the chosen demo account's decrypted password. The flow moves to the
        // bind-success page only on success, and that page receives the same account.
        loginRequestHelper.login(false, argBean.getAccount(), AESCrypt.decrypt(argBean.getPassword()),
                new ILoginStatusListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("正在登录体验账户");
                    }

                    @Override
                    public void onSuccess() {
                        dismissLoadingDialog();
                        toDemoBindSuccesspage(argBean);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        dismissLoadingDialog();
                        loginRequestHelper.showErrorDialog(e);
                    }
                });

    }

    private void toDemoBindSuccesspage(AccountInfoBean accountInfoBean) {
        // Navigation is skipped if the screen is already closing. Otherwise the success page opens
        // and this screen finishes, so back does not return to the password form.
        if (isFinishing()) {
            return;
        }
        BindDemoSucActivity.startActivity2BindDemoAccountSuccess(mSocialInfoEntity, accountInfoBean, mIsReal,
                this);
        finish();
    }

    /**
     * 获取图形验证码
     */
    private void getPicCode() {
        // Both guards keep getCode from reading a null bean or sending an empty number; getCode
        // assumes they have passed.
        if (mAccountInfoBean == null) {
            return;
        }
        if (TextUtils.isEmpty(mAccountInfoBean.getMobile())) {
            return;
        }
        getCode();
    }

    private void getCode() {

        // The helper is set up with the account's mobile, a slide-check count of 2 and no
        // registration check, then intCode starts the request. Its start, success and failure
        // callbacks show and dismiss the loading dialog.
        helper.setContext(this).setPhoneNum(mAccountInfoBean.getMobile()).setCheckSlideCount(2)
                .setNeedCheckPhoneHaseRegister(false).setOnCodeCallBack(new PhoneCodeHelper.CodeCallBack() {
            @Override
            public void onPictureCodeSuccess(BooleanResult booleanResult, String s) {
                dismissLoadingDialog();
                // A picture-code success counts only when isResult is true. It then starts the 60
                // second countdown and shows the masked number in the tips line.
                if (booleanResult.isResult()) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.start();
                    }
                    showToast("发送成功");
                    if (tv_tips != null) {
                        String phone = "";
                        if (mAccountInfoBean != null && !TextUtils.isEmpty(mAccountInfoBean.getMobile())) {
                            phone = mAccountInfoBean.getMobile();
                        }
                        // The number is masked before it is shown; an empty number is passed on as
                        // an empty string.
                        phone = StringUtil.hideCenter4CharforMobilePhone(phone);

                        String text = "已向您的手机(" + phone + ")发送了验证码，请注意查收";
                        tv_tips.setVisibility(View.VISIBLE);
                        tv_tips.setText(text);
                    }
                }
            }

            @Override
            public void onPictureCodeFailure(Throwable throwable) {
                dismissLoadingDialog();
                showToast(throwable.getMessage());
            }

            @Override
            public void onPictureCodeonStartCheck() {
                showLoadingDialog("请求中...");
            }

            @Override
            public void onSlideCodeonStartCheck() {
                showLoadingDialog("请求中...");
            }

            @Override
            public void onSlideCodeSuccess(BooleanResult booleanResult) {
                dismissLoadingDialog();
                // The slide-code path checks isData instead of isResult but otherwise does the
                // same as the picture-code success.
                if (booleanResult.isData()) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.start();
                    }
                    showToast("发送成功");
                    if (tv_tips != null) {
                        String phone = "";
                        if (mAccountInfoBean != null && !TextUtils.isEmpty(mAccountInfoBean.getMobile())) {
                            phone = mAccountInfoBean.getMobile();
                        }
                        phone = StringUtil.hideCenter4CharforMobilePhone(phone);

                        String text = "已向您的手机(" + phone + ")发送了验证码，请注意查收";
                        tv_tips.setVisibility(View.VISIBLE);
                        tv_tips.setText(text);
                    }
                }
            }

            @Override
            public void onSlideCodeFailure(Throwable throwable) {
                dismissLoadingDialog();
                showToast(throwable.getMessage());
            }

            @Override
            public void onStartVerifyPhone() {
                showLoadingDialog("请求中...");
            }

            @Override
            public void onFinishVerifyPhone() {
                dismissLoadingDialog();
            }
        }).intCode();
    }

    private void submitBtnEnable(boolean can) {
        // Enabled and clickable are set together; nothing happens if the button is not bound.
        if (btn_comfirm == null) {
            return;
        }
        btn_comfirm.setEnabled(can);
        btn_comfirm.setClickable(can);
    }

    private void processGetCode() {
        getPicCode();
    }


    /**
     * Counts down 60 seconds in 1 second ticks. Each tick shows the whole seconds left (59500 ms
     * left shows 59) and keeps the resend button gray and disabled. The timer is created with the
     * activity but starts only after a code is sent.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            if (tv_get_code != null) {
                tv_get_code.setText(String.format("%sS后重发", millisUntilFinished / 1000));
                tv_get_code.setBackgroundResource(R.drawable.shap_gray);
                //设置不可点击
                tv_get_code.setEnabled(false);
                tv_get_code.setClickable(false);
            }
        }

        @Override
        public void onFinish() {
            // Restores the button text, yellow background and clickability so another code can be
            // requested.
            if (tv_get_code != null) {
                tv_get_code.setEnabled(true);
                tv_get_code.setText("获取验证码");
                tv_get_code.setBackgroundResource(R.drawable.shap_yellow);
                tv_get_code.setClickable(true);
                tv_get_code.setEnabled(true);
            }
        }
    };

    /**
     * Fills the code field from the event only when the user has typed nothing, so a typed code is
     * never overwritten.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerfiyCodeEvent(VerifyCodeEvent event) {
        String code = et_code_input.getText().toString();
        if (TextUtils.isEmpty(code)) {
            et_code_input.setText(event.code);
        }
    }

}
