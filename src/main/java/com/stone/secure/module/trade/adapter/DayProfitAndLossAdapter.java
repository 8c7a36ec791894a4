/*
 * Lists closed trade-history entries through a BaseAdapter, one row per entry with symbol, command
 * and lots, open and close price, close time and coloured profit. Tapping a row expands a detail
 * part with open time, stop loss, take profit, order id, swaps, taxes and commission. getView
 * reuses row views through ViewHolder tags and bindView fills them. mOpenList, shared by all rows,
 * holds the expanded order id. Entries whose Command is neither 0 nor 1 get a reduced row without
 * close price or profit.
 */
package com.stone.secure.module.trade.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.bean.socket.TradeHistoryEntity;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.NumUtil;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;

public class DayProfitAndLossAdapter extends BaseAdapter {

    /**
     * Kept as given by setData; getItem reads it directly, so it must be non-null whenever
     * getCount is above zero.
     */
    private List<TradeHistoryEntity.DataBean> mData;
    /**
     * Expanded-entry set; the click handler clears before adding, so it holds zero or one OrderId.
     */
    private HashSet<String> mOpenList = new HashSet<>();

    /**
     * notifyDataSetInvalidated tells the attached list the old data is no longer valid, rather
     * than just changed.
     */
    public void setData(List<TradeHistoryEntity.DataBean> list) {
        this.mData = list;
        notifyDataSetInvalidated();
    }

    public List<TradeHistoryEntity.DataBean> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public TradeHistoryEntity.DataBean getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        ViewHolder holder = null;
        if (view == null) {
            // Inflated without a parent, so the root's layout params from the file are not
            // applied; the holder is stored in the tag so later calls reuse the views already
            // found.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_day_profit_and_loss, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        bindView(context, holder, i);

        return view;
    }

