/*
 * Binds a new phone number to the account. checkPhone validates the typed number before either
 * getCode from PhoneCodeActivity or submit runs. submit sends the number, the SMS code and the
 * type extra to RxHttpManager.changePhone. On a true reply the new number is written to both
 * places UserManager keeps it, then the screen closes.
 */
package com.stone.secure.module.me.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.result.UserOtherInfoResult;
import com.stone.secure.utils.RegexUtils;

/**
 * 绑定新手机号。extra type 作为 Step 提交：
 * "1" 未完成基础认证，直接绑定；"2" 已在ChangeBoundPhoneActivity验证过原手机号
 */
public class ChangePhoneActivity extends PhoneCodeActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;

    /**
     * Step value sent with changePhone. It is read from the intent in initArgument and is never
     * empty afterwards.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initArgument() {
        type = getIntent().getStringExtra("type");
        // Callers that pass no extra are submitted with step "1".
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("绑定新手机号");
    }

    @OnClick({R.id.tv_obtain_code, R.id.tv_submit})
    public void onClick(View view) {
        // Read once for both buttons, since requesting a code and submitting both use the same
        // validated number.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_obtain_code:
                if (checkPhone(phone)) {
                    getCode(phone);
                }
                break;
            case R.id.tv_submit:
                if (checkPhone(phone)) {
                    submit(phone);
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty, not
     * matching RegexUtils.isMobileExact, then equal to the stored mobile. For example, re-entering
     * the current number passes the first two checks and fails the third.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入新手机号");
            return false;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            showToast("请输入正确的手机号");
            return false;
        }
        if (phone.equals(UserManager.instance().getMobile())) {
            showToast("新手机号不能与原手机号相同");
            return false;
        }
        return true;
    }

    private void submit(final String phone) {
        String code = etCode.getText().toString().trim();
        // Only the code is checked here, because onClick has already validated the phone before
        // calling submit.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        showLoadingDialog("请求中...");
        RxHttpManager.changePhone(phone, code, type, new CommonObjCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(Boolean data) {
                dismissLoadingDialog();
                if (data != null && data) {
                    // 本地保存的手机号一并更新
                    UserManager.instance().putMobile(phone);
                    // The cached account info carries its own Mobile copy, which
                    // ChangeBoundPhoneActivity reads when the stored mobile is empty, so it is
                    // rewritten and saved as well.
                    UserOtherInfoResult userInfo = UserManager.instance().getAccountInfo();
                    if (userInfo != null) {
                        userInfo.Mobile = phone;
                        UserManager.instance().putAccountInfo(userInfo);
                    }
                    showToast("修改成功！");
                    finish();
                } else {
                    showToast("修改失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                showToast(e.getMessage());
            }
        });
    }
}
