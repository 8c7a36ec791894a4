/*
 * Renders transaction-history rows from HistoryChildBean, with separate layouts for balance
 * entries (c == 6), credit entries (c == 7) and trade orders. Each row also carries a refresh tip
 * area, which convert resets and then switches to loading, error or end according to the item's
 * flags. The end state schedules a 2-second task that hides the tip area. The task is kept on the
 * holder, so resetTip can cancel it when the holder is rebound. Rows are read from this class's
 * own mData, set through setData.
 */
package com.stone.secure.module.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.secure.R;
import com.stone.secure.bean.HistoryChildBean;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.SpanUtil;
import com.stone.secure.utils.SpanUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * trans history list adapter
 */
public class HistoryAdapter extends BaseQuickAdapter<HistoryChildBean, HistoryAdapter.ViewHolder> {

    private Context context;
    /**
     * This list is separate from the one given to the superclass constructor. getItem and getData
     * read only this one, and it stays null until setData is called.
     */
    private List<HistoryChildBean> mData;

    public HistoryAdapter(Context context, List<HistoryChildBean> data) {
        super(R.layout.item_trans_history, data);
        this.context = context;
    }


    /**
     * This stores the reference without notifying, so callers must refresh the adapter themselves.
     */
    public void setData(List<HistoryChildBean> data) {
        this.mData = data;
    }

    public List<HistoryChildBean> getData() {
        return mData;
    }

