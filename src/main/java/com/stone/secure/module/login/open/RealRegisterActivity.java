/*
 * Collects name, password, ID card number, phone, SMS code and an optional email to open a real
 * account, then submits them. The code button first asks the server about the phone number, then
 * passes the number and settings to PhoneCodeHelper. mCountDownTimer, handed to the code callback,
 * shows the seconds left and keeps the button unclickable until it finishes. Submit checks the
 * fields in order and needs the helper to hold a picture code or slider result. One Rx chain then
 * checks the SMS code and registers the account. Success may fetch a coupon, and every success
 * path ends on the success page.
 */
package com.stone.secure.module.login.open;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.stone.secure.base.CountdownCodeCallBack;
import com.stone.secure.R;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.bean.coupon.CouponGiveEntity;
import com.stone.secure.event.VerifyCodeEvent;
import com.stone.secure.module.helper.CensusHelper;
import com.stone.secure.module.helper.buryingpoint.BuryingPointUtil;
import com.stone.secure.module.login.PhoneCodeHelper;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.net.rxnet.result.BooleanResult;
import com.stone.secure.net.rxnet.result.OpenAccountResult;
import com.stone.secure.utils.AppSettingUtil;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.IDCardValidate;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.RegexUtils;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.view.IToast;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开立真实账户
 * <p>
 * Extends the demo form for the view fields both layouts share (same ids), the service menu, the
 * clear icons and the email subscription. initToolBar and initViews do not call up: the demo ones
 * set the demo title and load the banner into views this layout lacks. With no banner the inherited
 * back handling is a plain back.
 */
public class RealRegisterActivity extends DemoRegisterActivity {

