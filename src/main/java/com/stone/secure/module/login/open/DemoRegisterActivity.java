/*
 * Runs the screen for opening a demo account. The user enters a phone number, an SMS code, a
 * password, a name and, optionally, an email for a subscription. Asking for a code first sends the
 * number to verifyPhoneCardid, then lets a PhoneCodeHelper run the picture or slider challenge;
 * when a send succeeds, a 60-second countdown blocks repeat requests. On submit the fields are
 * validated in a fixed order. The SMS code is then checked with the server, and only a passing
 * check goes on to register the account and open the success screen. Banner text loaded at start,
 * kept in content, makes back navigation show a ReminderDialog instead of closing the screen.
 */
package com.stone.secure.module.login.open;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.event.VerifyCodeEvent;
import com.stone.secure.module.dialog.AgreementDialog;
import com.stone.secure.module.dialog.InfoDialog;
import com.stone.secure.module.dialog.xsdialog.SimpleMsgDialog;
import com.stone.secure.module.dialog.xsdialog.callback.OnBaseDialogCallback;
import com.stone.secure.module.helper.buryingpoint.BuryingPointUtil;
import com.stone.secure.module.login.PhoneCodeHelper;
import com.stone.secure.module.login.ReminderDialog;
import com.stone.secure.module.main.MyWebViewActivity;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.callback.XACommonObjCallback;
import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.net.rxnet.result.BannerResult;
import com.stone.secure.net.rxnet.result.BooleanResult;
import com.stone.secure.net.rxnet.result.OpenAccountResult;
import com.stone.secure.utils.ActivityUtil;
import com.stone.secure.utils.AppSettingUtil;
import com.stone.secure.utils.CompileManger;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.RegexUtils;
import com.stone.secure.utils.StringUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.view.IToast;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

/**
 * 开立体验账户
 */
public class DemoRegisterActivity extends BaseActivity {