    /**
     * Visibility and text are set on every bind because row views are reused for other entries and
     * may still carry their settings.
     */
    public void bindView(Context context, ViewHolder holder, int i) {
        Resources resources = context.getResources();
        TradeHistoryEntity.DataBean bean = getItem(i);
        final TradeHistoryEntity.DataBean finalBean = bean;
        DecimalFormat decimalFormat = TradeUtil.getDecimalFormat(bean.Symbol);
        holder.closePrice.setVisibility(View.VISIBLE);
        holder.typeValume.setVisibility(View.VISIBLE);
        holder.iv.setVisibility(View.VISIBLE);

        //设置可看的代码
        holder.symbol.setText(SymbolUtil.symbolDisName(bean.Symbol));
        //手数
        float m = (float) bean.Volume / 100f;
        // The label is the command's display name plus lots from Volume / 100, so Volume 50 shows
        // "0.50"; the colour depends on whether that label contains 买入.
        holder.typeValume.setText(SymbolUtil.tradeDisName(bean.Command) + " " + String.format("%.2f", m));
        if (holder.typeValume.getText().toString().contains("买入")) {
            holder.typeValume.setTextColor(TradeUtil.upColor(context.getResources()));
        }else {
            holder.typeValume.setTextColor(TradeUtil.downColor(context.getResources()));
        }

        holder.closePrice.setText(decimalFormat.format(bean.ClosePrice));

        //时间
        holder.time.setText(DateUtil.getDateTimeWithCrossbar(bean.CloseTime));

        //盈亏
        double profit = bean.Profit;
        // Profit 12.5 shows "+12.5" in the up colour, 0 shows "0.0" in the normal colour, and -3
        // shows "-3.0" in the down colour, the minus coming from the number itself.
        if (profit > 0) {
            holder.profitLoss.setTextColor(TradeUtil.upColor(context.getResources()));
            holder.profitLoss.setText("+" + profit);
        } else if (profit == 0) {
            holder.profitLoss.setTextColor(TradeUtil.NomalColor(resources));
            holder.profitLoss.setText("" + profit);
        } else {
            holder.profitLoss.setTextColor(TradeUtil.downColor(context.getResources()));
            holder.profitLoss.setText("" + profit);
        }

        // Only Commands 0 and 1 show the arrow, close price and profit; for any other command
        // these are hidden and the open price field shows lots and price, so Volume 50 gives "0.5
        // at " plus the formatted price.
        if (bean.Command != 0 && bean.Command != 1) {
            holder.iv.setVisibility(View.GONE);
            holder.closePrice.setVisibility(View.INVISIBLE);
            holder.profitLoss.setVisibility(View.INVISIBLE);
            holder.openPrice.setText(m + " at " + decimalFormat.format(bean.OpenPrice));
        } else {
            holder.iv.setVisibility(View.VISIBLE);
            holder.closePrice.setVisibility(View.VISIBLE);
            holder.profitLoss.setVisibility(View.VISIBLE);

            holder.openPrice.setText(decimalFormat.format(bean.OpenPrice));
        }

        // Toggle: tapping the open entry clears the set, tapping another replaces it;
        // notifyDataSetChanged rebinds so at most one detail part is visible.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOpenList.contains(finalBean.OrderId)) {
                    mOpenList.clear();
                } else {
                    mOpenList.clear();
                    mOpenList.add(finalBean.OrderId);
                }
                notifyDataSetChanged();
            }
        });

        if (mOpenList.contains(finalBean.OrderId)) {
            holder.detail.setVisibility(View.VISIBLE);
        } else {
            holder.detail.setVisibility(View.GONE);
        }

        // The ticket icon is made INVISIBLE rather than GONE, so the row keeps its space either
        // way.
        if (TradeUtil.isTicketOrder(bean.Comment)) {
            holder.iv_ticket.setVisibility(View.VISIBLE);
        } else {
            holder.iv_ticket.setVisibility(View.INVISIBLE);
        }

        // Each branch writes the same formatted TakeProfit, so the stop-profit text does not
        // depend on the ticket check or the command.
        if (TradeUtil.isTicketOrder(bean.Comment)) {
            if (bean.Command == 0) {
                holder.stopProfit.setText(TradeUtil.getDecimalFormat(bean.Symbol).format(bean.TakeProfit));
            } else {
                holder.stopProfit.setText(TradeUtil.getDecimalFormat(bean.Symbol).format(bean.TakeProfit));
            }
        } else {
            holder.stopProfit.setText(TradeUtil.getDecimalFormat(bean.Symbol).format(bean.TakeProfit));
        }
        //设置止损
        holder.stopLoss.setText(TradeUtil.getDecimalFormat(bean.Symbol).format(bean.StopLoss));

        //设置开仓时间
        holder.orderTime.setText(DateUtil.getDateTimeWithCrossbar(bean.OpenTime));

        //设置订单号
        holder.orderId.setText("" + bean.OrderId);

        //持仓费
        holder.inventoryCost.setText(NumUtil.format(bean.OrderSwaps));

        //税费
        holder.taxesAndFees.setText(NumUtil.format(bean.Taxes));

        //佣金
        holder.counterFee.setText(NumUtil.format(bean.Commission));
    }

    /**
     * Holds the row's views, found once per inflated row and reused through the view tag.
     */
    public static class ViewHolder {
        public LinearLayout item_up;
        public TextView symbol;
        public TextView typeValume;
        public TextView openPrice;
        public TextView closePrice;
        public ImageView iv;
        public TextView time;
        public LinearLayout item;
        public TextView profitLoss;
        public LinearLayout detail;
        public TextView orderTime;
        public TextView stopLoss;
        public TextView stopProfit;
        public TextView orderId;
        public TextView inventoryCost;
        public TextView taxesAndFees;
        public TextView counterFee;
        public ImageView iv_ticket;

        public ViewHolder(View view) {
            // item is the row container whose click toggles the detail part.
            item = view.findViewById(R.id.ll_day_profit_and_loss);

            symbol = view.findViewById(R.id.tv_symbol);
            typeValume = view.findViewById(R.id.tv_type_valume);
            openPrice = view.findViewById(R.id.tv_open_price);
            closePrice = view.findViewById(R.id.tv_close_price);
            iv = view.findViewById(R.id.iv_arr);
            time = view.findViewById(R.id.tv_time);
            profitLoss = view.findViewById(R.id.tv_profit_and_loss);
            detail = view.findViewById(R.id.ll_detail);
            orderTime = view.findViewById(R.id.tv_order_time);
            stopLoss = view.findViewById(R.id.tv_stop_loss);
            stopProfit = view.findViewById(R.id.tv_stop_profit);
            orderId = view.findViewById(R.id.tv_orderid);
            inventoryCost = view.findViewById(R.id.tv_inventory_cost);
            taxesAndFees = view.findViewById(R.id.tv_taxation);
            counterFee = view.findViewById(R.id.tv_counter_fee);
            iv_ticket = view.findViewById(R.id.iv_ticket);
        }
    }
}
