/*
 * RecyclerView adapter that fills one item_donation_detail row per CashRewardBean with its
 * creation date, source and amount, plus a status column whose text depends on the status code.
 */
package com.stone.secure.module.me.reward;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.module.home.adapter.HomeViewHolder;
import com.stone.secure.module.me.reward.bean.CashRewardBean;

import java.util.List;

/**
 * 赠金点明细
 */
public class DonationDetailAdapter extends BaseQuickAdapter<CashRewardBean, HomeViewHolder> {
    public DonationDetailAdapter(List<CashRewardBean> data) {
        super(R.layout.item_donation_detail, data);
    }

    @Override
    protected void convert(HomeViewHolder holder, CashRewardBean item) {
        holder.setText(R.id.tv_time, item.createDate)
                .setText(R.id.tv_source, item.source)
                .setText(R.id.tv_num, item.amount);
        // Status "0" shows the entry's end date. Status "1" shows the redeemed label. Any other
        // value, including null, falls through to the expired label.
        holder.setText(R.id.tv_maturityTime, "0".equals(item.status) ? item.endDate : "1".equals(item.status) ? "已兑换" : "已过期");
    }

}
