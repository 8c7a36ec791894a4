/*
 * Lists payment methods by name and colors the selected row red and every other row dark grey. The
 * selection is a single row position that callers set through setIndex.
 */
package com.stone.secure.module.me.withdraw.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.bean.NoticeBean;
import com.stone.secure.module.home.adapter.HomeViewHolder;

import java.util.List;

public class WithdrawalMethodAdapter extends BaseQuickAdapter<NoticeBean.PaymentMethodsBean, HomeViewHolder> {
    /**
     * Shadows the base adapter's mContext; convert reads this one to look up colors.
     */
    private Context mContext;
    /**
     * -1 selects nothing, because no row's position equals it.
     */
    private int index = -1;

    public WithdrawalMethodAdapter(Context mContext, List<NoticeBean.PaymentMethodsBean> list) {
        super(R.layout.item_withdrawal_method, list);
        this.mContext = mContext;
    }

    /**
     * Redraws every row, so the row that was selected before goes back to grey.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(HomeViewHolder baseViewHolder, NoticeBean.PaymentMethodsBean bean) {
        baseViewHolder.setText(R.id.tv_paymentName, bean.PaymentName);
        if (index == baseViewHolder.getPosition()) {
            baseViewHolder.setTextColor(R.id.tv_paymentName, mContext.getResources().getColor(R.color.red));
        } else {
            baseViewHolder.setTextColor(R.id.tv_paymentName, mContext.getResources().getColor(R.color.text_color_222222));
        }
    }


}
