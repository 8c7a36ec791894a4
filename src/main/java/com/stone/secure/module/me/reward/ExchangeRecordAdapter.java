/*
 * RecyclerView adapter for exchange records. It reuses the donation-detail row layout and fills it
 * from CashRewardBean with a formatted cash date, the amount and a four-way status label, leaving
 * the source column hidden.
 */
package com.stone.secure.module.me.reward;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.module.home.adapter.HomeViewHolder;
import com.stone.secure.module.me.reward.bean.CashRewardBean;
import com.stone.secure.utils.DateUtil;

import java.util.List;

/**
 * 兑换记录
 */
public class ExchangeRecordAdapter extends BaseQuickAdapter<CashRewardBean, HomeViewHolder> {
    public ExchangeRecordAdapter(List<CashRewardBean> data) {
        super(R.layout.item_donation_detail, data);
    }

    @Override
    protected void convert(HomeViewHolder holder, CashRewardBean item) {
        // The shared row layout has a source column that this list does not use, so it is hidden
        // on every bind.
        holder.getView(R.id.tv_source).setVisibility(View.GONE);
        // Unlike the donation list, the time comes from the long cashDate, which DateUtil formats,
        // not from the createDate string.
        holder.setText(R.id.tv_time, DateUtil.getLongTimeString(item.cashDate))
                .setText(R.id.tv_num, item.amount);
        // "0" means withdrawable, "1" means withdrawn and awaiting review, and "2" means paid out.
        // Any other value, including null, shows the review-failed label.
        holder.setText(R.id.tv_maturityTime,
                "0".equals(item.status) ? "可提现" : "1".equals(item.status) ? "(已提现)待审核" : "2".equals(item.status) ? "已发放" : "审核不通过");
    }

}
