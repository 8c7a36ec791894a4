/*
 * Screen for linking a second account to the current login. Its mode follows LoginState: in demo
 * mode it links a real account, in real mode it links or creates a demo account, and in any other
 * state it closes. bind validates the typed credentials, calls the bind request, and then either
 * stores the result as the linked account or opens the success screen. The success screen receives
 * the next-page intent passed in by the caller. createDemoAccount registers a demo account from
 * the current account's details, and the bind subscription is disposed in onDestroy.
 */
package com.stone.secure.module.me.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.login.open.OpenAccountSuccessActivity;
import com.stone.secure.module.login.open.RealRegisterActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.utils.AESCrypt;
import com.stone.secure.utils.ActivityUtil;
import com.stone.secure.utils.StringUtil;
import com.stone.secure.utils.SysUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BindUserAccountActivity extends BaseActivity {
    @BindView(R.id.edit_account)
    EditText editAccount;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.tv_prompt)
    TextView textPrompt;
    @BindView(R.id.tv_open_prompt)
    TextView textOpenPrompt;
    @BindView(R.id.tvErrorMsg)
    TextView tvErrorMsg;

    /**
     * Read from the launching intent and passed on to the success screen by bindSuccess; may be
     * null when the extra is absent.
     */
    private Intent nextIntent;
    private int intentType;
    /**
     * Kept so onDestroy can cancel an unfinished bind request.
     */
    private Disposable bindDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindaccount;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Title and prompt texts are chosen per mode, and onclick checks the same mode again to
        // decide what the prompt does.
        if (LoginState.instance().isDemo()) {
            mTitle.setText("真实账户");
            textPrompt.setText("若您忘记您的真实账户登录信息，请");
            textOpenPrompt.setText(R.string.bind_new_account_service);

        }else if (LoginState.instance().isReal()) {
            mTitle.setText("体验交易");
            textPrompt.setText("温馨提示：如您还未开立体验账户，一键生成");
            textOpenPrompt.setText(R.string.bind_new_account_demo_account);
        } else {
            // Returns straight after finish so the extras below are not read for a screen that is
            // closing.
            finish();
            return;
        }
        nextIntent = getIntent().getParcelableExtra("GO_NEXT_PAGE_KEY");
        // Defaults to 0 when the caller did not supply a type.
        intentType = getIntent().getIntExtra("GO_NEXT_PAGE_INTENT_TYPE_KEY", 0);
    }

    @OnCheckedChanged(R.id.checkbox_show)
    public void showPassword(boolean isShow) {
        editPassword.setInputType(isShow ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) : InputType.TYPE_CLASS_TEXT);
    }

    @OnClick({R.id.btn_commit, R.id.tv_open_prompt})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                bind();
                break;

            case R.id.tv_open_prompt:
                // In real mode the prompt creates a demo account; in demo mode it opens customer
                // service and then the real registration screen.
                if (LoginState.instance().isReal()) {
                    createDemoAccount();
                } else if (LoginState.instance().isDemo()) {
                    SysUtil.handleCustomerService(this);
                    RealRegisterActivity.startActivity("绑定关联账户",this);
                }
                break;
        }

    }

    private void createDemoAccount() {
        // Without a current account there is nothing to register from, so the tap does nothing and
        // no loading dialog appears.
        if (UserManager.instance().getCurrentAccountBean() == null) return;
        showLoadingDialog("正在开户...");
        RxHttpManager.registerDemoFromBindAccount(UserManager.instance().getCurrentAccountBean().getAccount(),
                UserManager.instance().getCurrentAccountBean().getMobile(),
                UserManager.instance().getCurrentAccountBean().getName(),
                new CommonObjCallback<AccountInfoBean>(AccountInfoBean.class) {
                    @Override
                    public void onSuccess(AccountInfoBean response) {
                        dismissLoadingDialog();
                        showToast("体验账户开户成功,已经成功绑定！");
                        // Registers the push tag for the new demo account.
                        RxHttpManager.registerJpushTag("Simulate");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("open",response);
                        ActivityUtil.startActivity(BindUserAccountActivity.this, OpenAccountSuccessActivity.class,bundle);
                        List<AccountInfoBean> linkedAccounts = new ArrayList<>();
                        // The password is encrypted before the account is stored as the single
                        // entry of the linked-account list.
                        response.setPassword(AESCrypt.encrypt(response.getPassword()));
                        linkedAccounts.add(response);
                        UserManager.instance().setLinkedAccounts(linkedAccounts);
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        dismissLoadingDialog();
                        showToast(e.getMessage());
                    }
                });
    }

    private void bind() {
        // Both values are trimmed, so input of only spaces becomes empty and is rejected by the
        // checks below.
        String userId = editAccount.getText().toString().trim();
        String psw = editPassword.getText().toString().trim();

        if (StringUtil.isEmpty(userId)) {
            showToast("请输入账号");
            return;
        }

        if (StringUtil.isEmpty(psw)) {
            showToast("请输入密码");
            return;
        }
        showLoadingDialog("正在绑定...");
        // The first lambda handles success and the second handles errors; the thread they run on
        // is decided by bindAccount.
        bindDisposable = RxHttpManager.bindAccount(userId,psw).subscribe(accountInfoBean -> {
            dismissLoadingDialog();
            accountInfoBean.setAccount(userId);
            accountInfoBean.setPassword(psw);
            // Any userType other than -1 marks the account as real; for example 0 or 1 give true,
            // and -1 gives false.
            accountInfoBean.setRealAccount(accountInfoBean.getUserType() != -1);
            // The result is set before branching, so the caller sees RESULT_OK in both modes.
            setResult(Activity.RESULT_OK);
            // Real mode only stores the linked account with its password encrypted. Demo mode
            // copies the current account's mobile and opens the success screen instead.
            if (LoginState.instance().isReal()) {
                List<AccountInfoBean> list = new ArrayList<>();
                accountInfoBean.setPassword(AESCrypt.encrypt(psw));
                list.add(accountInfoBean);
                UserManager.instance().setLinkedAccounts(list);
            } else {
                accountInfoBean.setMobile(UserManager.instance().getCurrentAccountBean().getMobile());
                bindSuccess(accountInfoBean);
            }
            finish();
        }, throwable -> {
            dismissLoadingDialog();
            // Errors are shown inline, prefixed with "*", and the screen stays open for another
            // try.
            tvErrorMsg.setText("*" + throwable.getMessage());
        });

    }

    private void bindSuccess(AccountInfoBean accountInfoBean) {
        Intent intent = new Intent(this, OpenAccountSuccessActivity.class);
        intent.putExtra("open", accountInfoBean);
        intent.putExtra("GO_NEXT_PAGE_KEY", nextIntent);
        intent.putExtra("GO_NEXT_PAGE_INTENT_TYPE_KEY", intentType);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing a request that is still running keeps its callbacks from touching views after
        // the activity is destroyed.
        if (bindDisposable != null && !bindDisposable.isDisposed()) {
            if (!bindDisposable.isDisposed())
                bindDisposable.dispose();
        }
    }


    @Override
    public String getScreenName() {
        return "关联账号";
    }

}