    @BindView(R.id.btn_down)
    Button btnDown;
    @BindView(R.id.et_code_input)
    EditText etCodeInput;
    @BindView(R.id.et_input_pwd)
    EditText etPassword;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_your_name)
    EditText etYourName;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.checkbox_pwd)
    CheckBox checkboxPwd;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.iv_username_close)
    ImageView iv_username_close;
    @BindView(R.id.iv_password_close)
    ImageView iv_password_close;
    @BindView(R.id.iv_phone_close)
    ImageView iv_phone_close;
    @BindView(R.id.iv_verification_close)
    ImageView iv_verification_close;

    @BindView(R.id.view_line_name)
    View view_line_name;
    @BindView(R.id.view_line_pwd)
    View view_line_pwd;
    @BindView(R.id.view_line_code)
    View view_line_code;
    @BindView(R.id.view_line_phone)
    View view_line_phone;
    @BindView(R.id.ll_agreement)
    LinearLayout ll_agreement;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.cbSubscribe)
    CheckBox cbSubscribe;
    @BindView(R.id.tvSubscribe)
    TextView tvSubscribe;
    @BindView(R.id.et_input_email)
    EditText etInputEmail;
    @BindView(R.id.tvEmailSubscribeErr)
    TextView tvEmailSubscribeErr;
    @BindView(R.id.iv_email_close)
    ImageView iv_email_close;
    @BindView(R.id.view_line_email)
    View view_line_email;

    /**
     * Holds the verification state that openDemoAccount and open read later: verifyType, picCode
     * and sliderVerificationBean.
     */
    private PhoneCodeHelper helper = new PhoneCodeHelper();
    /**
     * Reminder text taken from the banner response. While it is empty, back and toolbar navigation
     * close the screen; once it is non-empty, they show a ReminderDialog with this text instead.
     */
    private String content = "";
    /**
     * Set in onSubscribe of the open-account chain so that onDestroy can dispose it and stop its
     * callbacks from reaching a destroyed activity.
     */
    protected Disposable mOpenDisposable;

    /**
     * Passes category as the extra that initArgument reads to build mCategory for event tracking.
     */
    public static void startActivity(String category, Context context) {
        Intent intent = new Intent(context, DemoRegisterActivity.class);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration made in initViews, so no further VerifyCodeEvent
        // reaches this instance.
        EventBus.getDefault().unregister(this);
        if (mOpenDisposable != null) {
            mOpenDisposable.dispose();
        }
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching tvGetCode after the screen
        // is gone.
        mCountDownTimer.cancel();
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        // The suffix is always appended. For example, a category of "home" gives "home-开立体验账户",
        // and a missing extra gives "null-开立体验账户" because Java string concatenation turns a null
        // into the text "null".
        mCategory = getIntent().getStringExtra("category") + "-开立体验账户";
    }

    @Override
    protected void initToolBar() {
        // Approval mode changes the title here, and initViews also hides the agreement row in that
        // mode.
        if (CompileManger.getInstance().isApprovalMode()) {
            mTitle.setText("开立账户");
        } else {
            mTitle.setText("开立体验账户");
        }

        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as onBackPressed: with no banner reminder text the screen closes
                // directly; otherwise a ReminderDialog is shown and the screen stays open.
                if (TextUtils.isEmpty(content)) {
                    finish();
                } else {
                    ReminderDialog dialog = new ReminderDialog(DemoRegisterActivity.this, content);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The customer-service menu is inflated only when SysUtil allows it. Returning true still
        // lets the options menu be shown, even when it has no items.
        if (SysUtil.isShowCustomServiceIcon()) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_server, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_server) {
            SysUtil.handleCustomerService(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initViews() {
        // The banner request is asynchronous, so content stays empty until it succeeds, and
        // leaving before then closes without a reminder.
        getBannerData();
        EventBus.getDefault().register(this);
        if (CompileManger.getInstance().isApprovalMode()) {
            ll_agreement.setVisibility(View.GONE);
        }
        // The submit button is styled and made clickable from the agreement box's state. onClick
        // still checks the box, because the clickable state only changes once the box has been
        // toggled.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnDown.setBackgroundResource(isChecked ? R.drawable.selector_down_btn : R.drawable.selector_down_btn_gray);
                btnDown.setClickable(isChecked);
            }
        });
        checkboxPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }

        });
        etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Marks the get-code text as selected only when the number passes isMobileExact.
            // During a countdown, onTick resets it to unselected every second.
            @Override
            public void afterTextChanged(Editable s) {
                if (RegexUtils.isMobileExact(s)) {
                    tvGetCode.setSelected(true);
                } else {
                    tvGetCode.setSelected(false);
                }
            }
        });
        // Unchecking the subscribe box passes false, which always hides the email error whatever
        // the field holds; checking it re-validates the current email.
        cbSubscribe.setOnCheckedChangeListener((buttonView, isChecked) ->
                setHideOrVisibleError(isChecked)
        );
        etInputEmail.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                setHideOrVisibleError(true);
            }
            // Returning false leaves the keyboard's own handling of the action in place.
            return false;
        });
        initTvSubscribe();
    }

    @OnFocusChange({R.id.et_your_name, R.id.et_input_pwd, R.id.et_code_input, R.id.et_input_phone, R.id.et_input_email})
    public void onFocusChange(View v, boolean hasFocus) {
        // Every underline is cleared before only the view that fired the event is set to hasFocus.
        // Because losing and gaining focus arrive as separate events, at most one underline stays
        // selected.
        view_line_name.setSelected(false);
        view_line_pwd.setSelected(false);
        view_line_code.setSelected(false);
        view_line_phone.setSelected(false);
        view_line_email.setSelected(false);
        switch (v.getId()) {
            case R.id.et_your_name:
                view_line_name.setSelected(hasFocus);
                break;
            case R.id.et_input_pwd:
                view_line_pwd.setSelected(hasFocus);
                break;
            case R.id.et_code_input:
                view_line_code.setSelected(hasFocus);
                break;
            case R.id.et_input_phone:
                view_line_phone.setSelected(hasFocus);
                // A hint is shown only when the phone field loses focus holding a non-blank number
                // that fails isMobileExact. An empty field gives no hint.
                if (!hasFocus && !TextUtils.isEmpty(etInputPhone.getText().toString().trim()) && !RegexUtils.isMobileExact(etInputPhone.getText().toString().trim())) {
                    IToast iToast = new IToast(mContext);
                    iToast.show(mContext, "请输入正确的手机号", 3000);
                }
                break;
            case R.id.et_input_email:
                view_line_email.setSelected(hasFocus);
                // Gaining or losing focus on the email field re-runs the email error check with
                // onwerCall set to true.
                setHideOrVisibleError(true);
                break;
        }
    }

    /**
     * 获取图形验证码
     */
    private void getPicCode() {
        // Checks the phone number locally before any network call: an empty field shows a toast
        // and moves focus to it, and a malformed number shows a toast and stops. Only a valid
        // number reaches verifyPhoneCardid, whose boolean result goes to getCode.
        if (TextUtils.isEmpty(etInputPhone.getText().toString().trim())) {
            msLabel = "请输入手机号码";
            showToast(msLabel);
            etInputPhone.requestFocus();
            return;
        } else if (!RegexUtils.isMobileExact(etInputPhone.getText().toString().trim())) {
            msLabel = "输入手机号码格式错误";
            showToast(msLabel);
            return;
        } else {
            showLoadingDialog("请求中...");
            RxHttpManager.verifyPhoneCardid(etInputPhone.getText().toString().trim(), "2", new CustomObjCallback<BooleanResult>(BooleanResult.class) {
                @Override
                public void onSuccess(BooleanResult res) {
                    dismissLoadingDialog();
                    getCode(res.isResult());
                }

                @Override
                public void onFailure(Exception e) {

                    dismissLoadingDialog();
                    // A failed request is treated like a true result, so the code challenge still
                    // starts when the server cannot be reached.
                    getCode(true);
                }
            });
        }
    }

    /**
     * 自定义验证码
     */
    private void getCode(boolean result) {
        // A false result only shows a "number does not exist" toast. A true result configures the
        // helper for a non-real account with the number from the field, then starts it with
        // intCode. The callbacks show or dismiss the loading dialog around each step, and the
        // countdown starts only when a send succeeds.
        if (result) {
            helper.setContext(this).setIsRealAccount(false).setPhoneNum(etInputPhone.getText().toString().trim()).setCheckSlideCount(2).setNeedCheckPhoneHaseRegister(false).setOnCodeCallBack(new PhoneCodeHelper.CodeCallBack() {
                @Override
                public void onPictureCodeSuccess(BooleanResult res, String verifyType) {
                    dismissLoadingDialog();
                    // The picture path tests isResult while the slider path below tests isData. A
                    // false value on either path dismisses the loading dialog without a toast or a
                    // countdown.
                    if (res.isResult()) {
                        mCountDownTimer.start();
                        showToast("发送成功");
                    }
                }

                @Override
                public void onPictureCodeFailure(Throwable e) {
                    dismissLoadingDialog();
                    showToast(e.getMessage());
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
                public void onSlideCodeSuccess(BooleanResult aBoolean) {
                    dismissLoadingDialog();
                    if (aBoolean.isData()) {
                        mCountDownTimer.start();
                        showToast("发送成功");
                    }

                }

                @Override
                public void onSlideCodeFailure(Throwable e) {
                    dismissLoadingDialog();
                    showToast(e.getMessage());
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
        } else {
            showToast("手机号码不存在");
        }

    }

    @Override
    protected void showRationaleDialog(String msLabel, final PermissionRequest request) {
        if (isFinishing()) return;
        new SimpleMsgDialog(this)
                .setContent(msLabel)
                .setCancleButtonText("拒绝")
                .setSureButtonText("允许")
                .setCallback(new OnBaseDialogCallback() {
                    @Override
                    public void onSure(Dialog dialog) {
                        dialog.dismiss();
                        // Both buttons call getPicCode after answering the request, so the code
                        // request goes ahead whether the permission was granted or refused.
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

    @OnClick({R.id.tv_get_code, R.id.btn_down, R.id.tv_agreement, R.id.iv_username_close, R.id.iv_phone_close, R.id.iv_password_close, R.id.iv_verification_close, R.id.tv_privacy_policy, R.id.iv_email_close})
    public void onClick(View v) {
        // One handler serves every bound click view. The close icons simply clear their matching
        // field, which in turn hides the icon through the text-changed handlers.
        switch (v.getId()) {
            case R.id.tv_get_code:
                EventCountUtil.sendEvent(mCategory, "获取验证码按钮", "开立体验账户");
                processGetCode();
                break;
            case R.id.btn_down:
                // Registration runs only while the agreement box is checked; otherwise a toast
                // asks the user to accept the customer agreement.
                if (cbAgreement.isChecked()) {
                    register();
                } else {
                    ToastUtils.showShortToast(this, "请阅读并同意《客户协议》");
                }
                break;
            case R.id.tv_agreement:
                EventCountUtil.sendEvent(mCategory, "客户协议", "开立体验账户");
                showAgreement(false, this);
                break;

            case R.id.tv_privacy_policy:
                showAgreement(true, this);
                break;
            case R.id.iv_username_close:
                etYourName.setText("");
                break;
            case R.id.iv_password_close:
                etPassword.setText("");
                break;
            case R.id.iv_phone_close:
                etInputPhone.setText("");
                break;
            case R.id.iv_verification_close:
                etCodeInput.setText("");
                break;
            case R.id.iv_email_close:
                etInputEmail.setText("");
                break;
        }
    }

    /**
     * 显示协议
     *
     * @param isPrivacy true 显示隐私协议
     */
    void showAgreement(boolean isPrivacy, Context mContext) {
        // Opens MyWebViewActivity with the privacy URL when isPrivacy is true, and with the
        // customer-agreement URL otherwise.
        if (isPrivacy) {
            MyWebViewActivity.startMessageDeatial(mContext, "隐私条款", Api.getPrivacyUrl());
        } else {
            MyWebViewActivity.startMessageDeatial(mContext, "客户协议", Api.clientAgreement());
        }
    }

    /**
     * Getting a code always goes straight through getPicCode.
     */
    private void processGetCode() {
        getPicCode();
    }

    /**
     * 注册并开户
     */
    public void register() {
        // The password is the only field left untrimmed, so leading or trailing spaces reach
        // isPassword unchanged.
        String phoneNum = etInputPhone.getText().toString().trim();
        String code = etCodeInput.getText().toString().trim();
        String yourName = etYourName.getText().toString().trim();
        String pwd = etPassword.getText().toString();
        String email = etInputEmail.getText().toString().trim();
        // The "cannot be empty" toast appears only when phone, code, name and password are all
        // empty. With any one of them filled, the per-field checks below report the first missing
        // or invalid field instead.
        if (TextUtils.isEmpty(phoneNum) && TextUtils.isEmpty(code) && TextUtils.isEmpty(yourName) && TextUtils.isEmpty(pwd)) {
            showToast("输入内容不能为空");
            return;
        }

        if (TextUtils.isEmpty(phoneNum)) {
            showToast("请输入手机号码");
            etInputPhone.requestFocus();
            return;
        }

        if (!RegexUtils.isMobileExact(phoneNum)) {
            showToast("手机号码格式有误");
            etInputPhone.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            etCodeInput.requestFocus();
            return;
        }

        if (StringUtil.isEmpty(pwd)) {
            showToast("请输入密码");
            etPassword.requestFocus();
            return;
        }

        // A password that fails isPassword stops submission, and the toast states the 6-12
        // letters-and-digits rule.
        if (!RegexUtils.isPassword(pwd)) {
            showToast("密码必须为6-12位字母和数字组合");
            etPassword.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(yourName)) {
            showToast("请输入姓名");
            etYourName.requestFocus();
            return;
        }

        // Any digit in the name rejects it; for example, "Li3" stops here with a name format
        // error.
        if (RegexUtils.hasDigit(yourName)) {
            showToast("姓名格式错误");
            etYourName.requestFocus();
            return;
        }

        // An email is required only while the subscribe box is checked; without the box, an empty
        // email passes.
        if (cbSubscribe.isChecked() && email.isEmpty()) {
            showToast("输入内容不能为空");
            return;
        }

        // A non-empty email that fails isEmail shows the inline error label and returns without a
        // toast. An empty email skips this check.
        if (!RegexUtils.isEmail(email) && !email.isEmpty()) {
            tvEmailSubscribeErr.setVisibility(View.VISIBLE);
            return;
        }

        try {
            // The error label is hidden before submitting, since all email checks above have
            // passed at this point.
            tvEmailSubscribeErr.setVisibility(View.INVISIBLE);
            openDemoAccount(phoneNum, code, yourName, pwd, email, cbSubscribe.isChecked());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openDemoAccount(String phoneNum, String code, String yourName, String pwd, String email, boolean isSubscribe) throws Exception {
        // && binds tighter than ||, so this reads (verifyType 1 with a non-empty picCode) or
        // (verifyType 2 with a non-null slider bean). Any other combination asks the user to get a
        // code first.
        if (helper.verifyType == 1 && helper.picCode != null && !TextUtils.isEmpty(helper.picCode)
                || helper.verifyType == 2 && helper.sliderVerificationBean != null) {
            open(phoneNum, code, yourName, pwd, email, isSubscribe);
        } else {
            showToast("请先获取验证码!");
        }
    }

    private void open(String phoneNum, String code, String yourName, String pwd, String email, boolean isSubscribe) {
        showLoadingDialog("正在开户...");
        // Captured before the request so that both outcomes pass the same start time to
        // sendSocketLogs.
        Date startDate = new Date();
        // An empty result object handed to registerDemoAccount. It is later serialized with
        // JsonUtil and sent with the outcome log, whether registration succeeds or fails.
        OpenAccountResult demoResult = new OpenAccountResult();
        // Registration is chained after the SMS code check with flatMap, so it is sent only after
        // the check returns a true result.
        RxHttpManager.checkMessageCode(phoneNum, code)
                .flatMap(new Function<BooleanResult, ObservableSource<AccountInfoBean>>() {
                    @Override
                    public ObservableSource<AccountInfoBean> apply(BooleanResult aBoolean) throws Exception {
                        // A false check result throws, which skips registration and ends in
                        // onError below, whose toast shows the exception's message.
                        if (aBoolean.isResult()) {
                            // Picture verification sends picCode and nulls for the three slider
                            // fields. The other branch sends the slider's session id, signature
                            // and token with a null picCode. openDemoAccount lets type 2 through
                            // only with a non-null slider bean.
                            if (helper.verifyType == 1) {//图形验证码
                                return RxHttpManager.registerDemoAccount(yourName, pwd, phoneNum, helper.picCode, code, helper.verifyType, null, null, null, demoResult, email, isSubscribe);
                            } else {
                                return RxHttpManager.registerDemoAccount(yourName, pwd, phoneNum, null, code, helper.verifyType,
                                        helper.sliderVerificationBean.getCsessionid(),
                                        helper.sliderVerificationBean.getSig(),
                                        helper.sliderVerificationBean.getToken(), demoResult, email, isSubscribe);
                            }


                        } else {
                            throw new Exception("验证码错误");
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountInfoBean>() {
                    // The chain subscribes on the io scheduler and delivers to this observer on
                    // the Android main thread, so the callbacks below can update views directly.
                    @Override
                    public void onSubscribe(Disposable d) {
                        mOpenDisposable = d;
                    }

                    @Override
                    public void onNext(AccountInfoBean accountInfoBean) {
                        dismissLoadingDialog();
                        EventCountUtil.sendEvent("开立体验账户", "体验开户成功", "开立体验账户");
                        // The new account number from the response is registered for push messages
                        // before the success screen opens.
                        RxHttpManager.registerJpush(accountInfoBean.getAccount());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("open", accountInfoBean);
                        ActivityUtil.startActivity(DemoRegisterActivity.this, OpenAccountSuccessActivity.class, bundle);
                        // The screen finishes before the success log is sent; the log call uses
                        // only values captured earlier, not views.
                        finish();
                        BuryingPointUtil.sendSocketLogs(true, startDate, JsonUtil.toJson(demoResult), "register", "app模拟账户开户", null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure arrives here: a false code check, a network error or a
                        // registration error. Each one dismisses the loading dialog, records a
                        // failure event and sends a failure log that carries the error message.
                        dismissLoadingDialog();
                        EventCountUtil.sendEvent("开立体验账户", "体验开户失败", "开立体验账户");
                        // Error code 9 is shown in a dialog instead of a toast.
                        if (e instanceof MyNetException && ((MyNetException) e).getCode() == 9) {
                            showErrDialog(e.getMessage());
                        } else {
                            showToast(e.getMessage());
                        }
                        BuryingPointUtil.sendSocketLogs(false, startDate, JsonUtil.toJson(demoResult), "register", "app模拟账户开户", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 跳转注册提示页
     *
     * @param isFinish 是否结束当前页
     */
    private void toRegInfoRish(boolean isFinish) {
        // Always opens RegisterTipsActivity; the current screen is closed only when isFinish is
        // true and it is not already finishing.
        ActivityUtil.startActivity(DemoRegisterActivity.this, RegisterTipsActivity.class);
        if (isFinish && !isFinishing()) {
            finish();
        }
    }

    /**
     * 提交失败提示框
     *
     * @param msLabel 提示内容
     */
    void showErrDialog(String msLabel) {
        // Shows the message in an InfoDialog whose OK button only dismisses it, so the user stays
        // on the form.
        InfoDialog infoDialog = InfoDialog.newDialog(this);
        infoDialog.setMessage(msLabel);
        infoDialog.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
            }
        });

        infoDialog.show();

    }

    @Override
    public void onBackPressed() {
        // Mirrors the toolbar navigation rule, using the banner reminder text kept in content.
        if (TextUtils.isEmpty(content)) {
            super.onBackPressed();
        } else {
            ReminderDialog dialog = new ReminderDialog(this, content);
            dialog.show();
        }
    }

    @OnTextChanged(value = R.id.et_your_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterNameTextChanged(Editable s) {
        // Each AFTER_TEXT_CHANGED handler ties a field to its clear icon through setHideOrVisible.
        setHideOrVisible(s, iv_username_close);
    }

    @OnTextChanged(value = R.id.et_input_email, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEmailTextChanged(Editable s) {
        setHideOrVisible(s, iv_email_close);
        // The email field also re-validates on every edit, so the error label appears or
        // disappears as the user types.
        setHideOrVisibleError(true);
    }

    @OnTextChanged(value = R.id.et_input_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPhoneTextChanged(Editable s) {
        setHideOrVisible(s, iv_phone_close);
    }

    @OnTextChanged(value = R.id.et_code_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterCodeTextChanged(Editable s) {
        setHideOrVisible(s, iv_verification_close);
    }

    @OnTextChanged(value = R.id.et_input_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPwdTextChanged(Editable s) {
        setHideOrVisible(s, iv_password_close);
    }

    /**
     * A non-empty text shows the icon, and an empty one removes it from layout with GONE. For
     * example, clearing "abc" through the close icon hides that icon again.
     */
    void setHideOrVisible(Editable s, ImageView view) {
        if (s.toString().length() > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    void setHideOrVisibleError(boolean onwerCall) {
        // The label appears only when onwerCall is true, the field is not empty and its trimmed
        // text fails isEmail. Every other case, including an empty field, sets the label to
        // INVISIBLE so its space stays reserved.
        if (onwerCall && !RegexUtils.isEmail(etInputEmail.getText().toString().trim()) && !etInputEmail.getText().toString().isEmpty()) {
            tvEmailSubscribeErr.setVisibility(View.VISIBLE);
        } else {
            tvEmailSubscribeErr.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerfiyCodeEvent(VerifyCodeEvent event) {
        // A code from the event fills the field only while the field is empty, so it never
        // overwrites what the user typed. The MAIN thread mode makes setText run on the UI thread.
        if (TextUtils.isEmpty(etCodeInput.getText().toString())) {
            etCodeInput.setText(event.code);
        }
    }

    void initTvSubscribe() {
        // This local content hides the field of the same name, so building the notice leaves the
        // banner reminder text untouched.
        String content = getString(R.string.open_account_email_subscribe_notice);
        SpannableString str = new SpannableString(content);
        //设置文字颜色
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_1876EA)),
                content.length() - 8, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置文字的单击事件
        str.setSpan(new ClickableSpan() {
            // Underlines the clickable span, which covers the same last eight characters as the
            // colour span. The notice string must be at least eight characters long, or setSpan
            // throws for the negative start.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                // Opens an AgreementDialog with the email terms text from AppSettingUtil and the
                // notice title string.
                new AgreementDialog(mContext, AppSettingUtil.getInstance().get().getEmailRegularContent(),
                        getString(R.string.open_account_email_subscribe_notice_title),
                        R.layout.dialog_register_subscribe_email, 0).show();
            }
        }, content.length() - 8, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字可点击
        tvSubscribe.setMovementMethod(LinkMovementMethod.getInstance());
        // The LinkMovementMethod set just before this lets the ClickableSpan receive taps; without
        // it, the span would only be drawn.
        tvSubscribe.setText(str);
    }
    /**
     * 广告
     */
    private void getBannerData() {
        // The callback delivers an untyped Object, so it is serialized back to JSON with Gson and
        // parsed as a List of BannerResult. Only entries whose type is "54" are used; if several
        // match, the last one sets the image and the reminder text.
        RxHttpManager.getBannerList("54", new XACommonObjCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object object) {
                Gson gson = new Gson();
                List<BannerResult> mBanners = gson.fromJson(gson.toJson(object), new TypeToken<List<BannerResult>>() {
                }.getType());
                for (int i = 0; i < mBanners.size(); i++) {
                    if ("54".equals(mBanners.get(i).type)) {
                        ViewGroup.LayoutParams layoutParams = iv_top.getLayoutParams();
                        // The banner height comes from SysUtil.getImageHeight, using an 18 dp
                        // value converted to pixels and the ratio 2.35.
                        layoutParams.height = SysUtil.getImageHeight(SysUtil.dpTopx(18.0F), 2.35);
                        iv_top.setLayoutParams(layoutParams);
                        // An empty image URL hides the banner, while a non-empty one shows it and
                        // loads the image with Glide.
                        if (!TextUtils.isEmpty(mBanners.get(i).imgUrl)) {
                            iv_top.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(mBanners.get(i).imgUrl).into(iv_top);
                        } else {
                            iv_top.setVisibility(View.GONE);
                        }
                        // Reminder text for back navigation; it stays empty when no entry matches
                        // or the request fails.
                        content = mBanners.get(i).remarks;
                    }
                }
            }

            // Failures are ignored, which leaves the banner and the reminder text in their default
            // state.
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_simulateaccount;
    }

    @Override
    public String getScreenName() {
        return "开立体验账户";
    }

    /**
     * 定时器
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {
        // Ticks once a second for 60000 ms. The displayed count is millisUntilFinished / 1000 in
        // integer division, so 45999 ms shows 45. Each tick keeps the button unselected and
        // unclickable.
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setSelected(false);
            tvGetCode.setText("验证码(" + millisUntilFinished / 1000 + ")S)");
            tvGetCode.setClickable(false);
        }

        // Restores the get-code button's text, yellow background, selection and clickability when
        // the 60 seconds are up.
        @Override
        public void onFinish() {
            tvGetCode.setSelected(true);
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取验证码");
            tvGetCode.setBackgroundResource(R.drawable.shap_yellow);
            tvGetCode.setClickable(true);
        }
    };
    /**
     * Puts the string carried in a message's obj into the code field, and leaves the field
     * unchanged when that string is empty.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String code = (String) msg.obj;
            if (!TextUtils.isEmpty(code)) {
               etCodeInput.setText(code);
            }

        }
    };
}