    /**
     * This acts as the get-code button. Its selected state and text are driven by
     * afterPhoneTextChanged and mCountDownTimer.
     */
    @BindView(R.id.tv_picture_verification)
    TextView tvPictureVerification;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_identity)
    EditText etIdentity;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * layoutBtnOk, btnOk and btnImg are enabled together from the agreement box, but only btnImg's
     * click is bound to onClick.
     */
    @BindView(R.id.layout_btn)
    View layoutBtnOk;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.btn_img)
    ImageView btnImg;
    /**
     * This binds the same checkbox_pwd id as the inherited checkboxPwd. initViews sets the
     * show-password listener through this field.
     */
    @BindView(R.id.checkbox_pwd)
    CheckBox checkbox_pwd;

    @BindView(R.id.view_line_identity)
    View view_line_identity;

    @BindView(R.id.iv_idcard_close)
    ImageView iv_idcard_close;

    /**
     * Holds the state of the last code request: verifyType plus picCode or sliderVerificationBean.
     * register and open read both.
     */
    private PhoneCodeHelper helper = new PhoneCodeHelper();

    /**
     * The category is read back in initArgument to build mCategory for event tracking.
     */
    public static void startActivity(String category, Context context) {
        // Only the category extra is passed. Every other value is typed into the form.
        Intent intent = new Intent(context, RealRegisterActivity.class);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The demo form's onDestroy unregisters from the bus, disposes the registration request
        // and cancels its own (idle) timer.
        super.onDestroy();
        // This is the private timer declared at the end of this class, not the one the parent
        // cancels. Without this call, pending ticks would keep updating the button after the
        // activity is destroyed.
        mCountDownTimer.cancel();
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        // Example: category "首页" gives "首页-开立真实账户". A missing extra gives "null-开立真实账户", because
        // string concatenation turns null into "null".
        mCategory = getIntent().getStringExtra("category") + "-开立真实账户";
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("开立真实账户");
    }

    @Override
    protected void initViews() {
        // Needed for onVerfiyCodeEvent. Since super.initViews is skipped, registration has to
        // happen here.
        EventBus.getDefault().register(this);
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The submit button works only while the agreement box is checked. onClick checks
                // the box again before registering.
                layoutBtnOk.setEnabled(isChecked);
                btnOk.setEnabled(isChecked);
                btnImg.setClickable(isChecked);
            }
        });
        checkbox_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text, and unchecked masks it again.
                etPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });
        // Passes the box's new checked state to setHideOrVisibleError each time it is ticked or
        // unticked.
        cbSubscribe.setOnCheckedChangeListener((buttonView, isChecked) ->
                setHideOrVisibleError(isChecked)
        );
        // Returning false leaves the Done action unconsumed, so the keyboard's default handling
        // still runs after the error check.
        etInputEmail.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                setHideOrVisibleError(true);
            }
            return false;
        });
        initTvSubscribe();
    }

    @OnFocusChange({R.id.et_name, R.id.et_input_pwd, R.id.et_identity, R.id.et_phone, R.id.et_code, R.id.et_input_email})
    public void onFocusChange(View v, boolean hasFocus) {
        // Clears every underline first, so at most one underline is highlighted.
        view_line_name.setSelected(false);
        view_line_pwd.setSelected(false);
        view_line_identity.setSelected(false);
        view_line_phone.setSelected(false);
        view_line_code.setSelected(false);
        view_line_email.setSelected(false);
        // When a field loses focus, hasFocus is false, so its case leaves every underline cleared.
        switch (v.getId()) {
            case R.id.et_name:
                view_line_name.setSelected(hasFocus);
                break;
            case R.id.et_input_pwd:
                view_line_pwd.setSelected(hasFocus);
                break;
            case R.id.et_identity:
                view_line_identity.setSelected(hasFocus);
                break;
            case R.id.et_phone:
                view_line_phone.setSelected(hasFocus);
                // Warns only when leaving a non-empty field holding an invalid number.
                if (!hasFocus && !TextUtils.isEmpty(etPhone.getText().toString().trim()) && !RegexUtils.isMobileExact(etPhone.getText().toString().trim())) {
                    IToast iToast = new IToast(mContext);
                    iToast.show(mContext, "请输入正确的手机号", 3000);
                }
                break;
            case R.id.et_code:
                view_line_code.setSelected(hasFocus);
                break;
            case R.id.et_input_email:
                view_line_email.setSelected(hasFocus);
                // Passes true both when the field gains focus and when it loses it, unlike the
                // subscribe box, which passes its checked state.
                setHideOrVisibleError(true);
                break;
        }
    }

    @OnClick({R.id.tv_picture_verification, R.id.btn_img, R.id.iv_username_close, R.id.iv_phone_close, R.id.iv_idcard_close, R.id.iv_verification_close, R.id.iv_password_close, R.id.iv_email_close, R.id.tv_agreement, R.id.tv_privacy_policy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_picture_verification:
                EventCountUtil.sendEvent(mCategory, "获取验证码按钮", "开立真实账户");
                getPicCode();
                break;
            case R.id.btn_img:
                if (cbAgreement.isChecked()) {
                    register();
                } else {
                    ToastUtils.showShortToast(this, "请阅读并同意《客户协议》");
                }
                break;
            case R.id.tv_agreement:
                EventCountUtil.sendEvent(mCategory, "客户协议", "开立真实账户");
                // The flag is false for the customer agreement link and true for the privacy
                // policy link.
                showAgreement(false, this);
                break;
            case R.id.tv_privacy_policy:
                showAgreement(true, this);
                break;
            case R.id.iv_username_close:
                // Clearing with setText runs the field's after-text callbacks just as typing does.
                // For the ID card and phone fields, setHideOrVisible then gets the now-empty text.
                etName.setText("");
                break;
            case R.id.iv_phone_close:
                etPhone.setText("");
                break;
            case R.id.iv_idcard_close:
                etIdentity.setText("");
                break;
            case R.id.iv_verification_close:
                etCode.setText("");
                break;
            case R.id.iv_password_close:
                etPassword.setText("");
                break;
            case R.id.iv_email_close:
                etInputEmail.setText("");
                break;
        }
    }

    /**
     * 获取图形验证码
     */
    private void getPicCode() {
        String phoneNum = etPhone.getText().toString().trim();
        // Empty and badly formatted numbers stop here before any request is made. msLabel keeps
        // the last message shown.
        if (TextUtils.isEmpty(phoneNum)) {
            msLabel = "请输入手机号码";
            showToast(msLabel);
            etPhone.requestFocus();
            return;
        }
        if (!RegexUtils.isMobileExact(phoneNum)) {
            msLabel = "输入手机号码格式错误";
            showToast(msLabel);
            return;
        }
        showLoadingDialog("请求中...");
        // The loading dialog is dismissed on both outcomes before getCode decides. A false result
        // ends there with a toast.
        RxHttpManager.verifyPhoneCardid(phoneNum, "1", new CustomObjCallback<BooleanResult>(BooleanResult.class) {
            @Override
            public void onSuccess(BooleanResult res) {
                dismissLoadingDialog();
                getCode(res.isResult());
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                // A failed check does not stop the flow; only an explicit false result does.
                getCode(true);
            }
        });
    }

    /**
     * 自定义验证码
     */
    private void getCode(boolean result) {
        if (!result) {
            showToast("手机号码不存在");
            return;
        }
        // The phone field is read again rather than reusing the number checked above, so an edit
        // made while the check ran is what gets sent. The callback gets this class's timer to
        // start the resend countdown.
        helper.setContext(this).setIsRealAccount(true).setPhoneNum(etPhone.getText().toString().trim()).setCheckSlideCount(2).setNeedCheckPhoneHaseRegister(false).setOnCodeCallBack(new CountdownCodeCallBack(this, mCountDownTimer)).intCode();
    }

    /**
     * 注册并开户
     */
    public void register() {
        // Only the password is not trimmed, so leading or trailing spaces count toward its length
        // and pattern.
        String yourName = etName.getText().toString().trim();
        String pwd = etPassword.getText().toString();
        String cardId = etIdentity.getText().toString().trim();
        String phoneNum = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String email = etInputEmail.getText().toString().trim();
        // This shows only when all five main fields are empty, and email is not part of that test.
        // Otherwise the checks below report the first missing or bad field, in form order.
        if (TextUtils.isEmpty(yourName) && TextUtils.isEmpty(pwd) && TextUtils.isEmpty(cardId)
                && TextUtils.isEmpty(phoneNum) && TextUtils.isEmpty(code)) {
            showToast("输入内容不能为空");
            return;
        }

        if (TextUtils.isEmpty(yourName)) {
            showToast("请输入姓名");
            etName.requestFocus();
            return;
        }

        // Any digit rejects the name. For example, "张三1" fails here while "张三" goes on to the
        // password checks.
        if (RegexUtils.hasDigit(yourName)) {
            showToast("姓名格式错误");
            etName.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            etPassword.requestFocus();
            return;
        }

        if (!RegexUtils.isPassword(pwd)) {
            showToast("密码必须为6-12位字母和数字组合");
            etPassword.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(cardId)) {
            showToast("请输入身份证");
            etIdentity.requestFocus();
            return;
        }

        if (!IDCardValidate.isValidate(cardId)) {
            showToast("请输入正确的身份证号");
            etIdentity.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(phoneNum)) {
            showToast("请输入手机号码");
            etPhone.requestFocus();
            return;
        }

        if (!RegexUtils.isMobileExact(phoneNum)) {
            showToast("手机号码格式有误");
            etPhone.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            etCode.requestFocus();
            return;
        }

        // Email is required only when subscribing; a filled one must still be valid.
        if (cbSubscribe.isChecked() && email.isEmpty()) {
            showToast("输入内容不能为空");
            return;
        }

        // A non-empty email that fails isEmail shows the inline error instead of a toast. An empty
        // email gets this far only when subscribe is off, and it passes.
        if (!RegexUtils.isEmail(email) && !email.isEmpty()) {
            tvEmailSubscribeErr.setVisibility(View.VISIBLE);
            return;
        }

        // Hidden again once the email is accepted, so an error from an earlier attempt does not
        // stay on screen.
        tvEmailSubscribeErr.setVisibility(View.INVISIBLE);
        // A code must have been fetched behind a picture or slider check first.
        if (helper.verifyType == PhoneCodeHelper.PICVERIFY && !TextUtils.isEmpty(helper.picCode)
                || helper.verifyType == PhoneCodeHelper.SLIDEVERIFY && helper.sliderVerificationBean != null) {
            // && binds tighter than ||, so either pair alone is enough: a picture verify with a
            // non-empty picCode, or a slider verify with a non-null bean.
            open(yourName, pwd, cardId, phoneNum, code, email, cbSubscribe.isChecked());
        } else {
            showToast("请先获取验证码!");
        }
    }

    private void open(String yourName, String pwd, String cardId, String phoneNum, String code, String email, boolean isSubscribe) {
        CensusHelper.requestCRM(this, "rr4", "真实开户提交资料数", "click", "", phoneNum);
        showLoadingDialog("正在开户...");
        // Start time for the socket log, which is sent on both success and failure.
        Date startDate = new Date();
        // Filled by registerRealAccount and only used for the socket log.
        OpenAccountResult realResult = new OpenAccountResult();
        // The code check runs first. flatMap starts registration only after it returns true, so a
        // wrong code never reaches registerRealAccount.
        RxHttpManager.checkMessageCode(phoneNum, code)
                .flatMap(new Function<BooleanResult, ObservableSource<AccountInfoBean>>() {
                    @Override
                    public ObservableSource<AccountInfoBean> apply(BooleanResult aBoolean) throws Exception {
                        if (!aBoolean.isResult()) {
                            // Thrown inside flatMap, this reaches onError, and because it is not a
                            // MyNetException it is shown as a toast.
                            throw new Exception("验证码错误");
                        }
                        if (helper.verifyType == PhoneCodeHelper.PICVERIFY) {//图形验证码
                            return RxHttpManager.registerRealAccount("0", yourName, pwd, phoneNum, helper.picCode, code, cardId,
                                    helper.verifyType, null, null, null, realResult, email, isSubscribe);
                        } else {
                            // In the slider branch the picture code is sent as null, and the
                            // slider bean's session id, sig and token go in its place.
                            return RxHttpManager.registerRealAccount("0", yourName, pwd, phoneNum, null, code, cardId,
                                    helper.verifyType,
                                    helper.sliderVerificationBean.getCsessionid(),
                                    helper.sliderVerificationBean.getSig(),
                                    helper.sliderVerificationBean.getToken(), realResult, email, isSubscribe);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the inherited field that the parent disposes, so leaving
                        // mid-request stops callbacks into a finished activity.
                        mOpenDisposable = d;
                    }

                    @Override
                    public void onNext(AccountInfoBean accountInfoBean) {
                        EventCountUtil.sendEvent("开立真实账户", "真实开户成功", "开立真实账户");
                        CensusHelper.requestCRM(mContext, "rr5", "真实开户成功", "other", "", accountInfoBean.getAccount());
                        RxHttpManager.registerJpush(accountInfoBean.getAccount());
                        BuryingPointUtil.sendSocketLogs(true, startDate, JsonUtil.toJson(realResult), "register", "app真实账户开户", null);
                        // A setting of 0 goes straight to the success page with no coupon. Any
                        // other value waits for fetchCoupon, which dismisses the loading dialog
                        // itself.
                        if (AppSettingUtil.getInstance().get().getIsUserOpenAccountGiveCoupon() == 0) {
                            dismissLoadingDialog();
                            toSuccessPage(accountInfoBean, 0, "0");
                        } else {
                            fetchCoupon(accountInfoBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        EventCountUtil.sendEvent("开立真实账户", "真实开户失败", "开立真实账户");
                        // Code 9 (risk list) is shown in a dialog instead of a toast.
                        if (e instanceof MyNetException && ((MyNetException) e).getCode() == 9) {
                            showErrDialog(e.getMessage());
                        } else {
                            showToast(e.getMessage());
                        }
                        // Logs realResult as it stands, which can be unfilled if the failure came
                        // from the code check before registration ran.
                        BuryingPointUtil.sendSocketLogs(false, startDate, JsonUtil.toJson(realResult), "register", "app真实账户开户", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 开户赠送优惠卷，失败时照常进入开户成功页
     */
    private void fetchCoupon(AccountInfoBean accountInfoBean) {
        RxHttpManager.Coupon.getCouponGive(accountInfoBean.getAccount(), accountInfoBean.getUID(), new CommonObjCallback<CouponGiveEntity>(CouponGiveEntity.class) {
            @Override
            public void onSuccess(CouponGiveEntity data) {
                dismissLoadingDialog();
                // Example: three gives open the page with couponSize 3 and the first give's
                // couponSendId. A null or empty list gives 0 and "0".
                if (data.gives == null || data.gives.isEmpty()) {
                    toSuccessPage(accountInfoBean, 0, "0");
                    return;
                }
                toSuccessPage(accountInfoBean, data.gives.size(), data.gives.get(0).couponSendId);
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                toSuccessPage(accountInfoBean, 0, "0");
            }
        });
    }

    private void toSuccessPage(AccountInfoBean accountInfoBean, int couponSize, String couponSendId) {
        Intent intent = new Intent(this, OpenAccountSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("open", accountInfoBean);
        bundle.putInt("couponSize", couponSize);
        bundle.putString("couponSendId", couponSendId);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes the form, so Back from the success page does not return to it.
        finish();
    }

    @OnTextChanged(value = R.id.et_identity, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterIdCardTextChanged(Editable s) {
        // Shows or hides the ID card clear icon from the current text after every change,
        // including a clear by setText.
        setHideOrVisible(s, iv_idcard_close);
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPhoneTextChanged(Editable s) {
        setHideOrVisible(s, iv_phone_close);
        // The selected state marks the code button as ready while the number is a valid mobile.
        tvPictureVerification.setSelected(RegexUtils.isMobileExact(s));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerfiyCodeEvent(VerifyCodeEvent event) {
        // Never overwrites a code the user already typed.
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            // Fills the field only while it is empty, so a later event cannot replace the first
            // code filled in.
            etCode.setText(event.code);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_realaccount;
    }

    @Override
    public String getScreenName() {
        return "开立真实账户";
    }

    /**
     * 定时器
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Unselected and unclickable during the count, so no second code can be requested.
            // onFinish restores both and the original label.
            tvPictureVerification.setSelected(false);
            tvPictureVerification.setText(millisUntilFinished / 1000 + "S后重发");
            tvPictureVerification.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvPictureVerification.setSelected(true);
            tvPictureVerification.setText("获取验证码");
            tvPictureVerification.setClickable(true);
        }
    };
}
