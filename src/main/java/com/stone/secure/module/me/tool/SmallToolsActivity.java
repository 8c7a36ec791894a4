/*
 * Menu screen for three tools: the hand-number query, the exchange-rate screen and the
 * position-data screen. The query screen is opened only after ExchangeAccountHelper reports a
 * successful exchange; the other two are started directly. The activity is passed to the shared
 * helper instance as its OnChangeAccountInterface, the helper calls back changeAccount, and
 * onDestroy unregisters from that helper.
 */
package com.stone.secure.module.me.tool;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.base.callback.OnChangeAccountInterface;
import com.stone.secure.module.login.helper.ExchangeAccountConfig;
import com.stone.secure.module.login.helper.ExchangeAccountHelper;
import com.stone.secure.module.me.withdraw.WithdrawMoneyRateActivity;

/**
 * 小工具
 */
public class SmallToolsActivity extends BaseActivity implements OnChangeAccountInterface {


    @Override
    protected void initToolBar() {
        mTitle.setText("实用工具");
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * The binding class forwards clicks from the three ids here through a debounced listener.
     */
    @OnClick({R.id.tv_trade_hand_num, R.id.tv_exchange_rate, R.id.tv_position_data})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_trade_hand_num: // 历史交易手数查询
                toOpenReal(new Intent(this, SearchHandNumberActivity.class));
                break;
            case R.id.tv_exchange_rate: // 汇率查询
                startActivity(new Intent(this, WithdrawMoneyRateActivity.class));
                break;
            case R.id.tv_position_data: // 数据仓位
                startActivity(new Intent(this, PositionDataActivity.class));
                break;

        }
    }

    /**
     * Creates the intent up front but starts it only in onExchangeSuccess, so nothing opens unless
     * the helper reports success. The config values 1 and 0 are passed through as given.
     */
    private void toOpenReal(final Intent intent) {
        ExchangeAccountHelper.getInstance().init(this, new ExchangeAccountConfig(intent,
                1, 0), this,
                new ExchangeAccountHelper.OnActionListener() {

                    @Override
                    public void onExchangeSuccess() {
                        super.onExchangeSuccess();
                        startActivity(intent);
                    }
                }
        );

    }

    /**
     * Called back through OnChangeAccountInterface; it hands the switch over to the shared helper.
     */
    @Override
    public void changeAccount() {
        ExchangeAccountHelper.getInstance().exchangeAccount(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared helper instance that toOpenReal initialised with this
        // activity.
        ExchangeAccountHelper.getInstance().unRegisterLoginRequestHelper();
    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain the three ids used in onClick.
        return R.layout.activity_small_tools;
    }

    @Override
    public String getScreenName() {
        return "小工具";
    }

}