    @Override
    public HistoryChildBean getItem(int position) {
        if (mData != null) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    protected void convert(HistoryAdapter.ViewHolder helper, final HistoryChildBean item) {
        // Click listeners are attached before the null check, so even an empty row reports clicks
        // on the content and the refresh area.
        helper.addOnClickListener(R.id.history_content_view).addOnClickListener(R.id.ll_fresh);
        if (item == null) return;
        // The tip area is reset first. The three flags are then applied in order, so a row flagged
        // both error and end finishes in the end state.
        resetTip(helper);
        if (item.isPreFrist()) { //first page.
            showFresh(helper);
        }
        if (item.isRefreshErr()) {
            showErr(helper);
        }
        if (item.isRefreshEnd()) {
            showEnd(helper);
        }
        context.getResources();
        // The decimal format depends on the symbol, so prices keep that symbol's precision.
        DecimalFormat df = TradeUtil.getDecimalFormat(item.s);
        if (TradeUtil.isTicketOrder(item.n)) {
            helper.setVisible(R.id.iv_ticket, true);
        } else {
            helper.setVisible(R.id.iv_ticket, false);
        }

        // Balance rows show the comment in place of the open price and hide the trade-only views.
        // Here a zero amount takes the up colour.
        if (item.c == 6) {
            //结存
            if (item.p > 0) {
                helper.setText(R.id.tv_open_price, item.n);
            } else {
                helper.setText(R.id.tv_open_price, item.n);
            }

            helper.setText(R.id.tv_symbol, "Balance");
            helper.setVisible(R.id.tv_close_price, false);
            helper.setVisible(R.id.tv_type_valume, false);
            helper.setVisible(R.id.iv_arr, false);
            helper.setVisible(R.id.tv_time, true);
            helper.setVisible(R.id.tv_profit_and_loss, true);
            helper.setText(R.id.tv_time, DateUtil.getDateTime(item.j));
            if (item.p >= 0) {
                helper.setTextColor(R.id.tv_profit_and_loss, TradeUtil.upColor(context.getResources()));
            } else {
                helper.setTextColor(R.id.tv_profit_and_loss, TradeUtil.downColor(context.getResources()));
            }
            helper.setText(R.id.tv_profit_and_loss, "" + NumUtil.format(item.p));

        } else if (item.c == 7) {
            //信用
            helper.setText(R.id.tv_symbol, "Credit");
            helper.setVisible(R.id.tv_close_price, false);
            helper.setVisible(R.id.tv_type_valume, false);
            helper.setVisible(R.id.iv_arr, false);
            helper.setVisible(R.id.tv_time, false);
            helper.setVisible(R.id.tv_profit_and_loss, true);
            helper.setText(R.id.tv_open_price, item.n);
            helper.setText(R.id.tv_profit_and_loss, "" + NumUtil.format(item.p));
        } else {
            helper.setVisible(R.id.tv_close_price, true);
            helper.setVisible(R.id.tv_type_valume, true);
            helper.setVisible(R.id.iv_arr, true);
            helper.setVisible(R.id.tv_time, true);
            helper.setText(R.id.tv_symbol, SymbolUtil.symbolDisName(item.s));
            // v is in hundredths of a lot, for example 250 becomes 2.5 and is shown as "2.50".
            float lot = (item.v / 100f);
            helper.setText(R.id.tv_type_valume, SymbolUtil.tradeDisName(item.c) + " " + String.format("%.2f", lot));
            // The buy or sell colour is chosen from the displayed command name containing "买入".
            if (helper.getTextView(R.id.tv_type_valume).getText().toString().contains("买入")) {
                helper.setTextColor(R.id.tv_type_valume, TradeUtil.upColor(context.getResources()));
            } else {
                helper.setTextColor(R.id.tv_type_valume, TradeUtil.downColor(context.getResources()));
            }

            helper.setText(R.id.tv_close_price, SpanUtil.getResizeBaseText(df.format(item.u), 7));
            helper.setText(R.id.tv_time, DateUtil.getDateTime(item.j));
            double p = item.p;
            if (p > 0) {
                helper.setTextColor(R.id.tv_profit_and_loss, TradeUtil.upColor(context.getResources()));
            } else if (p == 0) {
                helper.setTextColor(R.id.tv_profit_and_loss, TradeUtil.NomalColor(context.getResources()));
            } else {
                helper.setTextColor(R.id.tv_profit_and_loss, TradeUtil.downColor(context.getResources()));
            }

            helper.setText(R.id.tv_profit_and_loss, "" + NumUtil.format(p));

            // Only commands 0 and 1 show the close price, profit and arrow. Other commands replace
            // the open price with the raw float lot plus " at " and the price, and the arrow is
            // set GONE rather than invisible.
            if (item.c == 0 || item.c == 1) {

                helper.setVisible(R.id.iv_arr, true);
                helper.setVisible(R.id.tv_close_price, true);
                helper.setVisible(R.id.tv_profit_and_loss, true);
                helper.setText(R.id.tv_open_price, SpanUtil.getResizeBaseText(df.format(item.f), 7));    // open price
            } else {
                helper.setGone(R.id.iv_arr, false);
                helper.setVisible(R.id.tv_close_price, false);
                helper.setVisible(R.id.tv_profit_and_loss, false);
                helper.setText(R.id.tv_open_price, lot + " at " + SpanUtil.getResizeBaseText(df.format(item.f), 7));
            }
        }
        // inventory cost  手续费
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        helper.setText(R.id.tv_inventory_cost, new SpanUtils()
                .append("库存费:")
                .append(item.q == 0 ? "--" : decimalFormat.format(item.q))
                .setForegroundColor(ContextCompat.getColor(context, R.color.text_color_222222))
                .create());

        // commission
        helper.setText(R.id.tv_commission,new SpanUtils()
                .append("手续费:")
                .append(item.k == 0 ? "--" : decimalFormat.format(item.k))
                .setForegroundColor(ContextCompat.getColor(context, R.color.text_color_222222))
                .create());
    }


    /**
     * Any pending hide task is cancelled first, because otherwise an earlier row's 2-second timer
     * could hide this rebound row's tip area.
     */
    private void resetTip(ViewHolder helper) {
        if (helper.hideRefreshTask != null) {
            helper.getView(R.id.ll_refresh_end).removeCallbacks(helper.hideRefreshTask);
            helper.hideRefreshTask = null;
        }
        helper.setGone(R.id.rl_refresh, true);
        helper.setGone(R.id.ll_fresh, false);
        helper.setGone(R.id.ll_refresh_err, false);
        helper.setGone(R.id.ll_refresh_end, false);
    }

    private void showFresh(ViewHolder helper) {
        helper.setGone(R.id.ll_fresh, true);
        helper.setGone(R.id.ll_refresh_err, false);
        helper.setGone(R.id.ll_refresh_end, false);

    }

    /**
     * Error replaces the loading tip and leaves the area visible until the next rebind.
     */
    private void showErr(ViewHolder helper) {
        helper.setGone(R.id.ll_fresh, false);
        helper.setGone(R.id.ll_refresh_err, true);
        helper.setGone(R.id.ll_refresh_end, false);
        helper.getView(R.id.rl_refresh);
    }

    /**
     * The end tip uses INVISIBLE for its siblings. After 2000 ms the whole rl_refresh area is set
     * GONE by a task stored on the holder and posted on ll_refresh_end, the same view resetTip
     * removes it from.
     */
    private void showEnd(ViewHolder helper) {
        helper.setVisible(R.id.ll_fresh, false);
        helper.setVisible(R.id.ll_refresh_err, false);
        helper.setVisible(R.id.ll_refresh_end, true);
        final View textView = helper.getView(R.id.rl_refresh);
        helper.hideRefreshTask = new Runnable() {
            @Override
            public void run() {
                textView.setVisibility(View.GONE);
            }
        };
        helper.getView(R.id.ll_refresh_end).postDelayed(helper.hideRefreshTask, 2000);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class ViewHolder extends BaseViewHolder {
        public TextView openPrice;
        public TextView closePrice;
        public TextView time;
        public TextView profitLoss;
        public ImageView iv;
        public TextView symbol;
        public TextView typeValume;
        public ImageView iv_ticket;
        public View contentView;
        public TextView tv_inventory_cost; // 库存费
        /**
         * This holds the pending hide task for the end tip, or null when none is scheduled.
         * showEnd sets it and resetTip clears it.
         */
        private Runnable hideRefreshTask;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * This casts without a check, so the id must refer to a TextView.
         */
        public TextView getTextView(int id) {
            return (TextView) getView(id);
        }

    }

}
