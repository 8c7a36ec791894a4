package com.stone.secure.module.me.account;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.login.PhoneCodeHelper;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.result.BooleanResult;
import com.stone.secure.net.rxnet.result.UserOtherInfoResult;
import com.stone.secure.utils.StringUtil;

/**
 * 变更绑定手机第一步：用短信验证码验证当前绑定的手机号，通过后进入ChangePhoneActivity绑定新手机号
 */
public class ChangeBoundPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_obtain_code)
    TextView tvObtainCode;

    private String phone;

    private PhoneCodeHelper helper = new PhoneCodeHelper();

    //倒计时
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvObtainCode.setText(millisUntilFinished / 1000 + "S后重发");
            tvObtainCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvObtainCode.setText("获取验证码");
            tvObtainCode.setEnabled(true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bound_phone;
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("变更绑定手机");
    }

    @Override
    protected void initViews() {
        phone = UserManager.instance().getMobile();
        UserOtherInfoResult userInfo = UserManager.instance().getAccountInfo();
        if (TextUtils.isEmpty(phone) && userInfo != null) {
            phone = userInfo.Mobile;
        }
        tvPhone.setText(StringUtil.hideCenter4CharforMobilePhone(phone));
    }

    @OnClick({R.id.tv_obtain_code, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_obtain_code:
                if (TextUtils.isEmpty(phone)) {
                    showToast("未获取到绑定的手机号");
                    return;
                }
                getCode();
                break;
            case R.id.tv_next:
                checkPhone();
                break;
        }
    }

    private void getCode() {
        helper.setContext(this)
                .setIsRealAccount(true)
                .setPhoneNum(phone)
                .setCheckSlideCount(2)
                .setNeedCheckPhoneHaseRegister(false)
                .setOnCodeCallBack(new PhoneCodeHelper.CodeCallBack() {
                    @Override
                    public void onPictureCodeSuccess(BooleanResult booleanResult, String code) {
                        dismissLoadingDialog();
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
                    public void onSlideCodeonStartCheck() {
                        showLoadingDialog("请求中...");
                    }

                    @Override
                    public void onPictureCodeonStartCheck() {
                        showLoadingDialog("请求中...");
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

    /**
     * 校验原手机号的验证码，通过后进入绑定新手机号（type 2）
     */
    private void checkPhone() {
        String code = etCode.getText().toString().trim();
        if (helper.verifyType == 0) {
            showToast("请先获取验证码!");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        showLoadingDialog("请求中...");
        RxHttpManager.changePhoneCheck(phone, code, new CommonObjCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(Boolean data) {
                dismissLoadingDialog();
                if (data != null && data) {
                    startActivity(new Intent(ChangeBoundPhoneActivity.this, ChangePhoneActivity.class).putExtra("type", "2"));
                    finish();
                } else {
                    showToast("验证码错误");
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                showToast(e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
