/*
 * Collects a name and identity number for a social-login user and checks them on the device, then
 * runs a chain of server checks. Depending on the results, the user is sent to password setup, the
 * social account is bound to a real account, or the app logs straight into an existing real
 * account. startActivity2BindRealAccount packs the launch data into a "bundle_args" bundle, which
 * initArgument reads back. Tapping btn_down runs checkWithAccount, which leads to
 * checkBindedRealAccount and then to bindRealAccount or login4Real; a successful login opens
 * MainActivity and closes this screen.
 */
package com.stone.secure.module.login.accountbind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.bean.SocialInfoEntity;
import com.stone.secure.module.login.SetPasswordActivity;
import com.stone.secure.module.login.helper.ILoginStatusListener;
import com.stone.secure.module.login.helper.LoginRequestHelper;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.utils.AESCrypt;
import com.stone.secure.utils.IDCardValidate;
import com.stone.secure.utils.ToastUtils;

import java.util.List;

/**
 * 绑定真实账户信息
 */
public class BindRealAccountInfoActivity extends BaseActivity {
    /**
     * Social login identity from the launch bundle; checkBindedRealAccount and bindRealAccount
     * return early while it is null.
     */
    private SocialInfoEntity mSocialInfoEntity;
    /**
     * Read from the launch bundle and passed on unchanged to SetPasswordActivity; stays false when
     * the bundle lacks the key.
     */
    private boolean mIsReal;
    /**
     * Supplies the mobile number for the first server check; checkWithAccount stops without a
     * message while it is null.
     */
    private AccountInfoBean mAccountInfoBean;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_identity)
    EditText et_identity;
    @BindView(R.id.iv_idcard_scan)
    ImageView iv_idcard_scan;
    @BindView(R.id.btn_down)
    Button btn_down;

    /**
     * Created and registered in initViews, used by login4Real, and unregistered in onDestroy.
     */
    private LoginRequestHelper loginRequestHelper;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_real_socialaccount;
    }

    @Override
    protected void initViews() {
        loginRequestHelper = new LoginRequestHelper(this);
        loginRequestHelper.register();
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("绑定真实账户");
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        Bundle bundle = getIntent().getBundleExtra("bundle_args");
        if (bundle != null) {
            if (bundle.containsKey("Parcelable_key_SocialInfoEntity")) {
                mSocialInfoEntity = bundle.getParcelable("Parcelable_key_SocialInfoEntity");
            }
            if (bundle.containsKey("is_real_account")) {
                mIsReal = bundle.getBoolean("is_real_account");
            }
            if (bundle.containsKey("Serializable_key_AccountInfoBean")) {
                mAccountInfoBean = (AccountInfoBean) bundle.getSerializable("Serializable_key_AccountInfoBean");
            }
        }
    }

    /**
     * Null beans are left out of the bundle, while isReal is always written. Everything sits in a
     * nested bundle under "bundle_args", the only place initArgument looks.
     */
    public static void startActivity2BindRealAccount(SocialInfoEntity syncSocialInfo, AccountInfoBean accountInfoBean, boolean isReal, Context context) {
        Bundle bundle = new Bundle();
        if (syncSocialInfo != null) {
            bundle.putParcelable("Parcelable_key_SocialInfoEntity", syncSocialInfo);
        }
        if (accountInfoBean != null) {
            bundle.putSerializable("Serializable_key_AccountInfoBean", accountInfoBean);
        }
        bundle.putBoolean("is_real_account", isReal);
        Intent intent = new Intent(context, BindRealAccountInfoActivity.class);
        intent.putExtra("bundle_args", bundle);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_idcard_scan, R.id.btn_down})
    public void onClick(View view) {
        // Handles only the two views bound through @OnClick; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_idcard_scan:
                toScanIDCardPage();
                break;
            case R.id.btn_down:
                checkWithAccount();
                break;
        }
    }
    /**
     * The unregister call pairs with register in initViews; the null check covers a destroy that
     * happens before initViews has run.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (loginRequestHelper != null) {
            loginRequestHelper.unRegister();
        }
    }

    /**
     * Sets both enabled and clickable; returns quietly once view binding has cleared the button.
     */
    private void submitBtnEnable(boolean enable) {
        if (btn_down == null) {
            return;
        }
        btn_down.setEnabled(enable);
        btn_down.setClickable(enable);
    }

    /**
     * Checks run in a fixed order (name present, identity present, identity format), and the first
     * failure shows its toast and stops. The request then sends account "0" with the launch bean's
     * mobile.
     */
    private void checkWithAccount() {
        final String name = et_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        final String identity = et_identity.getText().toString();
        if (TextUtils.isEmpty(identity)) {
            showToast("请输入身份证");
            return;
        }
        if (!IDCardValidate.isValidate(identity)) {
            showToast("请输入正确的身份证号");
            return;
        }

        if (mAccountInfoBean == null) {
            return;
        }

        showLoadingDialog("请求中...");
        // On success the result goes to the social-binding check. On failure only MyNetException
        // code 6 leads onward, to password setup with the entered name and identity; other
        // failures show their message.
        AccountBindRxHttpManager.checkWithAccountByMobile("0", mAccountInfoBean.getMobile(), new CommonObjCallback<AccountInfoBean>(AccountInfoBean.class) {
            @Override public void onSuccess(AccountInfoBean entity) {
                dismissLoadingDialog();

                checkBindedRealAccount(entity);
            }

            @Override public void onFailure(Exception e) {
                dismissLoadingDialog();

                if (e instanceof MyNetException) {
                    int errorCode = ((MyNetException) e).getCode();
                    if (errorCode == 6) {
                        // Keeps a callback that arrives after this screen is closing from starting
                        // a new screen.
                        if (isFinishing()) {
                            return;
                        }

                        // A fresh bean carries only the mobile and account "0", so no other
                        // launch-bean data reaches password setup.
                        AccountInfoBean accountInfoBean = new AccountInfoBean();
                        accountInfoBean.setMobile(mAccountInfoBean.getMobile());
                        accountInfoBean.setAccount("0");
                        SetPasswordActivity.start2SetPwd(
                            mSocialInfoEntity,
                            accountInfoBean,
                            mIsReal,
                            1,
                            "",
                            "",
                            name,
                            identity,
                            BindRealAccountInfoActivity.this
                        );
                    } else {
                        ToastUtils.showShortToastSafe(BindRealAccountInfoActivity.this.getApplicationContext(), e.getMessage());
                    }
                } else {
                    ToastUtils.showShortToastSafe(BindRealAccountInfoActivity.this.getApplicationContext(), e.getMessage());
                }
            }
        });
    }

    /**
     * 检测第三方账户是否已绑定真实账户
     */
    private void checkBindedRealAccount(final AccountInfoBean accountInfoBean) {
        // accountInfoBean is the result of checkWithAccount and may be null; binding needs it, but
        // logging into an already bound account does not.
        if (mSocialInfoEntity == null) {
            return;
        }

        showLoadingDialog("请稍后...");
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            showToast("请输入姓名");
            return;
        }
        final String identity = et_identity.getText().toString();
        if (TextUtils.isEmpty(identity)) {
            showToast("请输入身份证");
            return;
        }
        if (!IDCardValidate.isValidate(identity)) {
            showToast("请输入正确的身份证号");
            return;
        }

        // Asks for the bind state of the social identity by its type, openid and uuid.
        AccountBindRxHttpManager.checkBindStateBySociaInfo(mSocialInfoEntity.getType(), mSocialInfoEntity.getOpenid(), mSocialInfoEntity.getUuid(), new CommonObjCallback<AccountInfoBean>(AccountInfoBean.class) {
            @Override public void onSuccess(AccountInfoBean accountBean) {
                dismissLoadingDialog();

                //过滤
                accountBean = hasRealAccountBinded(accountBean);
                // hasRealAccountBinded yields a real account or null. A null result with a known
                // prior bean leads to binding; otherwise login4Real runs, and it returns at once
                // on null. For example, if the server returns a non-real account whose first
                // linked account is real, the app logs into that linked account.
                if (accountBean == null && accountInfoBean != null) {
                    bindRealAccount(accountInfoBean);
                } else {
                    login4Real(accountBean);
                }
            }

            @Override public void onFailure(Exception e) {
                dismissLoadingDialog();

                if (e instanceof MyNetException) {
                    int errorCode = ((MyNetException) e).getCode();
                    // On code 6 the prior bean gets the launch bean's mobile and goes straight to
                    // binding; without a prior bean nothing happens.
                    if (errorCode == 6) {
                        if (accountInfoBean == null) {
                            return;
                        }
                        accountInfoBean.setMobile(mAccountInfoBean.getMobile());
                        bindRealAccount(accountInfoBean);
                    } else {
                        ToastUtils.showShortToastSafe(BindRealAccountInfoActivity.this.getApplicationContext(), e.getMessage());
                    }
                } else {
                    ToastUtils.showShortToastSafe(BindRealAccountInfoActivity.this.getApplicationContext(), e.getMessage());
                }
            }
        });
    }

    /**
     * Looks only at the bean itself and the first linked account; later entries are never checked.
     * For example, linked accounts [non-real, real] give null.
     */
    private AccountInfoBean hasRealAccountBinded(AccountInfoBean accountInfoBean) {
        if (accountInfoBean == null) {
            return null;
        }
        if (accountInfoBean.isRealAccount()) {
            return accountInfoBean;
        } else {
            List<AccountInfoBean> accountInfoBeans = accountInfoBean.getLinkedAccounts();
            if (accountInfoBeans == null || accountInfoBeans.size() == 0) {
                return null;
            } else {
                accountInfoBean = accountInfoBeans.get(0);
                if (accountInfoBean == null) {
                    return null;
                }
                if (accountInfoBean.isRealAccount()) {//已经存在绑定的真实账号
                    return accountInfoBean;
                } else {//去绑定真实用户
                    return null;
                }
            }
        }
    }

    /**
     * 绑定真实账号信息，包括：姓名、身份证
     */
    private void bindRealAccount(AccountInfoBean accountInfoBean) {
        // The request sends the social type as a string, openid and uuid, the account and password
        // from the given bean, the entered name and identity, and three fixed "1" values.
        if (mSocialInfoEntity == null) {
            return;
        }

        final String name = et_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        final String identity = et_identity.getText().toString();
        if (TextUtils.isEmpty(identity)) {
            showToast("请输入身份证");
            return;
        }
        if (!IDCardValidate.isValidate(identity)) {
            showToast("请输入正确的身份证号");
            return;
        }

        // The button stays disabled while the request is in flight, and both callbacks enable it
        // again, so a failed request leaves the form usable.
        submitBtnEnable(false);
        showLoadingDialog("请稍后...", true);

        AccountBindRxHttpManager.checkBindRealAccount(String.valueOf(mSocialInfoEntity.getType()),
            mSocialInfoEntity.getOpenid(), mSocialInfoEntity.getUuid(), accountInfoBean.getAccount(), name, accountInfoBean.getPassword(),
            "1", identity, "1", "1", new CommonObjCallback<AccountInfoBean>(AccountInfoBean.class) {
                @Override public void onSuccess(AccountInfoBean accountInfoBean) {
                    dismissLoadingDialog();
                    submitBtnEnable(true);

                    login4Real(accountInfoBean);
                }

                @Override public void onFailure(Exception e) {
                    dismissLoadingDialog();
                    submitBtnEnable(true);

                    ToastUtils.showShortToastSafe(BindRealAccountInfoActivity.this.getApplicationContext(), e.getMessage());
                }
            });
    }

    /**
     * Applies the same first-linked-account rule as hasRealAccountBinded. A linked account without
     * a mobile inherits the parent's mobile first. If no real account is found, it returns
     * silently.
     */
    private void login4Real(AccountInfoBean accountInfoBean) {
        if(accountInfoBean == null) {
            return;
        }

        if(!accountInfoBean.isRealAccount()) {
            if(accountInfoBean.getLinkedAccounts() != null && accountInfoBean.getLinkedAccounts().size() > 0) {
                AccountInfoBean subAccountInfo = accountInfoBean.getLinkedAccounts().get(0);
                if(subAccountInfo != null) {
                    if(TextUtils.isEmpty(subAccountInfo.getMobile())){
                        subAccountInfo.setMobile(accountInfoBean.getMobile());
                    }
                    accountInfoBean = subAccountInfo.isRealAccount() ? subAccountInfo : null;
                }else{
                    accountInfoBean = null;
                }
            }else{
                accountInfoBean = null;
            }
        }

        if(accountInfoBean == null) {
            return;
        }

        if(loginRequestHelper == null) {
            return;
        }

        // The stored password is passed through AESCrypt.decrypt before it goes to the login call.
        loginRequestHelper.login(true, accountInfoBean.getAccount(), AESCrypt.decrypt(accountInfoBean.getPassword()), new ILoginStatusListener() {
            @Override public void onStart() {
                showLoadingDialog("正在登录真实账户");
            }

            @Override public void onSuccess() {
                dismissLoadingDialog();

                toRedPack();
            }

            @Override public void onFailure(Exception e) {
                dismissLoadingDialog();

                // Login errors appear in the helper's dialog rather than in a toast like the other
                // failures.
                loginRequestHelper.showErrorDialog(e);
            }
        });
    }

    /**
     * 进入红包主页面
     */
    private void toRedPack() {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and clears
        // activities above it; finish() also removes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void toScanIDCardPage() {
    }

}
