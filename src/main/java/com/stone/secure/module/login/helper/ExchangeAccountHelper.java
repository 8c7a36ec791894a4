/*
 * Decides what comes next for the current user after a login-related action, and runs it:
 * launching a saved Intent, switching accounts, opening a bind, register or login page, or just
 * reporting success. init must come first; it stores the activity, listeners and config in a
 * lazily created shared instance, then branches on the user type. Steps that need confirmation
 * show a dialog and park the pending step in nextStepType, and the shared dialog listener runs
 * that step later. exchangeAccount logs in with the first linked account and reports through
 * OnActionListener; unRegisterLoginRequestHelper releases its request helper afterward.
 */
package com.stone.secure.module.login.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.stone.secure.R;
import com.stone.secure.base.callback.OnChangeAccountInterface;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.login.BindNewRealAccountActivity;
import com.stone.secure.module.login.LoginUserActivity;
import com.stone.secure.module.login.open.RealRegisterActivity;
import com.stone.secure.module.me.account.BindUserAccountActivity;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.utils.StringUtil;

/**
 * @description:转换工具
 */
public class ExchangeAccountHelper {

    /**
     * Created on the first getInstance call and then reused, so the state from one init stays
     * until the next init overwrites it.
     */
    private static ExchangeAccountHelper exchangeAccountHelper;

    private LoginRequestHelper loginRequestHelper;

    /**
     * Pending step: starts from the config's type, then init's branches may overwrite it with the
     * step that a dialog's right button will run.
     */
    private int nextStepType;

    /**
     * Copied from the config; only goNextPage reads it.
     */
    private Intent nextIntent;

    private ExchangeAccountConfig exchangeAccountConfig;

    private OnActionListener onActionListener;

    private OnChangeAccountInterface onChangeAccountInterface;

    /**
     * Set by init or checkLogin; switchAction and the page helpers start activities on it, so one
     * of those must run first.
     */
    private Context context;

    public static ExchangeAccountHelper getInstance() {
        ExchangeAccountHelper exchangeAccountHelper = ExchangeAccountHelper.exchangeAccountHelper;
        if (exchangeAccountHelper == null) {
            exchangeAccountHelper = new ExchangeAccountHelper();
            ExchangeAccountHelper.exchangeAccountHelper = exchangeAccountHelper;
        }
        return exchangeAccountHelper;
    }


