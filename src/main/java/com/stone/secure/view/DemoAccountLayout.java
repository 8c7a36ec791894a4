/*
 * Shows the demo account's balance with a toggle that masks it, plus deposit and withdraw buttons,
 * inside a RelativeLayout inflated from a layout resource. Construction inflates the layout, binds
 * the views through ButterKnife, then reads the saved show-balance flag and draws the balance;
 * approval mode hides the money views and both buttons. Deposit either shows a one-button reminder
 * dialog or opens the simulator deposit screen, depending on a shared-preferences entry keyed by
 * today's date and the demo account. Withdraw sends the user to log in or open a real account when
 * none is linked, and otherwise asks whether to switch to the real account.
 */
package com.stone.secure.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.callback.OnChangeAccountInterface;
import com.stone.secure.bean.socket.LoginResultEntity;
import com.stone.secure.database.manager.GlobalDBManager;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.login.LoginUserActivity;
import com.stone.secure.module.login.open.RealRegisterActivity;
import com.stone.secure.module.me.pay.SimulatorSubmitActivity;
import com.stone.secure.module.trade.dialog.MessageDialog;
import com.stone.secure.utils.CompileManger;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.view.widget.NoPaddingTextView;

/**
 * 模拟账户自定义view
 */
public class DemoAccountLayout extends RelativeLayout {


    /**
     * Name of the shared-preferences file that onClick checks before allowing a demo deposit.
     */
    public static final String SP_SIMULATOR_DEPOSIT = "sp_simulator_deposit";

    public DemoAccountLayout(Context context) {
        this(context, null);
    }

    public DemoAccountLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SPUtils mSPUtils;

