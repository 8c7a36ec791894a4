/*
 * Shows money-flow records in item_trade_money_flowing_water rows: comment, time, order number and
 * a signed, coloured profit/loss amount. Item lookups go through mData, a list kept apart from the
 * base adapter's data and filled only by setData. A row shows the ticket icon when its comment
 * contains a fixed marker text.
 */
package com.stone.secure.module.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.secure.R;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.trade.bean.MoneyFlowingWaterBean;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.TextUtils;

import java.util.List;

public class MoneyFlowingWaterAdapter extends BaseQuickAdapter<MoneyFlowingWaterBean, MoneyFlowingWaterAdapter.ViewHolder> {
    public Context mContext;
    /**
     * This list backs getData and getItem. Lists passed to the second constructor go to the base
     * class instead, so mData stays null until setData is called.
     */
    private List<MoneyFlowingWaterBean> mData;

    public MoneyFlowingWaterAdapter(Context context) {
        super(R.layout.item_trade_money_flowing_water);
        this.mContext = context;
    }

    public MoneyFlowingWaterAdapter(Context context, List<MoneyFlowingWaterBean> data) {
        super(R.layout.item_trade_money_flowing_water, data);
        this.mContext = context;
    }

    public void setData(List<MoneyFlowingWaterBean> mData) {
        this.mData = mData;
    }

    @Override
    public List<MoneyFlowingWaterBean> getData() {
        return mData;
    }

    @Override
    public MoneyFlowingWaterBean getItem(int position) {
        // With no list set, getItem returns null, which convert skips on its null check.
        if (mData != null) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    protected void convert(ViewHolder helper, MoneyFlowingWaterBean item) {
        if (item == null){
            return;
        }
        // The marker text is produced from the encoded literal by TextUtils. A comment containing
        // it anywhere shows the ticket icon; otherwise the icon is hidden.
        if (item.getComment().contains(TextUtils.Base64BaseToDefaultApi("5Y2h5Yi455uI5Yip5o+Q5Y+W"))){
            helper.setVisible(R.id.iv_ticket,true);
        }else {
            helper.setVisible(R.id.iv_ticket,false);
        }
        helper.setText(R.id.tv_comment, item.getComment());
        helper.setText(R.id.tv_daytime, item.getDaytime());
        helper.setText(R.id.tv_commentId, "#" + item.getOrderId());
        // The amount is cast to Double. Zero and positive values get an explicit "+", so 5 shows
        // as "$+" plus NumUtil's formatting of 5. Negatives keep their own minus sign after "$".
        Double sum = (Double) item.getProfitloss();
        if (sum >= 0) {
            helper.setText(R.id.tv_profit_and_loss, "$+" + NumUtil.format(sum));
        } else {
            helper.setText(R.id.tv_profit_and_loss, "$" + NumUtil.format(sum));
        }
        // Colour uses three cases: above zero is up colour, exactly zero is the normal colour,
        // below zero is down colour.
        if (sum > 0) {
            helper.setTextColor(R.id.tv_profit_and_loss, TradeUtil.upColor(mContext.getResources()));
        } else if (sum == 0) {
            helper.setTextColor(R.id.tv_profit_and_loss, TradeUtil.NomalColor(mContext.getResources()));
        } else {
            helper.setTextColor(R.id.tv_profit_and_loss, TradeUtil.downColor(mContext.getResources()));
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The declared fields are not assigned here; convert reaches its views by id through the
     * BaseViewHolder helpers.
     */
    public static class ViewHolder extends BaseViewHolder {
        public TextView comment;
        public TextView daytime;
        public TextView profitloss;
        public TextView tv_commentId;
        public ImageView iv_ticket;
        public ViewHolder(View view) {
            super(view);
        }
    }
}
