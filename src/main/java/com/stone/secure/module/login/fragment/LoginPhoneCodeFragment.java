/*
 * A login screen for signing in with a phone number and an SMS verification code, for either a
 * real or a demo account chosen through the argument passed to newInstance. Text-change handlers
 * enable the login button only when the phone matches RegexUtils.isMobileExact and the code is 4
 * to 8 characters long. Requesting a code goes through PhoneCodeHelper, whose callbacks toggle a
 * loading dialog and fill the tip row (ll_tip, iv_tip, tv_tip). login sends the pair to
 * RxHttpManager.phoneCodeLogin and passes the account and decrypted password to the host
 * activity's OnLoginInterface. EventBus and LoginRequestHelper are registered in initView and
 * unregistered in onDestroyView, and a VerifyCodeEvent can fill the code field.
 */
package com.stone.secure.module.login.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.base.callback.OnLoginInterface;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.event.VerifyCodeEvent;
import com.stone.secure.module.dialog.xsdialog.SimpleMsgDialog;
import com.stone.secure.module.dialog.xsdialog.callback.OnBaseDialogCallback;
import com.stone.secure.module.login.PhoneCodeHelper;
import com.stone.secure.module.login.helper.LoginRequestHelper;
import com.stone.secure.module.login.open.DemoRegisterActivity;
import com.stone.secure.module.login.open.RealRegisterActivity;
import com.stone.secure.net.rxnet.CommonLoginObjCallback;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.result.BooleanResult;
import com.stone.secure.utils.AESCrypt;
import com.stone.secure.utils.LogUtil;
import com.stone.secure.utils.RegexUtils;
import com.stone.secure.view.CountDownView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

public class LoginPhoneCodeFragment extends ViewPagerBaseFragment {
    /**
     * Replaced in initView by the argument from newInstance; it picks the login type sent to the
     * server (1 or 2) and which OnLoginInterface method receives the account.
     */
    private boolean mIsReal = true;
    /**
     * One helper serves every code request; getPhoneCode resets its context, phone number and
     * callback through the chained setters each time.
     */
    private PhoneCodeHelper helper = new PhoneCodeHelper();
    private LoginRequestHelper loginRequestHelper;
    private OnLoginInterface loginInterface;
    /**
     * Bundle key written by newInstance and read back in initView, so both must use this same
     * constant.
     */
    private static final String LOGIN_TYPE = "login_type";

