/*
 * Shows today's exchange rates in three text views and a list of past rates below them. initViews
 * sets up the list with an empty adapter, then starts two independent requests. Each request fills
 * only its own part of the screen when it succeeds. Both failure callbacks are empty, so a failed
 * request leaves that part as the layout first showed it.
 */
package com.stone.secure.module.me.withdraw;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.WithdrawalRateEntity;
import com.stone.secure.module.me.withdraw.adapter.WithdrawalRateListAdapter;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.utils.JsonUtil;

import java.util.ArrayList;

public class WithdrawMoneyRateActivity extends BaseActivity {

    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_us_hk)
    TextView tvUsHk;
    @BindView(R.id.tv_us_cny)
    TextView tvUsCny;
    @BindView(R.id.tv_hk_cny)
    TextView tvHkCny;
    @BindView(R.id.rv_rateList)
    RecyclerView rvRateList;

    private WithdrawalRateListAdapter rateListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields below from the activity's window; they stay null until this
        // has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitle.setText("取款汇率查询");
        rvRateList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list so the RecyclerView has something to render before
        // getWeekRate returns.
        rateListAdapter = new WithdrawalRateListAdapter(new ArrayList<>());
        rvRateList.setAdapter(rateListAdapter);
        getTodayRate();
        getWeekRate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_rate;
    }


    /**
     * Each rate is shown with a line break and then the currency label, so an mj_gb of 7.8 shows
     * as "7.8" above "港币". The heading also carries the server's time string.
     */
    private void getTodayRate() {
        RxHttpManager.getTodayRate(2, new CommonObjCallback<WithdrawalRateEntity>(WithdrawalRateEntity.class) {
            @Override
            public void onSuccess(WithdrawalRateEntity obj) {
                tvUsHk.setText(obj.mj_gb + "\n港币");
                tvUsCny.setText(obj.mj_rmb + "\n人民币");
                tvHkCny.setText(obj.gb_rmb + "\n人民币");
                tvToday.setText("今日汇率(" + obj.time + ")");
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Unlike getTodayRate, this uses CustomObjCallback. On success it logs the whole response as
     * JSON and then replaces the adapter's rows with obj.data.
     */
    private void getWeekRate() {
        RxHttpManager.getWeekRate(2, new CustomObjCallback<WithdrawalRateEntity>(WithdrawalRateEntity.class) {
            @Override
            public void onSuccess(WithdrawalRateEntity obj) {
                Log.e("RxOkhttp", "getWeekRate: "+ JsonUtil.toJson(obj));
                rateListAdapter.setNewData(obj.data);
                rateListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }



}
