/*
 * Validates the old, new and confirmation passwords in a fixed order, showing the first failing
 * rule as a toast, and then sends the change to the server. On a true response it stores the new
 * password in UserManager, both as the general password and as the real or demo one chosen by the
 * current login state, writes it into the serialized login info and closes the screen.
 */
package com.stone.secure.module.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.utils.RegexUtils;
import com.stone.secure.utils.SysUtil;

/**
 * 修改密码：原密码，新密码输入两次
 */
public class ChangePsdActivity extends BaseActivity {

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_psd;
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("修改密码");
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        // Input is trimmed, so leading and trailing spaces are neither checked nor sent.
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            showToast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            showToast("请输入新密码");
            return;
        }
        if (!RegexUtils.isPassword(newPwd)) {
            showToast("密码必须由6-12位字母和数字组合");
            return;
        }
        // An empty confirmation fails here, since newPwd is already known to be non-empty.
        if (!newPwd.equals(confirmPwd)) {
            showToast("两次输入的密码不一致");
            return;
        }
        // Checked last, so reusing the old password is reported only once the new one is
        // well-formed and confirmed.
        if (newPwd.equals(oldPwd)) {
            showToast("新密码不能与原密码相同");
            return;
        }
        changePsd(oldPwd, newPwd);
    }

    private void changePsd(String oldPwd, final String newPwd) {
        showLoadingDialog("请求中...");
        RxHttpManager.resetPassword(oldPwd, newPwd, new CommonObjCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(Boolean data) {
                dismissLoadingDialog();
                // A null or false body counts as failure and leaves the stored passwords
                // unchanged.
                if (data != null && data) {
                    // 保存的登录密码一并更新，重新登录时用新密码
                    String account = UserManager.instance().getAccount();
                    // Read once, so the same account kind picks both the stored slot and the flag
                    // passed to serializeLoginInfo.
                    boolean isReal = LoginState.instance().isReal();
                    UserManager.instance().putPasswd(newPwd);
                    if (isReal) {
                        UserManager.instance().putRealPasswd(newPwd);
                    } else {
                        UserManager.instance().putDemoPasswd(newPwd);
                    }
                    SysUtil.serializeLoginInfo(ChangePsdActivity.this, isReal, account, newPwd);
                    showToast("修改成功！");
                    finish();
                } else {
                    showToast("修改失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                // The exception's message is shown as is; the loading dialog is dismissed on both
                // paths.
                showToast(e.getMessage());
            }
        });
    }
}
