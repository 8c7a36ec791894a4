/*
 * Shows the outcome of a simulated deposit. initArgument reads the boolean pay_result extra, and
 * initViews finds the success and failure panels and the two buttons. loadData relies on both
 * having run: it picks one panel and fills in the success details. One button opens a gold buy
 * order and the other returns to the main screen.
 */
package com.stone.secure.module.me.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.order.PlaceOrderActivity;
import com.stone.secure.utils.DateUtil;

/**
 * 极速模拟存款结果页
 */
public class SimulatorPayResultActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvJinE;
    private TextView mTvOrderNum;
    private TextView mTvOrderTime;
    private TextView mTvAccount;

    private ViewGroup mVgSuccess;
    private TextView mTvFailReason;
    private ViewGroup mVgFail;

    private UserManager mUserManager;
    private Button mBtnDown;
    private Button mBtnUp;

    /**
     * Defaults to false, so an intent without the extra shows the failure panel.
     */
    private boolean mbSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simulator_payresult;
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("支付结果");
    }

    @Override
    protected void initArgument() {
        Intent intent = getIntent();
        mbSuccess = intent.getBooleanExtra("pay_result", false);
    }

    @Override
    protected void initViews() {

        mVgSuccess = findViewById(R.id.vg_sucess);

        mTvJinE = findViewById(R.id.tv_jine);
        mTvOrderNum = findViewById(R.id.tv_order_num);
        mTvOrderTime = findViewById(R.id.tv_order_time);
        mTvAccount = findViewById(R.id.tv_account);

        mVgFail = findViewById(R.id.vg_failed);
        mTvFailReason = findViewById(R.id.tv_failed_reason);

        mBtnUp = findViewById(R.id.btn_up);
        mBtnDown = findViewById(R.id.btn_down);

        mBtnUp.setOnClickListener(this);
        mBtnDown.setOnClickListener(this);
    }


    @Override
    protected void loadData() {
        super.loadData();
        // Fetched before the branch because onSucess reads the account from it.
        mUserManager = UserManager.instance();


        // Only one of the two panels ends up visible, chosen by the pay_result flag.
        if (mbSuccess) {
            onSucess();
        } else {
            onFailed();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_up: {
                PlaceOrderActivity.startActivityForBuy("GOLD", this, "支付成功");
                break;
            }

            case R.id.btn_down: {
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity in the task
                // and finishes the activities above it. The intent, with jumpIndex 4, is delivered
                // to that instance instead of creating a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("jumpIndex", 4);
                startActivity(intent);
                break;
            }
        }
    }


    private void onSucess() {
        mVgSuccess.setVisibility(View.VISIBLE);
        mVgFail.setVisibility(View.GONE);

        // The amount is fixed text, while the time and the account change on each visit.
        mTvJinE.setText("$10000");
        // The time comes from DateUtil at the moment this panel is shown, not from the deposit
        // response.
        mTvOrderTime.setText(DateUtil.getNowDateTime());
        mTvAccount.setText(mUserManager.getAccount());

    }

    private void onFailed() {
        mVgSuccess.setVisibility(View.GONE);
        mVgFail.setVisibility(View.VISIBLE);
    }

    /**
     * 返回键监听
     * KEY UP 生效｜松开弹起的时候
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // The activity finishes when the back key is released, and the super call still
                // runs afterwards.
                finish();
                break;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public String getScreenName() {
        return "存款结果";
    }
}
