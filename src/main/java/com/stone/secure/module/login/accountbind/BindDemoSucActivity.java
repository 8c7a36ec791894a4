/*
 * Screen shown after a social login has been bound to a demo account; it either continues toward a
 * real account or skips to MainActivity. The confirm button runs a chain of network steps: it
 * looks up a real account by the demo account's mobile and checks what the social identity is
 * bound to. If needed it binds the identity to that real account, then logs in with the real
 * account's decrypted password. A mobile lookup that fails with code 6 opens
 * BindRealAccountInfoActivity instead. The social info, demo account and real flag come from the
 * intent bundle, and the LoginRequestHelper lives from initViews to onDestroy.
 */
package com.stone.secure.module.login.accountbind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.bean.SocialInfoEntity;
import com.stone.secure.event.ExitLoginActEvent;
import com.stone.secure.module.login.helper.ILoginStatusListener;
import com.stone.secure.module.login.helper.LoginRequestHelper;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.utils.AESCrypt;
import com.stone.secure.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe：绑定体验账号成功后，绑定真实账号的提示页
 */

public class BindDemoSucActivity extends BaseActivity {
    /**
     * Created and registered in initViews and unregistered in onDestroy; login4Real returns early
     * while it is null.
     */
    private LoginRequestHelper loginRequestHelper;

    @BindView(R.id.btn_down)
    Button btn_down;
    @BindView(R.id.tv_jump)
    TextView tv_jump;


