/*
 * Screen for resetting the password of an account described by intent extras. Tapping the
 * obtain-code text runs PhoneCodeHelper, which passes a picture or slider check and has an SMS
 * code sent. The user then enters the code and the new password twice. These fields are checked
 * locally, and the reset request reuses the check data the helper kept, choosing picture or slider
 * parameters by helper.verifyType. A 60-second timer locks the obtain-code text after each
 * successful send, and a VerifyCodeEvent can fill the code field automatically.
 */
package com.stone.secure.module.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.event.VerifyCodeEvent;
import com.stone.secure.module.dialog.xsdialog.SimpleMsgDialog;
import com.stone.secure.module.dialog.xsdialog.callback.OnBaseDialogCallback;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.BooleanResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

/**
 * 忘记密码
 */
public class PhoneVerifyActivity extends BaseActivity {

    @BindView(R.id.tv_obtain_code)
    TextView tvObtainCode;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_firme_pwd)
    EditText etFirmePwd;
    private String name, phone, accountType;

    /**
     * A single helper lives as long as the activity, so verifyType, picCode,
     * sliderVerificationBean and the slider count survive from getPicCode until rest reads them.
     */
    private PhoneCodeHelper helper = new PhoneCodeHelper();

    /**
     * Runs for 60000 ms with 1000 ms ticks. The label uses integer seconds, so 59400 ms shows 59.
     * Clicks stay off until onFinish restores the label, background and clickability.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvObtainCode.setText(millisUntilFinished / 1000 + "S后重发");
            tvObtainCode.setBackgroundResource(R.drawable.shap_gray);
            tvObtainCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvObtainCode.setEnabled(true);
            tvObtainCode.setText("获取验证码");
            tvObtainCode.setBackgroundResource(R.drawable.shap_yellow);
            tvObtainCode.setClickable(true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_code_micronesia;
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("手机号码验证");
    }

    @Override
    protected void initArgument() {
        // Registered here and unregistered in onDestroy, so onVerfiyCodeEvent receives events only
        // while the screen exists.
        EventBus.getDefault().register(this);

        // These extras supply the phone number used for the SMS code and the name sent with the
        // reset.
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        accountType = getIntent().getStringExtra("accountType");

    }

    @OnClick({R.id.tv_obtain_code, R.id.btn_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_obtain_code:
                getPicCode();
                break;
            case R.id.btn_complete:
                submitReset();
                break;
        }
    }

    @Override
    public String getScreenName() {
        return "验证手机号码";
    }

    /**
     * Whichever button the user picks, the permission request is answered and then the code flow
     * starts anyway.
     */
    @Override
    protected void showRationaleDialog(String message, final PermissionRequest request) {
        if (isFinishing()) {
            return;
        }

        new SimpleMsgDialog(this).setContent(message).setCancleButtonText("拒绝").setSureButtonText("允许").setCallback(new OnBaseDialogCallback() {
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

    private void getPicCode() {
        // Reconfigures the same helper on each tap. Setting the limit to 2 again does not reset
        // slides already shown, and the registration check is turned off so a dialog opens at
        // once.
        helper.setContext(PhoneVerifyActivity.this).setPhoneNum(phone).setCheckSlideCount(2).setNeedCheckPhoneHaseRegister(false).setOnCodeCallBack(new PhoneCodeHelper.CodeCallBack() {
            @Override
            public void onPictureCodeSuccess(BooleanResult booleanResult, final String code) {

                dismissLoadingDialog();
                // The countdown starts only when the send result is true. The picture path reads
                // isResult and the slider path reads isData, matching the helper.
                if (booleanResult.isResult()) {
                    timer.start();
                    showToast("发送成功");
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
                if (booleanResult.isData()) {
                    timer.start();
                    showToast("发送成功");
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

    private void submitReset() {
        // All three inputs are trimmed, so spaces alone count as empty.
        String code = etCode.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String firmePwd = etFirmePwd.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            showToast("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(firmePwd)) {
            showToast("密码不能为空");
            return;
        }
        // Only length is checked here, inclusive at both ends: 5 characters are rejected and 12
        // are accepted.
        if (newPwd.length() < 6 || newPwd.length() > 12) {
            showToast("密码必须由6-12位字母和数字组合");
            return;
        }
        if (!newPwd.equals(firmePwd)) {
            showToast("两次输入的密码不一致");
            return;
        }
        rest(code, newPwd, firmePwd);
    }

    private void rest(String code, String newPwd, String firmePwd) {
        // A reset is allowed only if the helper holds data for the check type it last showed;
        // otherwise the user is asked to get a code first.
        if ((helper.verifyType == PhoneCodeHelper.PICVERIFY && !TextUtils.isEmpty(helper.picCode)) || (helper.verifyType == PhoneCodeHelper.SLIDEVERIFY && helper.sliderVerificationBean != null)) {

            showLoadingDialog("请求中...");
            CustomObjCallback callback = new CustomObjCallback<BooleanResult>(BooleanResult.class) {
                @Override
                public void onSuccess(BooleanResult result) {
                    dismissLoadingDialog();
                    showToast("重置密码成功");
                    Intent intent = new Intent(PhoneVerifyActivity.this, LoginUserActivity.class);
                    // CLEAR_TOP returns to a login screen already on the stack and removes the
                    // screens above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    intent.putExtra("category", "修改密码");
                    // select_type is 0 when the loginType extra is "1" and 1 for any other value.
                    intent.putExtra("select_type", !getIntent().getStringExtra("loginType").equals("1") ? 1 : 0);
                    startActivity(intent);
                }

                @Override
                public void onFailure(Exception e) {
                    dismissLoadingDialog();
                    showToast(e.getMessage());
                }
            };

            if (helper.verifyType == PhoneCodeHelper.PICVERIFY) {
                // Both calls keep the same argument order. The picture path fills picCode and
                // leaves the three slider fields empty, while the slider path leaves picCode empty
                // and passes csessionid, sig and token.
                RxHttpManager.resetPasswordWithLoginV3(getIntent().getStringExtra("loginType"), helper.verifyType, phone, helper.picCode, "", "", "", code, name, newPwd, firmePwd, callback);
            } else {
                RxHttpManager.resetPasswordWithLoginV3(getIntent().getStringExtra("loginType"), helper.verifyType, phone, "", helper.sliderVerificationBean.getCsessionid(), helper.sliderVerificationBean.getSig(), helper.sliderVerificationBean.getToken(), code, name, newPwd, firmePwd, callback);
            }
        } else {
            showToast("请先获取验证码!");
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        timer.cancel();
    }

    private void processGetCode() {

        getPicCode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerfiyCodeEvent(VerifyCodeEvent event) {
        // Fills the field only while it is empty, so text the user has already typed is never
        // overwritten.
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            etCode.setText(event.code);
        }
    }
}
