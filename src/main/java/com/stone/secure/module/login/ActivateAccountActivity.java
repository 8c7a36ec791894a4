/*
 * Shows an account that is waiting to be activated and lets the user activate it. The account and
 * password arrive as intent extras. loadData fetches the balances, texts and other account with
 * them, and that result sets the type field that btn_next reads later. Both branches of onClick
 * send the same credentials to activationFrozenAccount. Type 0 shows an activation dialog and
 * opens the success page, while type 1 uses the base loading dialog and goes on to the login
 * screen with the returned account number.
 */
package com.stone.secure.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.module.dialog.ActiviteDialog;
import com.stone.secure.module.login.open.OpenAccountSuccessActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.result.ReOpenFrozenInfoResult;
import com.stone.secure.net.rxnet.result.WaitTransferAccountResult;
import com.stone.secure.utils.AESCrypt;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.SpanUtils;
import com.stone.secure.utils.ToastUtils;

public class ActivateAccountActivity extends BaseActivity {

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_account_available_balance)
    TextView tvAccountAvailableBalance;
    @BindView(R.id.tv_account_migration)
    TextView tvAccountMigration;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    /**
     * Set to 0 when the fetched info has no other account and 1 when it names one, and it chooses
     * the flow in onClick. As an int field it holds 0 until loadData's callback sets it.
     */
    private int type;
    private String account,password;

    /**
     * Puts the credentials under the extra keys "account" and "password", the same keys
     * initArgument reads back, so the two places must stay in step.
     */
    public static void startActivity(Context context,String account,String password){
        Intent intent = new Intent(context, ActivateAccountActivity.class);
        intent.putExtra("account",account);
        intent.putExtra("password",password);
        context.startActivity(intent);
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        Intent intent = getIntent();
        if (intent !=null){
            account = intent.getStringExtra("account");
            password = intent.getStringExtra("password");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_preview;
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("账户激活");
    }

    @Override
    public String getScreenName() {
        return "账户激活";
    }

    @Override
    protected void loadData() {
        // Fetches the pending account's details with the same credentials that onClick later sends
        // for activation, and a null result leaves the screen unchanged.
        RxHttpManager.getMoveAccountInfo(account, password, new CommonObjCallback<WaitTransferAccountResult>(WaitTransferAccountResult.class) {
            @Override
            public void onSuccess(WaitTransferAccountResult result) {
                if (result != null) {
                    // The greeting and the bracketed account number are built as styled text with
                    // SpanUtils, coloured with text_D2A765.
                    tvAccountName.setText(new SpanUtils().append("欢迎您，"+result.getName()).append("("+result.getAccount()+")").setForegroundColor(ContextCompat.getColor(ActivateAccountActivity.this, R.color.text_D2A765)).create()) ;
                    // Both balances pass through NumUtil.format before display.
                    tvAccountBalance.setText(NumUtil.format(result.getBalance()));
                    tvAccountAvailableBalance.setText(NumUtil.format(result.getCanUseBalance()));
                    btnNext.setText(result.getBtnContent());
                    tvContent.setText(result.getContent());
                    // An other-account value of 0 hides the migration line and keeps the in-place
                    // activation flow. Any non-zero number is shown in brackets and switches
                    // onClick to the type 1 flow.
                    if (result.getOtherAccount() == 0) {
                        tvAccountMigration.setVisibility(View.GONE);
                        type =0;
                    } else {
                        tvAccountMigration.setText(new SpanUtils().append("迁移至交易账户：").append("("+result.getOtherAccount()+")").setForegroundColor(ContextCompat.getColor(ActivateAccountActivity.this, R.color.text_D2A765)).create());
                        type = 1;
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @OnClick(R.id.btn_next)
    public void onClick() {
        // Type 0: a loading ActiviteDialog stays up until the request answers, and it is dismissed
        // on both success and failure.
        if (type == 0){
            final ActiviteDialog activiteDialog = new ActiviteDialog(this);
            activiteDialog.setIvIcon(R.drawable.ic_activite);
            activiteDialog.setTitle("激活中...");
            activiteDialog.showLoading();
            activiteDialog.show();

            RxHttpManager.activationFrozenAccount(account, password, new CommonObjCallback<ReOpenFrozenInfoResult>(ReOpenFrozenInfoResult.class) {
                @Override
                public void onSuccess(ReOpenFrozenInfoResult result) {
                    if (activiteDialog != null) {
                        activiteDialog.dismiss();
                    }
                    if (result != null) {
                        // A returned account number of 0 leads nowhere, and the page stays as it
                        // is.
                        if (result.getAccount() != 0) {
                            AccountInfoBean accountInfoBean = new AccountInfoBean();
                            accountInfoBean.setAccount(result.getAccount()+"");
                            // The returned password is decrypted with AESCrypt before it is stored
                            // in the bean handed to the success page.
                            accountInfoBean.setPassword(AESCrypt.decrypt(result.getPassword()));
                            accountInfoBean.setRealAccount(true);

                            Intent intent = new Intent(ActivateAccountActivity.this, OpenAccountSuccessActivity.class);
                            Bundle bundle = new Bundle();
                            // The bean travels under key "open" together with isFrozen set to
                            // true, both in the bundle given to OpenAccountSuccessActivity.
                            bundle.putSerializable("open", accountInfoBean);
                            bundle.putBoolean("isFrozen", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (activiteDialog != null) {
                        activiteDialog.dismiss();
                    }
                    // A separate ActiviteDialog with the fail icon reports the error and closes
                    // itself through autoCloseShow.
                    ActiviteDialog failDialog = new ActiviteDialog(ActivateAccountActivity.this);
                    failDialog.setTitle("开户失败！");
                    failDialog.setIvIcon(R.drawable.ic_fail);
                    failDialog.setTip("请稍后再试");
                    failDialog.autoCloseShow();
                }
            });
        }

        // Type 1: the base class's loading dialog covers the same request. On a non-zero account
        // the user goes to LoginUserActivity with that number as text instead of the success page.
        if (type == 1){
            showLoadingDialog("正在提交");
            RxHttpManager.activationFrozenAccount(account, password, new CommonObjCallback<ReOpenFrozenInfoResult>(ReOpenFrozenInfoResult.class) {
                @Override
                public void onSuccess(ReOpenFrozenInfoResult result) {
                    dismissLoadingDialog();
                    if (result != null) {
                        if (result.getAccount() != 0) {
                            LoginUserActivity.startActivity(ActivateAccountActivity.this,true,""+result.getAccount(),"","账户解冻");
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    dismissLoadingDialog();
                    // The exception's own message is shown to the user as a long toast.
                    ToastUtils.showLongToast(ActivateAccountActivity.this,e.getMessage());
                }
            });
        }
    }
}
