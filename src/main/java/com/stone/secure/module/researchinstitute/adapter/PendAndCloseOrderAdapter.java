/*
 * Binds each RealTimeItem to the pending/closed order row layout through BaseQuickAdapter, which
 * calls convert for each row it binds. The shared block type, set with setBlockType before rows
 * bind, chooses whether a row shows open time and price or close time and price, and which tag
 * text appears. Symbol name, buy or sell text and its color come from SymbolUtil, using the item's
 * symbol and command. Take-profit and stop-loss fall back to a fixed label when not positive.
 */
package com.stone.secure.module.researchinstitute.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.secure.R;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.researchinstitute.adapter.mulititem.RealTimeItem;
import com.stone.secure.module.researchinstitute.adapter.mulititem.RealTimeStrategyDataItem;

import java.util.List;
import java.util.Locale;

public class PendAndCloseOrderAdapter extends BaseQuickAdapter<RealTimeItem, BaseViewHolder> {

    /**
     * Holds one of the RealTimeStrategyDataItem item-type constants; it starts at 0, which matches
     * neither case in convert.
     */
    private int mBlockType;

    public PendAndCloseOrderAdapter(List<RealTimeItem> data) {
        super(R.layout.item_realtime_pend_and_close_order, data);
    }

    /**
     * Only rows bound after this call see the new type; rows already on screen keep their text
     * until the caller triggers a refresh.
     */
    public void setBlockType(int blockType) {
        this.mBlockType = blockType;
    }

    @Override
    protected void convert(BaseViewHolder holder, RealTimeItem item) {

        if (item == null) {
            return;
        }

        if (holder == null) {
            return;
        }

        holder.setText(R.id.tv_type_name, SymbolUtil.symbolDisName(item.getSymbol()));

        String openTime = "";
        String openPrice = "";

        // Any value other than the two cases leaves tv_tag untouched and shows time and price as
        // empty strings.
        switch (mBlockType) {
            case RealTimeStrategyDataItem.ITEM_TYPE_PENDING_ORDER:

                holder.setText(R.id.tv_tag, SymbolUtil.tradeDisName(item.getCommand()));
                openTime = item.getOpenTime();
                // Concatenation uses Double.toString, so 1.2 shows as "1.2" and 1.0 as "1.0", with
                // no fixed number of decimals.
                openPrice = item.getOpenPrice() + "";

                break;
            case RealTimeStrategyDataItem.ITEM_TYPE_CLOSE_ORDER:

                holder.setText(R.id.tv_tag, "平仓成功");
                openTime = item.getCloseTime();
                openPrice = item.getClosePrice() + "";

                break;
        }

        holder.setText(R.id.tv_time, openTime);

        String openPriceFormat = mContext.getResources().getString(R.string.open_price);
        holder.setText(R.id.tv_open_price, String.format(Locale.CHINA, openPriceFormat, openPrice));
        // The price and the buy/sell line both take their color from the command, so buy rows and
        // sell rows differ in color.
        holder.setTextColor(R.id.tv_open_price, SymbolUtil.tradeDisNameColorBuyOrSell(item.getCommand(), mContext));

        String buyAndPriceFormat = mContext.getResources().getString(R.string.buy_in_sale_out_price);
        holder.setText(R.id.tv_buy_price, String.format(Locale.CHINA, buyAndPriceFormat, SymbolUtil.tradeDisNameBuyOrSell(item.getCommand()), item.getLot() + ""));
        holder.setTextColor(R.id.tv_buy_price, SymbolUtil.tradeDisNameColorBuyOrSell(item.getCommand(), mContext));

        String stopProfitFormat = mContext.getResources().getString(R.string.stop_profit_data);

        // Only a positive value is printed, so 1850.5 shows as "1850.5", while 0 or a negative
        // value shows the fixed not-set label instead.
        holder.setText(R.id.tv_stop_profit, String.format(Locale.CHINA, stopProfitFormat, item.getTakeProfit() > 0 ? item.getTakeProfit() + "" : "未设置"));

        String stopLossFormat = mContext.getResources().getString(R.string.stop_loss_data);
        holder.setText(R.id.tv_stop_loss, String.format(Locale.CHINA, stopLossFormat, item.getStopLoss() > 0 ? item.getStopLoss() + "" : "未设置"));
    }
}
