/*
 * First step of password recovery: the user enters a name and a phone number or email. The next
 * button checks the contact's format, asks the server which account type it belongs to, and then
 * opens the phone or email verification screen, passing the name, contact, account type and login
 * type as extras. The login type arrives through the extra set in startActivity and is passed on
 * unchanged. Email verification is started for a result, so a successful send closes this screen
 * too, while the phone path is started plainly and leaves this screen open.
 */
package com.stone.secure.module.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.CheckAccountTypeResult;
import com.stone.secure.utils.CompileManger;
import com.stone.secure.utils.RegexUtils;
import com.stone.secure.utils.StringUtil;

public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult; only this code together with RESULT_OK finishes
     * the screen.
     */
    public static final int RESET_PWD_EMAIL = 10001;
    private static final String LOGIN_TYPE = "loginType";

    /**
     * Stores loginType under LOGIN_TYPE; opening the screen some other way leaves that extra null
     * for every later request.
     */
    public static void startActivity(String loginType, Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra(LOGIN_TYPE, loginType);
        context.startActivity(intent);
    }

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.et_phone_or_email)
    EditText etPhoneOrEmail;

    @BindView(R.id.tv_prompt)
    TextView tv_prompt;

    @Override
    protected void initViews() {
        super.initViews();
        // In approval mode the prompt is hidden; otherwise the visibility from the layout is kept.
        if (CompileManger.getInstance().isApprovalMode()) {
            tv_prompt.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("忘记密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @OnClick(R.id.btn_next)
    public void onClick() {
        String name = etName.getText().toString().trim();
        String phoneOrEmail = etPhoneOrEmail.getText().toString().trim();
        // Empty input gets its own message before any format check. The name is never checked and
        // may be empty.
        if (StringUtil.isEmpty(phoneOrEmail)) {
            showToast("请输入手机或者邮箱");
        } else if (RegexUtils.isMobileExact(phoneOrEmail) || RegexUtils.isEmail(phoneOrEmail)) {
            showLoadingDialog("请求中");
            RxHttpManager.getAccountType(getIntent().getStringExtra(LOGIN_TYPE), phoneOrEmail, name, new CustomObjCallback<CheckAccountTypeResult>(CheckAccountTypeResult.class) {
                @Override
                public void onSuccess(CheckAccountTypeResult result) {
                    dismissLoadingDialog();
                    // A result of "-1" means no such account; any other value is passed on as the
                    // account type.
                    if (result.getResult().equals("-1")) {
                        showToast("该账号不存在");
                    } else if (RegexUtils.isMobileExact(etPhoneOrEmail.getText().toString().trim())) {
                        Intent intent = new Intent(ForgetPasswordActivity.this, PhoneVerifyActivity.class);
                        intent.putExtra("name", etName.getText().toString().trim());
                        intent.putExtra("phone", etPhoneOrEmail.getText().toString().trim());
                        intent.putExtra("accountType", result.getResult());
                        intent.putExtra(LOGIN_TYPE, getIntent().getStringExtra(LOGIN_TYPE));
                        startActivity(intent);
                    } else if (RegexUtils.isEmail(etPhoneOrEmail.getText().toString().trim())) {
                        Intent intent = new Intent(ForgetPasswordActivity.this, EmailVerifyActivity.class);
                        intent.putExtra("name", etName.getText().toString().trim());
                        intent.putExtra("email", etPhoneOrEmail.getText().toString().trim());
                        intent.putExtra("accountType", result.getResult());
                        intent.putExtra(LOGIN_TYPE, getIntent().getStringExtra(LOGIN_TYPE));
                        // Started for a result so that RESULT_OK from EmailVerifyActivity can
                        // close this screen.
                        startActivityForResult(intent, RESET_PWD_EMAIL);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    dismissLoadingDialog();
                    showToast(e.getMessage());
                }
            });

        } else {
            showToast("请输入正确的手机或者邮箱");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful email send closes this screen; the phone path is started without a
        // result and never reaches this check.
        if (resultCode == RESULT_OK && requestCode == RESET_PWD_EMAIL) {
            finish();
        }
    }

    @Override
    public String getScreenName() {
        return "忘记密码";
    }
}