    private void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    private void setOnChangeAccountInterface(OnChangeAccountInterface onChangeAccountInterface) {
        this.onChangeAccountInterface = onChangeAccountInterface;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * Resets nextStepType and nextIntent from the config, so each init starts from the config's
     * type rather than from a previous flow's leftover step.
     */
    private void setExchangeAccountConfig(ExchangeAccountConfig exchangeAccountConfig) {
        this.exchangeAccountConfig = exchangeAccountConfig;
        nextStepType = exchangeAccountConfig.getType();
        nextIntent = exchangeAccountConfig.getIntent();
    }

    public ExchangeAccountConfig getExchangeAccountConfig() {
        return exchangeAccountConfig;
    }

    public void setLoginRequestHelper(LoginRequestHelper loginRequestHelper) {
        this.loginRequestHelper = loginRequestHelper;
    }

    public boolean isExchange() {
        return nextStepType == ExchangeAccountConfig.NEXT_STEP_TYPE_EXCHANGE;
    }

    public boolean isGoNextPage() {
        return nextStepType == ExchangeAccountConfig.NEXT_STEP_TYPE_GO_NEXT_PAGE;
    }


    /**
     * Example: a bound demo user with config type GO_NEXT_PAGE reaches goDemoNextStep, which is
     * neither unbound nor exchange, so nextStepType becomes EXCHANGE and a dialog shows; its right
     * button runs changeAccount and resets nextStepType to GO_NEXT_PAGE.
     */
    public void init(Activity activity, ExchangeAccountConfig exchangeAccountConfig, OnChangeAccountInterface onChangeAccountInterface, OnActionListener onActionListener) {
        setOnActionListener(onActionListener);
        setContext(activity);
        setOnChangeAccountInterface(onChangeAccountInterface);
        setExchangeAccountConfig(exchangeAccountConfig);
        // user type: 1 real, 2 demo, 3 guest
        switch (LoginState.instance().getUserType()) {
            case 1:
                goRealNextStep(activity);
                break;
            case 2:
                goDemoNextStep(activity);
                break;
            case 3:
                // For a guest, the dialog's right button opens registration and its left button
                // opens the login page.
                nextStepType = ExchangeAccountConfig.NEXT_STEP_TYPE_GO_CREATE_PAGE;
                ShowDialogUtil.showLoginDialog(activity, onDialogClickListener);
                break;
        }
    }

    /**
     * 游客检查是否登录
     */
    public void checkLogin(Activity context) {
        // Non-guests are ignored; only the context is updated, because both outcomes of this
        // dialog need nothing else.
        if (LoginState.instance().isGuest()) {
            this.context = context;
            nextStepType = ExchangeAccountConfig.NEXT_STEP_TYPE_GO_CREATE_PAGE;
            ShowDialogUtil.showLoginDialog(context, onDialogClickListener);
        }
    }

    /**
     * 模拟账户登录后
     */
    private void goDemoNextStep(Activity activity) {
        // Unbound demo users go straight to the bind page without a dialog, a config already of
        // type EXCHANGE switches at once, and anything else is asked first.
        if (UserManager.instance().isUnBind()) {
            nextStepType = ExchangeAccountConfig.NEXT_STEP_TYPE_BIND_REAL;
            switchAction(nextStepType);
        } else if (isExchange()) {
            switchAction(nextStepType);
        } else {
            nextStepType = ExchangeAccountConfig.NEXT_STEP_TYPE_EXCHANGE;
            ShowDialogUtil.showChangeAccountDialogWithSing(activity, onDialogClickListener);
        }
    }

    private void goRealNextStep(Activity activity) {
        // A real user is asked only when unbound and the config requests an exchange; otherwise
        // the config's own type runs at once.
        if (UserManager.instance().isUnBind() && isExchange()) {
            nextStepType = ExchangeAccountConfig.NEXT_STEP_TYPE_BIND_DEMO;
            ShowDialogUtil.showChangeAccountAndUnBindDemoDialog(activity, onDialogClickListener);
        } else {
            nextStepType = exchangeAccountConfig.getType();
            switchAction(nextStepType);
        }
    }

    /**
     * 切换逻辑
     */
    private void switchAction(int type) {
        // There is no default, so an unknown type does nothing; GO_NEXT_PAGE launches the config's
        // Intent without the null check that goNextPage makes.
        switch (type) {
            case ExchangeAccountConfig.NEXT_STEP_TYPE_GO_NEXT_PAGE:
                context.startActivity(exchangeAccountConfig.getIntent());
                break;
            case ExchangeAccountConfig.NEXT_STEP_TYPE_GO_NONE:
                onActionListener.onExchangeSuccess();
                break;
            case ExchangeAccountConfig.NEXT_STEP_TYPE_EXCHANGE:
                // After the switch is requested, nextStepType returns to the config's type, so
                // isExchange and isGoNextPage reflect the config again.
                onChangeAccountInterface.changeAccount();
                nextStepType = exchangeAccountConfig.getType();
                break;
            case ExchangeAccountConfig.NEXT_STEP_TYPE_BIND_REAL:
                // The listener is told before the bind page starts.
                onActionListener.onContinueFlow();
                goBindNewRealAccountPage();
                break;
            case ExchangeAccountConfig.NEXT_STEP_TYPE_BIND_DEMO:
                goBindAccountPage();
                break;
            case ExchangeAccountConfig.NEXT_STEP_TYPE_GO_CREATE_PAGE:
                RealRegisterActivity.startActivity("交易", context);
                break;
            case ExchangeAccountConfig.NEXT_STEP_TYPE_GO_LOGIN_PAGE:
                LoginUserActivity.startActivity(context, true, 1, "交易");
                break;
        }
    }

    private void goBindNewRealAccountPage() {
        Intent intent = new Intent(context, BindNewRealAccountActivity.class);
        Bundle bundle = new Bundle();
        // Passes the config's Intent and intent type to the bind page under the shared keys.
        bundle.putParcelable(ExchangeAccountConfig.GO_NEXT_PAGE_KEY, exchangeAccountConfig.getIntent());
        bundle.putInt(ExchangeAccountConfig.GO_NEXT_PAGE_INTENT_TYPE_KEY, exchangeAccountConfig.getIntentType());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 绑定页面
     */
    public void goBindAccountPage() {
        final Intent intent = new Intent(context, BindUserAccountActivity.class);
        // Tab index 1 when the current user is real, otherwise 0.
        intent.putExtra("which_tab", LoginState.instance().isReal() ? 1 : 0);
        context.startActivity(intent);
    }


    public void goNextPage(Context context) {
        if (nextIntent != null) {
            context.startActivity(nextIntent);
        }
    }


    public void exchangeAccount(final Context context) {
        // Each call builds and registers a new request helper that replaces the stored one, so
        // release the previous one through unRegisterLoginRequestHelper before calling again.
        loginRequestHelper = new LoginRequestHelper(context);
        loginRequestHelper.register();
        setLoginRequestHelper(loginRequestHelper);
        final Dialog circleProgressDialog = getDialog(context);
        // Takes the first linked account, so the list must not be empty.
        AccountInfoBean accountInfoBean = (AccountInfoBean) UserManager.instance().getLinkedAccounts().get(0);
        if (loginRequestHelper != null) {
            String password;
            // The stored password for the account's kind only decides setSavePassword, which is
            // true when it is non-empty; the login itself uses the account's decrypted password.
            if (accountInfoBean.isRealAccount()) {
                password = UserManager.instance().getRealPasswd();
            } else {
                password = UserManager.instance().getDemoPasswd();
            }
            loginRequestHelper.setSavePassword(!StringUtil.isEmpty(password));
            loginRequestHelper.setType(1);
            loginRequestHelper.login(accountInfoBean.isRealAccount(), accountInfoBean.getAccount(), accountInfoBean.getDecryptPassword(), new ILoginStatusListener() {

                @Override
                public void onStart() {
                    // The progress dialog cannot be cancelled, so it stays until onSuccess or
                    // onFailure dismisses it.
                    circleProgressDialog.show();
                }

                @Override
                public void onSuccess() {
                    dismissLoadingDialog(circleProgressDialog);
                    onActionListener.onExchangeSuccess();
                }

                @Override
                public void onFailure(Exception e) {
                    // On failure the listener is told, a toast shows, and the session is logged
                    // out before the dialog closes.
                    onActionListener.onExchangeFail();
                    Toast.makeText(context, context.getString(R.string.exchange_account_fail), Toast.LENGTH_LONG).show();
                    LoginHelper.logoutAndExit();
                    dismissLoadingDialog(circleProgressDialog);
                }
            });
        }
    }


    public void unRegisterLoginRequestHelper() {
        if (loginRequestHelper != null) {
            loginRequestHelper.unRegister();
            loginRequestHelper = null;
        }
    }


    /**
     * Shared by every dialog this class shows; it reads nextStepType at click time, so the step
     * parked when the dialog opened is the one that runs. The left button acts only for the guest
     * prompt, where it opens the login page; otherwise it just closes the dialog.
     */
    private XsjyNewDialog.OnDialogClickListener onDialogClickListener = new XsjyNewDialog.OnDialogClickListener() {
        @Override
        public void onLeftClickListener(View view, Dialog dialog) {
            if (nextStepType == ExchangeAccountConfig.NEXT_STEP_TYPE_GO_CREATE_PAGE) {
                switchAction(ExchangeAccountConfig.NEXT_STEP_TYPE_GO_LOGIN_PAGE);
            }
            dialog.cancel();
        }

        @Override
        public void onCenterClickListener(View view, Dialog dialog) {

        }

        @Override
        public void onRightClickListener(View view, Dialog dialog) {
            switchAction(nextStepType);
            dialog.cancel();
        }
    };


    private Dialog getDialog(Context context) {
        Dialog circleProgressDialog = new Dialog(context, R.style.CustomDialog);
        circleProgressDialog.setContentView(R.layout.dialog_progress);
        circleProgressDialog.setCancelable(false);
        TextView tipMsg = (TextView) circleProgressDialog.findViewById(R.id.tvMsg);
        tipMsg.setText(context.getString(R.string.exchange_account_starting));
        tipMsg.setVisibility(View.VISIBLE);
        return circleProgressDialog;
    }

    public void dismissLoadingDialog(Dialog circleProgressDialog) {
        try {
            // Returns early when the dialog is null or already hidden; any exception from dismiss
            // is caught and printed instead of thrown.
            if (circleProgressDialog == null || !circleProgressDialog.isShowing()) {
                return;
            }
            circleProgressDialog.setCancelable(false);
            circleProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Abstract with empty defaults, so callers override only the callbacks they need.
     */
    public static abstract class OnActionListener {

        public void onExchangeSuccess() {

        }

        public void onExchangeFail() {

        }

        public void onContinueFlow() {

        }
    }

}
