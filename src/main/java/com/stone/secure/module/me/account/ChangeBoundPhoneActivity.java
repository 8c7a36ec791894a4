/*
 * Checks that the user still controls the currently bound phone before a new one can be bound.
 * initViews resolves that number, the inherited getCode from PhoneCodeActivity sends a code to it,
 * and checkPhone posts the number plus the typed code to RxHttpManager.changePhoneCheck. Only a
 * true reply moves on: it opens ChangePhoneActivity with type "2" and closes this screen.
 * checkPhone sends nothing unless a code has been requested first.
 */
package com.stone.secure.module.me.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.result.UserOtherInfoResult;
import com.stone.secure.utils.StringUtil;

/**
 * 变更绑定手机第一步：用短信验证码验证当前绑定的手机号，通过后进入ChangePhoneActivity绑定新手机号
 */
public class ChangeBoundPhoneActivity extends PhoneCodeActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Number being verified. It stays empty when neither UserManager source has one, and then no
     * code can be requested.
     */
    private String phone;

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
        // UserManager's stored mobile comes first. The account info's Mobile is used only when
        // that is empty and the account info exists.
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
                getCode(phone);
                break;
            case R.id.tv_next:
                checkPhone();
                break;
        }
    }

    /**
     * 校验原手机号的验证码，通过后进入绑定新手机号（type 2）
     */
    private void checkPhone() {
        String code = etCode.getText().toString().trim();
        // A verifyType of 0 on the shared helper is read as no code requested yet, so this check
        // runs before the code field is looked at.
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
                // A null reply is treated like false, so only an explicit true counts as a correct
                // code.
                if (data != null && data) {
                    startActivity(new Intent(ChangeBoundPhoneActivity.this, ChangePhoneActivity.class).putExtra("type", "2"));
                    // Finishing removes this step from the back stack, so leaving the new-number
                    // screen does not return here.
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
}
