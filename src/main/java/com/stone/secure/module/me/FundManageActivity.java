/*
 * Lists fund entries and routes each tap: deposit through PayHelper, the bank card screen,
 * withdrawal via the main screen's 我的 tab, the account flow pages, and the deposit and withdrawal
 * records. Deposit and withdrawal taps are also counted with EventCountUtil before navigating.
 */
package com.stone.secure.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.NoticeBean;
import com.stone.secure.module.helper.PayHelper;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.me.account.BankInfoActivity;
import com.stone.secure.module.me.withdraw.RecordListActivity;
import com.stone.secure.module.trade.MoreAccountFlowActivity;
import com.stone.secure.module.trade.MoreFragment;
import com.stone.secure.utils.EventCountUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 资金管理：存款、银行卡、取款、资金流水、资产明细、存取款记录的入口
 */
public class FundManageActivity extends BaseActivity {

    @BindView(R.id.tv_put_money)
    TextView tvPutMoney;
    @BindView(R.id.tv_bank_deposit)
    TextView tvBankDeposit;
    @BindView(R.id.tv_get_money)
    TextView tvGetMoney;
    @BindView(R.id.tv_flowing_water)
    TextView tvFlowingWater;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_manage;
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("资金管理");
    }

    @OnClick({R.id.tv_put_money, R.id.tv_bank_deposit, R.id.tv_get_money, R.id.tv_flowing_water,
            R.id.tv_all_money, R.id.tv_deposit_record, R.id.tv_withdrawal_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_put_money: //存款
                EventCountUtil.sendEvent("我的", "资金管理-存款");
                PayHelper.goToPay(this);
                break;
            case R.id.tv_bank_deposit: //银行卡
                startActivity(new Intent(this, BankInfoActivity.class));
                break;
            case R.id.tv_get_money: //取款
                EventCountUtil.sendEvent("我的", "资金管理-取款");
                // 取款流程在"我的"页面，回到"我的"后由MyNewFragment.onWithdrawMessage发起
                Intent intent = new Intent(this, MainActivity.class);
                // If MainActivity is already in the task, CLEAR_TOP finishes the screens above it,
                // and JUMP_INDEX asks for the 我的 tab.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(MainActivity.JUMP_INDEX, MainActivity.MY_TAG);
                startActivity(intent);
                NoticeBean.PaymentMethodsBean paymentMethodsBean = new NoticeBean.PaymentMethodsBean();
                paymentMethodsBean.PaymentName = "WebView";
                // The event is posted right after startActivity returns, so only a subscriber
                // already registered at this moment receives it; PaymentName is the only field
                // set.
                EventBus.getDefault().post(paymentMethodsBean);
                break;
            case R.id.tv_flowing_water: //资金流水
                // The two account flow cases take their position constants from different classes,
                // MoreFragment and MoreAccountFlowActivity, and each must index into the titles
                // built in startAccountFlow.
                startAccountFlow(MoreFragment.TRADE_MORE_MONEY_FLOWING_WATER);
                break;
            case R.id.tv_all_money: //资产明细
                startAccountFlow(MoreAccountFlowActivity.TRADE_MORE_ASSET_DETAIL);
                break;
            case R.id.tv_deposit_record: //存款记录
                // Record type 0 opens deposits and 1 opens withdrawals, matching the two cases'
                // comments.
                RecordListActivity.startRecordActivity(this, 0);
                break;
            case R.id.tv_withdrawal_record: //取款记录
                RecordListActivity.startRecordActivity(this, 1);
                break;
        }
    }

    /**
     * 同"我的"页面的资产入口，三项标题依次为历史盈亏、资金流水、资产明细
     */
    private void startAccountFlow(int position) {
        // The position passed in picks one of these titles, so their order must match the position
        // constants callers use.
        ArrayList<CharSequence> listData = new ArrayList<>();
        listData.add("历史盈亏");
        listData.add("资金流水");
        listData.add("资产明细");
        Intent intent = new Intent(this, MoreAccountFlowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putCharSequenceArrayList(MoreFragment.TRADE_MORE, listData);
        bundle.putInt(MoreFragment.TRADE_MORE_POSITION, position);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