    private Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity == null) {
            return;
        }
        this.activity = activity;
        if (activity instanceof OnLoginInterface) {
            loginInterface = (OnLoginInterface) activity;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("LoginPhoneCodeFragment", "onDestroy()");
    }

    @Override
    public void onDestroyView() {
        LogUtil.e("LoginPhoneCodeFragment", "onDestroyView");
        if (loginRequestHelper != null) {
            loginRequestHelper.unRegister();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.iv_phone_close)
    ImageView iv_phone_close;
    @BindView(R.id.tv_picture_verification)
    CountDownView tv_picture_verification;

    @BindView(R.id.tv_login)
    TextView tv_login;

    @BindView(R.id.view_line_code)
    View view_line_code;
    @BindView(R.id.view_line_phone)
    View view_line_phone;

    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(R.id.tv_tip)
    TextView tv_tip;


    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        mIsReal = getArguments().getBoolean(LOGIN_TYPE);
        loginRequestHelper = new LoginRequestHelper(getActivity());
        loginRequestHelper.register();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_verification_code;
    }

    /**
     * Builds the fragment with the account type stored under LOGIN_TYPE; true means real, false
     * means demo.
     */
    public static LoginPhoneCodeFragment newInstance(boolean isReal) {
        LoginPhoneCodeFragment fragment = new LoginPhoneCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(LOGIN_TYPE, isReal);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void fetchData() {
    }

    @OnClick({R.id.et_phone,
            R.id.et_code,
            R.id.iv_phone_close,
            R.id.tv_login,
            R.id.tv_picture_verification,
            R.id.view_newsimu,
            R.id.view_newreal
    })
    public void onClick(View v) {
        // Tapping an edit text highlights its own underline and clears the other's; the code
        // button only starts a request while the CountDownView reports itself enabled.
        switch (v.getId()) {
            case R.id.iv_phone_close:
                et_phone.setText("");
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_picture_verification:
                if (tv_picture_verification.isEnabled()) {
                    processGetCode();
                }
                break;
            case R.id.et_phone:
                view_line_phone.setSelected(true);
                view_line_code.setSelected(false);
                break;
            case R.id.et_code:
                view_line_phone.setSelected(false);
                view_line_code.setSelected(true);
                break;
            case R.id.view_newsimu:
                DemoRegisterActivity.startActivity(mCategory, getActivity());
                break;
            case R.id.view_newreal:
                RealRegisterActivity.startActivity(mCategory, getActivity());
                break;
        }
    }


    @OnFocusChange({R.id.et_phone, R.id.et_code})
    public void OnFocusChange(View v, boolean hasFocus) {
        view_line_phone.setSelected(false);
        view_line_code.setSelected(false);
        switch (v.getId()) {
            case R.id.et_phone:
                view_line_phone.setSelected(true);
                break;
            case R.id.et_code:
                view_line_code.setSelected(true);
                break;
        }
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterNameTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            iv_phone_close.setVisibility(View.GONE);
        } else {
            iv_phone_close.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(s) || !RegexUtils.isMobileExact(et_phone.getText().toString().trim())) {
            tv_picture_verification.setSelected(false);
            tv_login.setEnabled(false);
            tv_login.setSelected(false);
        } else {
            tv_picture_verification.setSelected(true);
            String code = et_code.getText().toString().trim();
            if (!TextUtils.isEmpty(code) && code.length() >= 4 && code.length() <= 8) {
                tv_login.setEnabled(true);
                tv_login.setSelected(true);
            }
        }
    }

    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterCodeTextChanged(Editable s) {
        if (TextUtils.isEmpty(s) || s.toString().length() < 4 || s.toString().length() > 8
                || TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            tv_login.setEnabled(false);
            tv_login.setSelected(false);
        } else {
            tv_login.setEnabled(true);
            tv_login.setSelected(true);
        }
    }

    /**
     * Runs when READ_SMS is already granted or has just been granted; it goes straight on to
     * request the code.
     */
    void requestContractPermissions() {
        getPhoneCode();
    }

    /**
     * The dialog text asks the user to allow reading SMS so the code need not be typed by hand.
     */
    void showRationaleForContract(final PermissionRequest request) {
        showRationaleDialog("亲，请给我读取短信权限吧，这样你就不用手动输入验证码了", request);
    }

    /**
     * A denial still goes on to getPhoneCode, so the code request never depends on the SMS
     * permission.
     */
    void requestContractPermissionsDenied() {
        getPhoneCode();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to the dispatcher, which acts only on its own request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LoginPhoneCodeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Checks run in order: empty phone, then phone format, then empty code. Each failure shows a
     * toast and stops before any request is sent.
     */
    private void login() {
        final String userName = et_phone.getText().toString().trim();
        String password = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入手机号");
            return;
        }

        if (!RegexUtils.isMobileExact(et_phone.getText().toString().trim())) {
            showToast("手机号错误");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showToast("验证码不能为空");
            return;
        }
        showLoadingDialog("正在登录...");
        // The third argument is 1 for a real account and 2 for a demo account, taken from mIsReal.
        RxHttpManager.phoneCodeLogin(userName, password, mIsReal ? 1 : 2, new CommonLoginObjCallback<AccountInfoBean>(AccountInfoBean.class) {
            @Override
            public void onSuccess(AccountInfoBean accountInfoBean) {
                dismissLoadingDialog();
                if (accountInfoBean != null && loginInterface != null) {
                    if (mIsReal) {
                        // The server's password field is passed through AESCrypt.decrypt before it
                        // goes to the host activity.
                        loginInterface.loginRealAccount(accountInfoBean.getAccount(), AESCrypt.decrypt(accountInfoBean.getPassword()), true);
                    } else {
                        loginInterface.loginDemoAccount(accountInfoBean.getAccount(), AESCrypt.decrypt(accountInfoBean.getPassword()), true);
                    }
                }
            }

            @Override
            public void onErrorData(AccountInfoBean accountInfoBean, Exception errorException) {
                dismissLoadingDialog();
                // The phone number and the decrypted password from the error payload go to
                // LoginRequestHelper, which shows the error dialog.
                loginRequestHelper.showErrorDialog(userName, AESCrypt.decrypt(accountInfoBean.getPassword()), errorException);
            }

            @Override
            public void onFailure(Exception errorException) {
                dismissLoadingDialog();
                // A network failure shows the message both as a toast and in the tip row, with the
                // wrong-state icon.
                ll_tip.setVisibility(View.VISIBLE);
                iv_tip.setImageResource(R.drawable.ic_tip_wrong);
                showToast(errorException.getMessage());
                tv_tip.setText(errorException.getMessage());
            }
        });

    }

    private void processGetCode() {
        getPhoneCode();
    }

    /**
     * msLabel collects a validation message. An empty number also moves focus to the phone field.
     * Only a number that matches the regex configures the helper and starts the request.
     */
    public void getPhoneCode() {
        msLabel = "";
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            msLabel = "请输入手机号码";
            et_phone.requestFocus();
        } else if (!RegexUtils.isMobileExact(et_phone.getText().toString().trim())) {
            msLabel = "手机号码格式错误";
        } else {
            // The helper is told the account type, to check whether the phone is registered, and a
            // slide-check count of 2. intCode then starts the flow, which reports back through the
            // callbacks below.
            helper.setContext(getActivity())
                    .setIsRealAccount(mIsReal)
                    .setNeedCheckPhoneHaseRegister(true)
                    .setPhoneNum(et_phone.getText().toString().trim())
                    .setCheckSlideCount(2)
                    .setOnCodeCallBack(new PhoneCodeHelper.CodeCallBack() {

                        @Override
                        public void onPictureCodeonStartCheck() {
                            showLoadingDialog("请求中...");
                        }

                        @Override
                        public void onPictureCodeSuccess(final BooleanResult booleanResult, String msg) {
                            dismissLoadingDialog();
                            // Success here is read from isResult, while the slide path below reads
                            // isData. Either one starts the countdown and shows the "code sent,
                            // may be delayed" tip.
                            if (booleanResult.isResult()) {
                                tv_picture_verification.startCountDown();
                                ll_tip.setVisibility(View.VISIBLE);
                                iv_tip.setImageResource(R.drawable.ic_tip_right);
                                tv_tip.setText("验证码已发送，可能会有延迟请耐心等待");
                            }
                        }

                        @Override
                        public void onPictureCodeFailure(Throwable msg) {
                            dismissLoadingDialog();
                            ll_tip.setVisibility(View.VISIBLE);
                            iv_tip.setImageResource(R.drawable.ic_tip_wrong);
                            showToast(msg.getMessage());
                            tv_tip.setText(msg.getMessage());
                        }

                        @Override
                        public void onSlideCodeonStartCheck() {
                            showLoadingDialog("请求中...");
                        }

                        @Override
                        public void onSlideCodeSuccess(BooleanResult booleanResult) {

                            dismissLoadingDialog();
                            // A false isData only dismisses the loading dialog and shows no tip.
                            if (booleanResult.isData()) {
                                tv_picture_verification.startCountDown();
                                ll_tip.setVisibility(View.VISIBLE);
                                iv_tip.setImageResource(R.drawable.ic_tip_right);
                                tv_tip.setText("验证码已发送，可能会有延迟请耐心等待");

                            }

                        }

                        @Override
                        public void onSlideCodeFailure(Throwable msg) {
                            dismissLoadingDialog();
                            ll_tip.setVisibility(View.VISIBLE);
                            iv_tip.setImageResource(R.drawable.ic_tip_wrong);
                            showToast(msg.getMessage());
                            tv_tip.setText(msg.getMessage());
                        }

                        @Override
                        public void onStartVerifyPhone() {
                            showLoadingDialog("请求中...");
                        }

                        @Override
                        public void onFinishVerifyPhone() {
                            dismissLoadingDialog();
                        }
                    })
                    .intCode();
        }
        // After a validation error, the tip shows it and msLabel is cleared for the next call.
        // After a started request, the tip row is hidden (INVISIBLE keeps its space) until a
        // callback shows it again.
        if (!TextUtils.isEmpty(msLabel)) {
            ll_tip.setVisibility(View.VISIBLE);
            iv_tip.setImageResource(R.drawable.ic_tip_wrong);
            tv_tip.setText(msLabel);
            showToast(msLabel);
            msLabel = "";
        } else {
            ll_tip.setVisibility(View.INVISIBLE);
        }
    }

    protected void showRationaleDialog(String hintInfo, final PermissionRequest request) {
        // No dialog is built once the activity is finishing. Otherwise either button dismisses the
        // dialog, forwards the choice to the permission request, and then asks for the code.
        if (getActivity().isFinishing()) {
            return;
        }
        new SimpleMsgDialog(getActivity())
                .setContent(hintInfo)
                .setCancleButtonText("拒绝")
                .setSureButtonText("允许")
                .setCallback(new OnBaseDialogCallback() {
                    @Override
                    public void onSure(Dialog dialog) {
                        dialog.dismiss();
                        request.proceed();
                        getPhoneCode();
                    }

                    @Override
                    public void onCancle(Dialog dialog) {
                        dialog.dismiss();
                        request.cancel();
                        getPhoneCode();
                    }
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerfiyCodeEvent(VerifyCodeEvent event) {
        // Runs on the main thread. The received code is written only into an empty field, so a
        // typed code is never overwritten. Setting the text triggers afterCodeTextChanged, which
        // refreshes the login button.
        if (TextUtils.isEmpty(et_code.getText().toString())) {
            et_code.setText(event.code);
        }
    }

}