    /**
     * Both shorter constructors land here. The view is inflated and bound before init runs because
     * init sets the bound checkbox and writes the balance text; context is stored before init
     * because init hands it to SPUtils.
     */
    public DemoAccountLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_demo_account, this, true);
        ButterKnife.bind(this, itemView);
        this.context = context;
        init();
    }

    private void init() {
        mSPUtils = new SPUtils(context, SP_SIMULATOR_DEPOSIT);
        isDisplay = GlobalDBManager.getInstance().readDisplayAmount();
        // Binding has already attached changeShowMoney to the checkbox, so when the stored flag is
        // true this call fires it, writing the same value back and redrawing; when it is false
        // nothing changes and the setMoneyText call below draws the text.
        checkboxShowMomey.setChecked(isDisplay);
        setMoneyText();
        // In approval mode the balance, its label, the show toggle and both buttons are hidden,
        // while their handlers stay attached.
        if (CompileManger.getInstance().isApprovalMode()) {
            tvIthdrawMoneyDemo.setVisibility(GONE);
            tvDepositDemo.setVisibility(GONE);
            tvMyMoney.setVisibility(GONE);
            tvAccountMoney.setVisibility(GONE);
            checkboxShowMomey.setVisibility(GONE);
        }
    }


    @BindView(R.id.tv_account_money)
    NoPaddingTextView tvAccountMoney;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.checkbox_show_momey)
    CheckBox checkboxShowMomey;
    @BindView(R.id.tv_deposit_demo)
    TextView tvDepositDemo;
    @BindView(R.id.tv_ithdraw_money_demo)
    TextView tvIthdrawMoneyDemo;
    /**
     * Mirrors the checkbox: true shows the formatted balance, false shows asterisks.
     */
    private boolean isDisplay;
    /**
     * Context given to the constructor; the click paths cast it to Activity and to
     * OnChangeAccountInterface, so it must be an Activity implementing that interface.
     */
    private Context context;

    /**
     * Both buttons share this handler, and each case first records an event through
     * EventCountUtil.
     */
    @OnClick({R.id.tv_deposit_demo, R.id.tv_ithdraw_money_demo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_deposit_demo:
                EventCountUtil.sendEvent("我的", "存款");
                // The key is today's date from DateUtil followed by the demo account id, or by
                // nothing when there is no demo account. If the preferences already hold that key
                // the user only gets a reminder dialog whose single right button dismisses it;
                // otherwise the deposit screen opens.
                if (mSPUtils.contains(DateUtil.getNowDate() + (UserManager.instance().getDemoAccount() == null ? "" : UserManager.instance().getDemoAccount()))) {
                    ShowDialogUtil.showNoLeftButtonDialog((Activity) context, context.getString(R.string.deposit_reminder),
                            context.getString(R.string.deposit_waring), new XsjyNewDialog.OnDialogClickListener() {
                                @Override
                                public void onLeftClickListener(View view, Dialog dialog) {

                                }

                                @Override
                                public void onCenterClickListener(View view, Dialog dialog) {

                                }

                                @Override
                                public void onRightClickListener(View view, Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    Intent intent = new Intent(context, SimulatorSubmitActivity.class);
                    context.startActivity(intent);
                }

                break;
            case R.id.tv_ithdraw_money_demo:
                EventCountUtil.sendEvent("我的", "取款");
                // The action name is inserted into the message of the dialog shown when no real
                // account is linked.
                toOpenReal("取款");
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every checked-state change of the toggle: keeps the field in sync, persists the
     * choice in GlobalDBManager so init restores it next time, and redraws.
     */
    @OnCheckedChanged(R.id.checkbox_show_momey)
    public void changeShowMoney(boolean check) {
        isDisplay = check;
        GlobalDBManager.getInstance().writeDisplayAmount(check);
        setMoneyText();
    }


    /**
     * 设置账户资金
     */
    public void setMoneyText() {
        // Placeholder shown when there is no login result or its Data is null.
        String moneyBalance = "- -";
        LoginResultEntity entity = UserManager.instance().getSocketInfo();
        if (entity != null && entity.Data != null) {
            moneyBalance = NumUtil.format(entity.Data.Balance);
        }
        if (isDisplay) {
            tvAccountMoney.setText("$" + moneyBalance);
        } else {
            StringBuilder balanceText = new StringBuilder();
            // Masking writes one more asterisk than the text length, so the placeholder "- -" (3
            // characters) becomes 4 asterisks.
            for (int i = 0; i < moneyBalance.length() + 1; i++) {
                balanceText.append("*");
            }
            tvAccountMoney.setText(balanceText.toString());
        }
    }


    /**
     * Routes an action that needs a real account: with no linked accounts (null or an empty list)
     * it offers login or account opening, otherwise it asks to switch accounts.
     */
    private void toOpenReal(String currentAction) {
        if (UserManager.instance().getLinkedAccounts() == null || UserManager.instance().getLinkedAccounts().size() == 0) {
            //无可用真实账户
            final MessageDialog dialogOut = new MessageDialog(context);
            dialogOut.setCanceledOnTouchOutside(true);
            dialogOut.setCancelable(true);
            dialogOut.tvTitle.setText("请先登录真实账户");
            dialogOut.tvMessage.setText("您好，真实账户才能操作" + currentAction);
            dialogOut.btnOk.setText("立即开户");
            // The dialog's cancel button is relabelled as login; each button dismisses the dialog
            // before starting its screen, passing "我的" along.
            dialogOut.btnCancle.setText("登录");

            dialogOut.btnCancle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogOut.dismiss();
                    LoginUserActivity.startActivity(context, true, "我的");
                }
            });

            dialogOut.btnOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogOut.dismiss();
                    RealRegisterActivity.startActivity("我的", context);
                }
            });
            dialogOut.show();
        } else {
            gotoChangedAccountDialog();
        }

    }


    /**
     * Asks whether to switch to the real account; the left button only dismisses, the right one
     * dismisses and then asks the host Activity to switch.
     */
    private void gotoChangedAccountDialog() {
        XsjyNewDialog.OnDialogClickListener listener = new XsjyNewDialog.OnDialogClickListener() {
            @Override
            public void onLeftClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCenterClickListener(View view, Dialog dialog) {

            }

            @Override
            public void onRightClickListener(View view, Dialog dialog) {
                dialog.dismiss();
                // The cast throws ClassCastException if the host does not implement
                // OnChangeAccountInterface; the null check covers only a null context.
                OnChangeAccountInterface onChangeAccountInterface = (OnChangeAccountInterface) context;
                if (onChangeAccountInterface != null) {
                    onChangeAccountInterface.changeAccount();
                }
            }
        };
        ShowDialogUtil.showSwitchAccountDailog((Activity) context, "您已绑定真实账户,\n是否切换到真实操作?", listener);
    }
}