    private SocialInfoEntity mSocialInfoEntity;//社交账号信息实体
    private AccountInfoBean mAccountInfoBean;//三方登录已绑定的体验账号信息
    /**
     * Only forwarded to the real-account binding page; it stays false when the bundle lacks the
     * key.
     */
    private boolean mIsReal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_socialaccount_success;
    }


    @Override
    protected void initViews() {
        loginRequestHelper = new LoginRequestHelper(this);
        loginRequestHelper.register();
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("绑定成功");
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        // Keys must match those written by startActivity2BindDemoAccountSuccess; a missing bundle
        // or key leaves the field null or false, and later steps return early on null.
        Bundle bundle = getIntent().getBundleExtra("bundle_args");
        if (bundle != null) {
            if (bundle.containsKey("Parcelable_key_SocialInfoEntity")) {
                mSocialInfoEntity = bundle.getParcelable("Parcelable_key_SocialInfoEntity");
            }
            if (bundle.containsKey("Serializable_key_AccountInfoBean")) {
                mAccountInfoBean = (AccountInfoBean) bundle.getSerializable("Serializable_key_AccountInfoBean");
            }
            if (bundle.containsKey("is_real_account")) {
                mIsReal = bundle.getBoolean("is_real_account");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginRequestHelper != null) {
            loginRequestHelper.unRegister();
        }
    }


    /**
     * Null social info or account info is left out of the bundle, so initArgument leaves those
     * fields null; the real flag is always stored.
     */
    public static void startActivity2BindDemoAccountSuccess(SocialInfoEntity socialInfoEntity, AccountInfoBean bindedDemoAccountInfo, boolean isRealAccount, Context context) {
        Bundle bundle = new Bundle();
        if (socialInfoEntity != null) {
            bundle.putParcelable("Parcelable_key_SocialInfoEntity", socialInfoEntity);
        }
        if (bindedDemoAccountInfo != null) {
            bundle.putSerializable("Serializable_key_AccountInfoBean", bindedDemoAccountInfo);
        }
        bundle.putBoolean("is_real_account", isRealAccount);

        Intent intent = new Intent(context, BindDemoSucActivity.class);
        intent.putExtra("bundle_args", bundle);
        context.startActivity(intent);
    }


    private void toRedPack() {//来到首页
        Intent intent = new Intent(BindDemoSucActivity.this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and clears the
        // activities above it, removing the login screens stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();//关闭当前
    }


    /**
     * Both views share this handler, wired by the generated binding class through debounced click
     * listeners.
     */
    @OnClick({R.id.btn_down, R.id.tv_jump})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_down://查询是否有真实账户,有则登录,没有则去绑定真实账户
                checkWithRealAccount();
                break;
            case R.id.tv_jump://跳过,直接进入首页
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void checkWithRealAccount() {//根据手机号查询是否有真实账号绑定
        // Without the demo account there is no mobile to query, so the button does nothing.
        if (mAccountInfoBean == null) {
            return;
        }
        showLoadingDialog("请稍后...");
        // Sends type "0" with the demo account's mobile; a success carries the real account found,
        // which becomes the candidate to bind.
        AccountBindRxHttpManager.checkWithAccountByMobile("0", mAccountInfoBean.getMobile(), new CommonObjCallback<AccountInfoBean>(AccountInfoBean.class) {
            @Override
            public void onSuccess(AccountInfoBean s) {
                dismissLoadingDialog();
                //走到这里表示该手机号有真实账号绑定
                checkBindedRealAccount(s);
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                if (e instanceof MyNetException) {
                    if (((MyNetException) e).getCode() == 6) {//该手机号无真实账号绑定
                        // The new bean carries account "0" and the demo account's mobile to the
                        // binding page.
                        AccountInfoBean bean = new AccountInfoBean();
                        bean.setAccount("0");
                        bean.setMobile(mAccountInfoBean.getMobile());
                        toBindRealAccountPage(mSocialInfoEntity, bean);
                    } else {
                        ToastUtils.showShortToastSafe(getApplicationContext(), e.getMessage());
                    }
                } else {
                    ToastUtils.showShortToastSafe(getApplicationContext(), e.getMessage());
                }
            }
        });
    }

    private void checkBindedRealAccount(AccountInfoBean accountInfoBean) {//检查三方登录是否已绑定真实账户
        if (mSocialInfoEntity == null) {
            return;
        }
        showLoadingDialog("请稍后...");

        // Asks what the social identity is bound to, while accountInfoBean, the real account found
        // by mobile, is kept as the account to bind.
        AccountBindRxHttpManager.checkBindStateBySociaInfo(mSocialInfoEntity.getType(), mSocialInfoEntity.getOpenid(), mSocialInfoEntity.getUuid(), new CommonObjCallback<AccountInfoBean>(AccountInfoBean.class) {
            @Override
            public void onSuccess(AccountInfoBean s) {
                dismissLoadingDialog();

                // Binds only when the response holds no real account and a mobile lookup result
                // exists; otherwise it logs in with s, and if s holds no real account login4Real
                // just returns.
                if (hasRealAccountBinded(s) == null && accountInfoBean != null) {//没有绑定真实账户,绑定真实账户
                    bindRealAccount(accountInfoBean);
                } else {//直接登录
                    login4Real(s);
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                if (e instanceof MyNetException) {
                    if (((MyNetException) e).getCode() == 6) {//无真实账号绑定,需要绑定真实账户
                        if(accountInfoBean == null){
                            return;
                        }
                        // Copies the demo account's mobile onto the looked-up real account before
                        // binding it.
                        accountInfoBean.setMobile(mAccountInfoBean.getMobile());

                        bindRealAccount(accountInfoBean);

                    } else {
                        ToastUtils.showShortToastSafe(getApplicationContext(), e.getMessage());
                    }
                } else {
                    ToastUtils.showShortToastSafe(getApplicationContext(), e.getMessage());
                }
            }
        });
    }

    private void bindRealAccount(AccountInfoBean bean) {
        if (mSocialInfoEntity == null) {
            return;
        }
        if (bean == null) {
            return;
        }
        showLoadingDialog("请稍后...", true);

        // checkCode becomes the accountType "1" and bindStatus is also "1"; password and
        // credential fields go empty, so the bind rests on the social type, openid, uuid, account
        // and name.
        final int checkCode = 1;
        AccountBindRxHttpManager.checkBindRealAccount(String.valueOf(mSocialInfoEntity.getType()), mSocialInfoEntity.getOpenid(), mSocialInfoEntity.getUuid(), bean.getAccount(), bean.getName(), "", "", "", checkCode + "", "1", new CommonObjCallback<AccountInfoBean>(AccountInfoBean.class) {
            @Override
            public void onSuccess(AccountInfoBean s) {
                dismissLoadingDialog();
                // The bind response goes through the same real-account selection as a direct
                // login.
                login4Real(s);

            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                ToastUtils.showShortToastSafe(getApplicationContext(), e.getMessage());
            }
        });

    }

    /**
     * Returns the bean itself when it is real, else its first linked account when that one is
     * real, else null; only index 0 is examined, so with linked accounts [demo, real] the result
     * is null.
     */
    private AccountInfoBean hasRealAccountBinded(AccountInfoBean bindedAccountInfoBean) {
        if (bindedAccountInfoBean == null) {
            return null;
        }

        if (bindedAccountInfoBean.isRealAccount()) {
            return bindedAccountInfoBean;
        } else {
            List<AccountInfoBean> linkedAccounts = bindedAccountInfoBean.getLinkedAccounts();

            if (linkedAccounts == null || linkedAccounts.size() == 0) {
                return null;
            } else {
                AccountInfoBean realAccountInfoBean = linkedAccounts.get(0);
                if (realAccountInfoBean == null) {
                    return null;
                } else {
                    if (realAccountInfoBean.isRealAccount()) {
                        return realAccountInfoBean;
                    } else {
                        return null;
                    }
                }
            }
        }
    }


    /**
     * 该手机号无真实账号绑定时，跳转到绑定真实账户页面
     *
     * @param entity             三方登录返回的信息
     * @param accountInfoBean 绑定游戏体验账号并成功返回的信息
     */
    private void toBindRealAccountPage(SocialInfoEntity entity, AccountInfoBean accountInfoBean) {
        // mIsReal is forwarded unchanged, and the ExitLoginActEvent is posted after the new screen
        // has been started.
        BindRealAccountInfoActivity.startActivity2BindRealAccount(
                entity, accountInfoBean, mIsReal, this);
        EventBus.getDefault().post(new ExitLoginActEvent());
    }

    private void login4Real(AccountInfoBean bindedAccountInfoBean) {//使用真实账号登录
        if (bindedAccountInfoBean == null) {
            return;
        }
        AccountInfoBean realAccountInfoBean = null;
        if (bindedAccountInfoBean.isRealAccount()) {
            realAccountInfoBean = bindedAccountInfoBean;
        } else {
            // Same selection as hasRealAccountBinded, but first copies the parent's mobile onto
            // the first linked account when that account's mobile is empty, even if it turns out
            // not to be real.
            if (bindedAccountInfoBean.getLinkedAccounts() != null && bindedAccountInfoBean.getLinkedAccounts().size() > 0) {
                AccountInfoBean child = bindedAccountInfoBean.getLinkedAccounts().get(0);
                if (child != null) {
                    if (TextUtils.isEmpty(child.getMobile())) {
                        child.setMobile(bindedAccountInfoBean.getMobile());
                    }
                    if (child.isRealAccount()) {
                        realAccountInfoBean = child;
                    }
                }
            }
        }
        // No real account was found, so it returns without logging in or leaving this screen.
        if (realAccountInfoBean == null) {
            return;
        }
        if (loginRequestHelper == null) {
            return;
        }
        final AccountInfoBean loginAccount = realAccountInfoBean;
        // The stored password is decrypted with AESCrypt before it reaches the login helper, which
        // then drives the listener below through start, success or failure.
        loginRequestHelper.login(loginAccount.isRealAccount(), loginAccount.getAccount(), AESCrypt.decrypt(loginAccount.getPassword()), new ILoginStatusListener() {
            @Override
            public void onStart() {
                String msg;
                if (loginAccount.isRealAccount()) {

                    msg = "正在登录真实账户...";
                } else {
                    msg = "正在登录体验账户...";
                }
                showLoadingDialog(msg);
            }

            @Override
            public void onSuccess() {
                dismissLoadingDialog();

                if (loginAccount.isRealAccount()) {

                    toRedPack();//来到首页
                } else {
                    EventBus.getDefault().post(new ExitLoginActEvent());//关闭登录页
                    if (!isFinishing()) {
                        finish();//关闭该页面
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                // Login errors are shown through the helper's dialog rather than a toast.
                loginRequestHelper.showErrorDialog(e);
            }
        });
    }
}
