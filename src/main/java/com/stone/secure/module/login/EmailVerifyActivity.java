/*
 * Screen that sends a password-reset link by email. initArgument reads the name, email and account
 * type from the launching intent, and a click on the link button sends them to the server together
 * with the login type. On success it returns RESULT_OK and closes, which lets
 * ForgetPasswordActivity close as well; on failure it stays open and shows the error message so
 * the user can try again.
 */
package com.stone.secure.module.login;

import android.view.View;
import android.widget.Button;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.BooleanResult;

public class EmailVerifyActivity extends BaseActivity {

    private String name;
    private String email;
    private String accountType;
    /**
     * Package-private and found with findViewById in initViews, not bound through an annotation.
     */
    Button ivEmailValidationLink;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_validation;
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("邮箱验证");
    }

    @Override
    protected void initArgument() {
        // Any extra the launcher left out is null here and is passed to the request as null.
        name = getIntent().getStringExtra("name");
        email = getIntent().getStringExtra("email");
        accountType = getIntent().getStringExtra("accountType");
    }

    @Override
    protected void initViews() {
        ivEmailValidationLink = findViewById(R.id.iv_email_validation_link);
        ivEmailValidationLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();
            }
        });
    }

    private void sendEmail() {
        showLoadingDialog("正在发送...");
        // loginType is read from the intent at send time rather than stored in initArgument.
        RxHttpManager.sendEmailResetPwdLink(getIntent().getStringExtra("loginType"), accountType, name, email
                , new CustomObjCallback<BooleanResult>(BooleanResult.class) {
                    @Override
                    public void onSuccess(BooleanResult result) {
                        dismissLoadingDialog();
                        showToast("邮件发送成功，请注意查收！");
                        // ForgetPasswordActivity checks for this RESULT_OK under RESET_PWD_EMAIL
                        // and finishes itself too.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // The dialog is dismissed on both paths, so a failed send leaves the
                        // button usable for another attempt.
                        dismissLoadingDialog();
                        showToast(e.getMessage());
                    }
                });
    }

    @Override
    public String getScreenName() {
        return "邮箱验证";
    }
}
