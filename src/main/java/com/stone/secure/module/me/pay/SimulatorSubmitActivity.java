/*
 * Lets a user submit a simulated deposit and see its value in yuan. A dollar-to-yuan rate is
 * fetched from the server into mRmbRate, kept across recreation through the saved instance state,
 * and requested again whenever it is still zero. Both the amount field's watcher and the rate
 * callback convert the typed amount with this rate. Pressing OK checks the amount and the rate,
 * calls the experience-deposit service and opens the result screen with the pay_result flag; a
 * successful result is also recorded in preferences under a key built from DateUtil.getNowDate()
 * and the demo account name.
 */
package com.stone.secure.module.me.pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.dialog.xsdialog.SimpleMsgDialog;
import com.stone.secure.module.dialog.xsdialog.XsjyBaseDialog;
import com.stone.secure.module.dialog.xsdialog.callback.OnBaseDialogCallback;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.BooleanResult;
import com.stone.secure.net.rxnet.result.DoubleResult;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.utils.TextUtils;

/**
 * 极速模拟存款提交页面
 */

public class SimulatorSubmitActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvAccount;
    private TextView mTvName;
    private TextView mTvCNY;
    private EditText mEtMoney;
    private Button mBtnOk;
    private TextView mTvService;

    /**
     * Zero means no rate is known yet, and every reader treats it as a signal to fetch again
     * rather than as a real rate.
     */
    private double mRmbRate = 0;
    /**
     * Extra key read by SimulatorPayResultActivity, which uses the same literal.
     */
    public static final String PAY_RESULT = "pay_result";
    private TextView hint_one;
    private SPUtils mSPUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simulator_submit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the rate here lets initViews skip the network request after recreation,
        // because it only fetches while the rate is zero.
        if (savedInstanceState != null)
            mRmbRate = savedInstanceState.getDouble("RmbRate");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("RmbRate", mRmbRate);
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("网上存款");
    }

    @Override
    protected void initViews() {
        mTvAccount = findViewById(R.id.tv_account);
        mTvName = findViewById(R.id.tv_name);
        mTvCNY = findViewById(R.id.tv_rmb);
        mEtMoney = (EditText) findViewById(R.id.et_money);
        mEtMoney.setEnabled(false);
        hint_one = findViewById(R.id.hint_one);
        hint_one.setText(TextUtils.Base64BaseToDefaultApi("6K6h566X57uT5p6c5LuF5L6b5Y+C6ICD77yM5Lul5pSv5LuY5bmz5Y+w5a6e6ZmF5rGH546H5Li65YeG44CC5bu66K6u6aKE55WZ5rGH546H5rWu5Yqo56m66Ze077yM5a2Y5YWl6Laz5aSf6LWE6YeR5Lul5ruh6Laz5oKo55qE5oqV6LWE6ZyA5rGC44CC"));
        mBtnOk = findViewById(R.id.btn_ok);
        mTvService = findViewById(R.id.tv_service);
        mTvService.setVisibility(SysUtil.isShowCustomServiceIcon() ? View.VISIBLE : View.GONE);

        if (mRmbRate == 0)
            getRate();

        mBtnOk.setOnClickListener(this);
        mTvService.setOnClickListener(this);
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a rate no conversion is possible, so the watcher only starts a fetch;
                // the fetch callback then converts the current text.
                if (mRmbRate == 0) {
                    getRate();
                    return;
                }
                String moneyString = mEtMoney.getText().toString().trim();
                if (android.text.TextUtils.isEmpty(moneyString)) {
                    mEtMoney.setHint("请输入存款金额");
                    mTvCNY.setText("美元=0人民币");
                } else {
                    mEtMoney.setHint("");
                    try {
                        // For example, with a rate of 7.2 and the input "100", the product 720.0
                        // is passed to NumUtil.format and shown between the dollar and yuan
                        // labels.
                        String cny = NumUtil.format(mRmbRate * Double.parseDouble(moneyString));
                        mTvCNY.setText("美元=" + cny + "人民币");
                    } catch (NumberFormatException nfe) {
                        showToast("请输入有效的存款金额");
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        UserManager userManager = UserManager.instance();
        mTvAccount.setText(userManager.getAccount());
        mTvName.setText(userManager.getName());
        // This preferences file is created in loadData, so the success path of SimulationDeposit
        // needs loadData to have run first.
        mSPUtils = new SPUtils(this, "sp_simulator_deposit");
    }

    /**
     * 获取汇率
     */
    public void getRate() {
        RxHttpManager.getExchangeRate(new CustomObjCallback<DoubleResult>(DoubleResult.class) {
            @Override
            public void onSuccess(DoubleResult doubleResult) {
                // The server rate is stored for later conversions before the label is updated with
                // the current amount.
                mRmbRate = doubleResult.getResult();
                String moneyString = NumUtil.format(mRmbRate * Double.parseDouble(mEtMoney.getText().toString().trim()));
                mTvCNY.setText("美元=" + moneyString + "人民币");

            }

            @Override
            public void onFailure(Exception e) {
                // Resetting to zero makes the next text change or OK press try again.
                mRmbRate = 0;
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Amounts below 0.1, including zero and negative values, are rejected before any
                // rate check or request.
                if (Double.parseDouble(mEtMoney.getText().toString().trim()) < 0.1){
                    showToast("存款金额不能小于0.1");
                    return;
                }
                // The deposit is sent only once a rate is known; otherwise this press starts a
                // fetch and asks the user to wait.
                if (mRmbRate == 0) {
                    getRate();
                    showToast("正在获取汇率，请稍候。");
                    return;
                }
                SimulationDeposit();
                break;

            case R.id.tv_service:
                SysUtil.handleCustomerService(SimulatorSubmitActivity.this);
                break;
        }
    }

    /**
     * 模拟存款
     */
    public void SimulationDeposit() {
         // The intent is created once, before the request, and filled with the result flag in
         // whichever callback runs.
         Intent intent = new Intent(SimulatorSubmitActivity.this, SimulatorPayResultActivity.class);

        RxHttpManager.ExperienceDeposit(new CustomObjCallback<BooleanResult>(BooleanResult.class) {
            @Override
            public void onSuccess(BooleanResult booleanResult) {
                if (booleanResult.isResult()) {
                    // A null demo account becomes an empty string, so the key is then just the
                    // DateUtil.getNowDate() value; otherwise the account name is appended to it.
                    String userName = UserManager.instance().getDemoAccount() == null ? "" : UserManager.instance().getDemoAccount();
                    mSPUtils.putBoolean(DateUtil.getNowDate()+userName,true);
                    intent.putExtra(PAY_RESULT, true);
                    startActivity(intent);
                } else {
                    intent.putExtra(PAY_RESULT, false);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failure with an empty or null message shows nothing.
                if (!android.text.TextUtils.isEmpty(e.getMessage())) {
                    XsjyBaseDialog dialog = new SimpleMsgDialog(SimulatorSubmitActivity.this)
                            .setContent(e.getMessage())
                            .setTitle("存款提示")
                            .setTouchOutside(true)
                            .setCancleButtonText("确定")
                            .hideSureButton()
                            .setCallback(new OnBaseDialogCallback() {
                                @Override
                                public void onSure(Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancle(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public String getScreenName() {
        return "网上存款";
    }
}
